/*
 * Builds a timestamped token from an input holding two numbers, and derives a key from a token's
 * last hex digits. buildToken splits the input on a decoded separator and treats the second number
 * as a block index of 41 values. It returns the current time in milliseconds followed by the first
 * three-digit hex value in that block whose last digit maps through charSlot to the first number.
 * buildKey joins lastCharValue and tailChecksum of a token with a decoded separator, and these two
 * recover the slot and the block index from the token's tail.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 基于十六进制字符生成带时间戳的 token，以及由 token 计算 key
 */
public class TokenUtils {

    public static String buildToken(String keyToken) {
        try {
            String[] parts = keyToken.split(StringDecoder.decode(new byte[]{-116}, new byte[]{-95, 81}));
            int expectedCharCode = Integer.parseInt(parts[0]);
            // Block n covers values (n-1)*41 to n*41-1, so block 2 is 41 to 81; tailChecksum
            // reverses this, since 81/41+1 = 2.
            int startVal = (Integer.parseInt(parts[1]) - 1) * 41;
            int endVal = startVal + 41 - 1;
            for (int val = startVal; val <= endVal; val++) {
                String hex = String.format("%03x", val);
                // For target 3 in block 1, "000" maps to 1 and "001" to 2, then '2' (code 50)
                // gives 50%8+1 = 3, so the token ends in "002". A target outside 1 to 8 never
                // matches and yields "".
                if (charSlot(hex.charAt(hex.length() - 1)) == expectedCharCode) {
                    return System.currentTimeMillis() + hex;
                }
            }
        } catch (Exception e) {
            // Null input, a missing second part or a non-numeric part all end here with an empty
            // string.
            return "";
        }
        return "";
    }

    public static String buildKey(String hexToken) {
        return lastCharValue(hexToken) + StringDecoder.decode(new byte[]{(byte) 210}, new byte[]{}) + tailChecksum(hexToken);
    }

    public static int tailChecksum(String s) {
        try {
            // Null, empty or fewer than three characters gives 1.
            if (TextUtils.isEmpty(s) || s.length() < 3) return 1;
            int c1 = charNibble(s.charAt(s.length() - 3));
            int c2 = charNibble(s.charAt(s.length() - 2));
            int c3 = charNibble(s.charAt(s.length() - 1));
            // Tail "051" gives 0*256 + 5*16 + 1 = 81, then 81/41 + 1 = 2.
            return (c1 * 256 + c2 * 16 + c3) / 41 + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    /** 字符取 (0-15) mod 16 */
    public static int charNibble(char c) {
        // Digits map through their char code, which gives the right nibble because '0' is 48, a
        // multiple of 16; 'a' to 'f' give 10 to 15.
        int v = c >= 'a' ? c - 'a' + 10 : c;
        try { return v % 16; } catch (Exception e) { return 1; }
    }

    public static int lastCharValue(String s) {
        // 777 is returned for a null or empty token.
        if (TextUtils.isEmpty(s) || s.length() < 1) return 777;
        return charSlot(s.charAt(s.length() - 1));
    }

    /** mod 8 + 1 映射 */
    public static int charSlot(char c) {
        // Digits use their char code here too: '0' (48) maps to 1, '7' to 8 and '8' back to 1,
        // while 'a' to 'f' give 3 to 8.
        int v = c >= 'a' ? c - 'a' + 10 : c;
        try { return v % 8 + 1; } catch (Exception e) { return 1; }
    }
}
