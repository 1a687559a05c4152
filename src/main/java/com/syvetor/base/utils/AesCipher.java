/*
 * Symmetric string encryption and decryption with a shared key and IV; padKey forces both to 16
 * characters before they are used. encrypt turns UTF-8 text into Base64 ciphertext and decrypt
 * reverses it. A value round-trips only when both sides pass the same key and iv strings. The
 * cipher and key algorithm names come from StringDecoder on every call.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String data, String key, String iv) throws Exception {
        iv = padKey(iv);
        key = padKey(key);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String data, String key, String iv) throws Exception {
        iv = padKey(iv);
        key = padKey(key);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
    private static String padKey(String key) {
        int REQUIRED_KEY_LENGTH = 16;
        // A 10-character key gives diffLength -6, so six copies of the decoded pad string go in
        // front of the key. A 20-character key gives 4 and is cut to its first 16 characters. A
        // key of exactly 16 is returned unchanged.
        int diffLength = key.length() - REQUIRED_KEY_LENGTH;
        if (diffLength < 0) {
            StringBuilder paddedKey = new StringBuilder("");
            for (int i = 0; i < -diffLength; i++) {
                paddedKey.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            paddedKey.append(key);
            return paddedKey.toString();
        } else if (diffLength > 0) {
            return key.substring(0, REQUIRED_KEY_LENGTH);
        }
        return key;
    }
}
