/*
 * encrypt and decrypt are inverses: UTF-8 text to AES/ECB/PKCS5 bytes to Base64, and back. The key
 * is rebuilt from SECRET on every call, and every failure reaches the caller as a checked
 * Exception.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the SDK's secret: the 128-bit key is the MD5 digest of the secret; the cipher text
 * travels as Base64 without line wraps.
 */
public class AESUtils {
    private static final String SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey());
        // Padding always adds 1 to 16 bytes: 5 bytes of text give one 16-byte block and 24 Base64
        // characters; 16 bytes give 32 bytes and 44 characters.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey());
        // Input that is not Base64, or not a whole padded cipher text, makes this throw.
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey() throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(SECRET.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
