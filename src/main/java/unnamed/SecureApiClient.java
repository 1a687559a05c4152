/*
 * Builds POST requests for several endpoints, each sent through the inherited requestBuilder with
 * the caller's Volley listeners. Some methods send their arguments as a flat JSON object.
 * postEncryptedPrice, postOrderDetails and postSignedPrice instead gather fields into an inner
 * JSON object, add a value from nextNonce, encrypt its text with AESUtils and send only the cipher
 * text under one key. The sequence field is the only state shared between calls: the constructor
 * seeds it and each nextNonce call advances it. Prices pass through formatDecimal, which fixes
 * them to three decimal places before they are written as strings.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class SecureApiClient extends com.telmeno.core.base.net.BaseNetController {


    /**
     * Running total behind nextNonce. It starts from the wall clock plus a random UUID hash and
     * changes only inside nextNonce.
     */
    private long sequence;

    protected SecureApiClient(Context context) {
        super(context);
        // UUID.randomUUID().hashCode() is an int that may be negative, so the seed can sit below
        // the current time; for example, 1,000,000 ms plus a hash of -500 gives 999,500.
        sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    // Advances the running sequence and returns its new value
    private long nextNonce() {
        long startTime = System.currentTimeMillis();

        // Adds System.nanoTime() to the stored total and returns that same sum. For example, a
        // sequence of 1,000 and a nanoTime of 250 yield nonce 1,250 and leave the sequence at
        // 1,250. The addition wraps silently on long overflow.
        long nonce = sequence = sequence + System.nanoTime();

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return nonce;
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();

        String endpoint = StringDecoder.decode(new byte[] {},
                new byte[] {});

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return endpoint;
    }


    /**
     * Sends an empty JSON object; no caller data goes into the body, so only the URL distinguishes
     * this request.
     */
    public void postEmpty(com.android.volley.Response.Listener<JSONObject> success,
                            com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        // Each public method resolves its own endpoint through getUrl with a separately decoded
        // path.
        String uri = getUrl(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            JSONObject payload = new JSONObject();
            // Method code 1 equals Volley's Request.Method.POST; every request in this class uses
            // the same code.
            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Exceptions are only printed. The fail listener is not called from here, so the
            // caller gets no response for that attempt.
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Sends value as given under a single decoded key. A null value leaves that key out, because
     * org.json's put with null removes the mapping.
     */
    public void postValue(String value,
                            com.android.volley.Response.Listener<JSONObject> success,
                            com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    value);

            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * countDownMs, orderId and a fresh nonce are always added to the inner object. The price is
     * added only when it is non-null, because formatDecimal takes a primitive double and unboxing
     * null would throw.
     */
    public void postEncryptedPrice(String orderId, int countDownMs, Double price,
                                          com.android.volley.Response.Listener<JSONObject> success,
                                          com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();

            JSONObject plainJson = new JSONObject();
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    countDownMs);

            if (price != null) {
                // The price is written as a string, so the receiver sees exactly three decimals;
                // for example, 12.5 becomes "12.500".
                plainJson.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        formatDecimal(price).toString());
            }


            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    orderId);

            // nextNonce runs before encryption, so the sequence advances even if AESUtils.encrypt
            // later throws and nothing is sent.
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    nextNonce());

            // Writes the inner JSON text, as it stands before encryption, to the verbose log.
            AppLog.verbose(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + plainJson.toString());


            // Only this encrypted text leaves the method; the inner object itself is never placed
            // in the request.
            String cipherContent = AESUtils.encrypt(plainJson.toString());


            // The outer payload holds nothing but the cipher text under one key.
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    cipherContent);

            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // If any step throws, the request is skipped and only the stack trace is printed. This
            // includes a NaN price, which BigDecimal.valueOf rejects.
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Follows the same encrypted pattern as postEncryptedPrice with more fields. The nullable
     * price and offset are added only when present. The String fields are put as given, so a null
     * String simply leaves its key out of the inner object.
     */
    public void postOrderDetails(String orderId, int countDownMs, Double price, String productName, Double offset, String use,
                                        String accountId, String region, String featureId,
                                        com.android.volley.Response.Listener<JSONObject> success,
                                        com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();

            // Populate the plain JSON content
            JSONObject plainJson = new JSONObject();
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    countDownMs);

            if (price != null) {
                plainJson.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        formatDecimal(price).toString());
            }

            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    productName);

            // offset is stored as a raw double and is not rounded through formatDecimal like
            // price, so 0.12345 stays 0.12345. A NaN or infinite offset makes put throw, which
            // aborts the request in the catch below.
            if (offset != null) {
                plainJson.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        offset.doubleValue());
            }

            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    region);
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    use);
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    featureId);
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    accountId);

            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    orderId);


            // The nonce is the last field added, taken from the shared sequence just before
            // logging and encryption.
            plainJson.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    nextNonce());

            AppLog.verbose(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}) + plainJson.toString());


            // Encrypts the serialized inner object; the resulting text stands in for all the plain
            // fields in what is sent.
            String cipherContent = AESUtils.encrypt(plainJson.toString());

            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    cipherContent);

            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Failures are only printed, so neither listener hears about a request that was never
            // built.
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Follows the same encrypted pattern with memType in place of a countdown. memType, an
     * optional three-decimal price, orderId and a nonce go into the inner object, and its
     * AESUtils.encrypt output is sent under one key. Unlike the other two encrypted calls, nothing
     * is logged first.
     */
    public void postSignedPrice(final String orderId,
                                   final int memType, final Double price,
                                   final com.android.volley.Response.Listener<JSONObject> success,
                                   final com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();
            JSONObject data = new JSONObject();

            data.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    memType);
            if (price != null) {
                data.put(StringDecoder.decode(new byte[] {},
                        new byte[] {}), formatDecimal(price).toString());
            }

            data.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    orderId);

            data.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    nextNonce());

            // signature holds the AES cipher text of the whole inner object, produced the same way
            // as cipherContent in the other encrypted methods.
            String signature = AESUtils.encrypt(data.toString());
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    signature);
            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Sends sku as an int and value as given in one flat object; neither is encrypted and no nonce
     * is added.
     */
    public void postIdValue(String value,
                              int sku,
                              com.android.volley.Response.Listener<JSONObject> success,
                              com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    sku);
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    value);

            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Puts value into the payload exactly as received. This method itself does not call AESUtils
     * and adds no nonce.
     */
    public void postEncryptedValue(final String value,
                                 final com.android.volley.Response.Listener<JSONObject> success,
                                 final com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    value);


            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Same shape as postValue and postEncryptedValue: one string under one decoded key, sent as a
     * POST to this method's own endpoint.
     */
    public void postPlain(String value,
                            com.android.volley.Response.Listener<JSONObject> success,
                            com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String uri = getUrl(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    value);

            requestBuilder()
                    .url(uri)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Converts through BigDecimal.valueOf, which works from Double.toString, so binary noise is
     * not carried in: 2.0005 becomes 2.001 and 1.5 becomes 1.500. ROUND_HALF_UP rounds ties away
     * from zero, so -2.0005 gives -2.001. A NaN or infinite amount makes valueOf throw
     * NumberFormatException.
     */
    public BigDecimal formatDecimal(double amount) {
        long startTime = System.currentTimeMillis();

        BigDecimal result = BigDecimal.valueOf(amount)
                .setScale(3, BigDecimal.ROUND_HALF_UP);

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890455L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return result;
    }


}
