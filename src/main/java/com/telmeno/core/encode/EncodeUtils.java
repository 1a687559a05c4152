/*
 * Wraps AESUtils and an MD5 signer so callers get an unchecked IllegalStateException instead of
 * checked exceptions.
 */
package com.telmeno.core.encode;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * Request coding of the SDK's JSON calls: the body is AES-encrypted (AESUtils), the answer
 * decrypted the same way, and a header is signed with the MD5 of its text and the SDK's salt.
 */
public class EncodeUtils {
    private static final String SALT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Hashes the exact text header.toString() gives plus SALT, so the receiver must hash the same
     * text byte for byte.
     */
    public static String sign(JSONObject header) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest((header.toString() + SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking gives 0 to 255 and %02x keeps two digits: byte -1 gives "ff", 10 gives
                // "0a"; the result is always 32 lower-case hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String content) {
        try {
            return AESUtils.encrypt(content);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String content) {
        try {
            return AESUtils.decrypt(content);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
