/*
 * Implements JsonCipher by encrypting its input with RSAUtils.encryptByPublic and returning the
 * resulting ciphertext.
 */
package unnamed;

import com.telmeno.core.encode.RSAUtils;
import com.syvetor.vipgift.StringDecoder;

public class RsaEncryptor implements JsonCipher {
    @Override
    public String transform(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // The public key string is rebuilt through StringDecoder on every call, so nothing is
        // cached between calls.
        String encryptByPublic = RSAUtils.encryptByPublic(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694422890683L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptByPublic;
    }
}
