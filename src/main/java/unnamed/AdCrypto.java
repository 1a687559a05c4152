/*
 * Signs a price by AES-encrypting its text with a key derived from the app key.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 竞价通知里的价格签名：以应用密钥的 MD5 为 AES 密钥加密价格文本，URL 安全 Base64（无填充）。
 * 没有密钥或加密失败时返回空串。
 */
public final class AdCrypto {

    private AdCrypto() {
    }

    public static String encrypt(String key, String text) {
        if (key == null || key.isEmpty() || text == null) {
            return "";
        }
        try {
            // MD5 always yields 16 bytes, which gives an AES-128 key whatever the length of the
            // app key.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Uses the URL-safe alphabet with no line breaks and no '=' padding; for example, 16
            // encrypted bytes give 22 characters instead of 24.
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            // Logs only the exception, not the key or the text.
            AppLog.warn(null, "price not signed: " + e);
            return "";
        }
    }
}
