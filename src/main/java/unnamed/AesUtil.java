/*
 * Symmetric encrypt and decrypt helpers built on a javax.crypto Cipher and SecretKeySpec, with
 * algorithm and transformation names decoded at run time. Encryption returns Base64 text of the
 * cipher bytes, and decryption reverses that. Both need a key of exactly 16 characters. A bad key
 * prints a message and returns an empty string, and any exception also yields an empty string, so
 * callers cannot tell failure from an empty result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    // 加密
    public static String encrypt(String secretKey, String content) {
        long rrvvnw_ = System.currentTimeMillis();
        
        String result;
        long qwgupbp_ = 0;
        
        if (secretKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";

        } else if (secretKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";

        } else {
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Encryption converts the key and content with the platform default charset, while
                // decryption uses UTF-8. The two match on Android, whose default charset is UTF-8.
                SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化为加密模式的密码器
                // A null content throws inside the try and ends in the empty-string return.
                byte[] bytes = cipher.doFinal(content.getBytes());// 加密
                result = Base64Codec.instance().encoder().encode(bytes);

            } catch (Exception e) {
                qwgupbp_ = System.currentTimeMillis();
                if (qwgupbp_ - rrvvnw_ > 1694422891423L) {
                    System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";

            }

        }
        qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891423L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    // 解密
    public static String decrypt(String data, String secretKey) {
        long rrvvnw_ = System.currentTimeMillis();
        
        String result;
        long qwgupbp_ = 0;
        
        if (secretKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";

        } else if (secretKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";

        } else {
            try {
                byte[] raw = secretKey.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);// 初始化为解密模式的密码器
                // The data is Base64-decoded before decryption. Null or malformed input, or a
                // wrong key, throws and returns an empty string.
                byte[] original = cipher.doFinal(Base64Codec.decoder().decode(data));
                result = new String(original, StandardCharsets.UTF_8.name());

            } catch (Exception e) {
                qwgupbp_ = System.currentTimeMillis();
                if (qwgupbp_ - rrvvnw_ > 1694422891423L) {
                    System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";

            }

        }
        qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891423L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

}
