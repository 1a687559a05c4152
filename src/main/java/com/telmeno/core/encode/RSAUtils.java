/*
 * encryptByPublic and decryptByPrivate differ only in key type and block size. run does the shared
 * loop, calling doFinal once per block on one Cipher and joining the outputs.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with Base64 keys: a public key in X.509 form, a private key in
 * PKCS#8 form. Text longer than one block is handled block by block; the cipher text travels
 * as Base64 without line wraps. Both methods answer null when the key or the data is unusable.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptByPublic(String content, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // PKCS#1 v1.5 needs 11 bytes of each block for padding. Example: a 2048-bit key gives
            // 256 - 11 = 245; 600 bytes of text become blocks of 245, 245 and 110, which encrypt
            // to three 256-byte blocks, 768 bytes.
            int blockSize = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
            byte[] data = run(Cipher.ENCRYPT_MODE, key, content.getBytes(StandardCharsets.UTF_8), blockSize);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptByPrivate(String content, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // Cipher blocks are the full modulus length, 256 bytes for a 2048-bit key, so the
            // cipher text must be a whole number of them.
            int blockSize = ((RSAKey) key).getModulus().bitLength() / 8;
            // Decoded with DEFAULT, which also reads the NO_WRAP text encryptByPublic writes.
            byte[] data = run(Cipher.DECRYPT_MODE, key, Base64.decode(content, Base64.DEFAULT), blockSize);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] run(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input runs no block and gives an empty result.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
