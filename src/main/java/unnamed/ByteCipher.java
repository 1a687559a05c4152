/*
 * Each byte is XORed with mask(key, position), and because XOR undoes itself, the same mask
 * recovers the byte.
 */
package unnamed;

/**
 * The keyless byte cipher of {@link CodecUtils}: {@link #process(byte[], int)} encrypts with a
 * key byte, {@link #processReverse(byte[])} decrypts. The decrypting side is given no key, so the
 * key travels as the first byte of the encrypted data.
 */
public class ByteCipher {

    /** Encrypts {@code data} with {@code key}: the key byte, then each byte mixed with the key and its position. */
    public static byte[] process(byte[] data, int key) {
        byte[] out = new byte[data.length + 1];
        // Only the low 8 bits of key survive here, and mask reads this stored byte, so both
        // directions use the same value.
        out[0] = (byte) key;
        for (int i = 0; i < data.length; i++) {
            out[i + 1] = (byte) (data[i] ^ mask(out[0], i));
        }
        return out;
    }

    /** Decrypts what {@link #process(byte[], int)} gave; an empty input gives an empty output. */
    public static byte[] processReverse(byte[] data) {
        if (data.length == 0) {
            return new byte[0];
        }
        byte[] out = new byte[data.length - 1];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (data[i + 1] ^ mask(data[0], i));
        }
        return out;
    }

    private static int mask(byte key, int position) {
        // Worked example with key 5: positions 0, 1 and 2 give masks 5, 36 and 67. Data byte 0x10
        // at position 1 becomes 0x34, and 0x34 XOR 36 gives 0x10 back. A negative key byte is
        // brought back into 0 to 255 by the & 0xFF.
        return (key + position * 31) & 0xFF;
    }
}
