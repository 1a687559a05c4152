/*
 * Stateless wrapper over android.util.Base64 with NO_WRAP, so encoded text never contains line
 * breaks. The codec, encoder and decoder are single shared instances reached through static
 * getters, and decode throws IllegalArgumentException when the text is not valid Base64.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 (standard alphabet, no line breaks)
 */
public final class Base64Codec {

    private static final Base64Codec INSTANCE = new Base64Codec();

    private static final Encoder ENCODER = new Encoder();

    private static final Decoder DECODER = new Decoder();

    private Base64Codec() {
    }

    public static Base64Codec instance() {
        return INSTANCE;
    }

    public static Encoder encoder() {
        return ENCODER;
    }

    public static Decoder decoder() {
        return DECODER;
    }

    public static final class Encoder {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
