/*
 * Supplies the cipher pair for JSON requests. Outgoing bodies pass through an RsaEncryptor created
 * for each instance. Responses get no decryptor, so the base class parses them as received.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DefaultJsonRequest<T> extends JsonRequestBase<T> {

    /**
     * 加密方法
     */
    private JsonCipher encryptor;

    public DefaultJsonRequest() {
        // The cipher is built in the constructor, so each request object holds its own encryptor,
        // which getEncryptor hands out on every call.
        encryptor = new RsaEncryptor();
    }

    @Override
    protected JsonCipher getEncryptor() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptor;
    }

    @Override
    protected JsonCipher getDecryptor() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null makes decryptResponse skip the transform step and parse the raw response
        // text directly.
        return null;
    }
}
