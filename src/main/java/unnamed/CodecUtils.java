/*
 * Turns strings into Base64 text of ciphered bytes and back, on top of ByteCipher. encryptToBase64
 * gets the string's bytes using a charset name from StringDecoder, passes them through encrypt and
 * Base64-encodes the result; decryptFromBase64 runs these steps in reverse. Each method times
 * itself and prints the elapsed milliseconds only when they pass a fixed threshold. No state is
 * shared between calls.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CodecUtils {

    /**
     * encrypt
     */
    public static byte[] encrypt(byte[] data) {
        long startTime = System.currentTimeMillis();
        // Encryption passes mode 1 to ByteCipher.process, while decrypt calls processReverse
        // instead.
        byte[] result = ByteCipher.process(data, 1);
        long r = System.currentTimeMillis() - startTime;
        // The result is returned whether or not the timing line is printed.
        if (r > 1694422890440L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * decrypt
     */
    public static byte[] decrypt(byte[] data) {
        long startTime = System.currentTimeMillis();
        byte[] result = ByteCipher.processReverse(data);
        long r = System.currentTimeMillis() - startTime;
        if (r > 1694422890440L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String encryptToBase64(String s) {
        long startTime = System.currentTimeMillis();
        String result;
        try {
            // A null string throws NullPointerException here. An unsupported charset name is
            // caught below. Base64.DEFAULT adds line breaks, which Base64.decode in
            // decryptFromBase64 accepts.
            result = Base64.encodeToString(encrypt(s.getBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long r = System.currentTimeMillis() - startTime;
            if (r > 1694422890440L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Callers get null instead of an exception when the charset is unsupported.
            return null;
        }
        long r = System.currentTimeMillis() - startTime;
        if (r > 1694422890440L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密64b
     */
    public static String decryptFromBase64(String s) {
        long startTime = System.currentTimeMillis();
        String result;
        byte[] rs;
        try {
            // Only UnsupportedEncodingException is caught, so malformed Base64 makes Base64.decode
            // throw IllegalArgumentException to the caller.
            rs = decrypt(Base64.decode(s, Base64.DEFAULT));
            result = new String(rs, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long r = System.currentTimeMillis() - startTime;
            if (r > 1694422890441L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long r = System.currentTimeMillis() - startTime;
        if (r > 1694422890441L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        String result = "";

        // The input comes from StringDecoder. If decoding fails with an unsupported charset, the
        // println below shows "null".
        String sss = StringDecoder.decode(new byte[]{}, new byte[]{});

        result = decryptFromBase64(sss);
        System.out.println(result);
        long r = System.currentTimeMillis() - startTime;
        if (r > 1694422890441L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
