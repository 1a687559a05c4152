/*
 * Sends a map of string keys and values as a URL-encoded form body, then writes each line of the
 * reply to the debug log. postForm first gets a connection from openConnection. For HTTPS URLs,
 * openConnection installs a fresh TLS socket factory, and for every URL it sets both timeouts.
 * postForm then builds the body, writes it, and reads the reply until end of stream. Network,
 * encoding and TLS setup failures reach the caller as checked exceptions.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

/**
 * HTTP工具
 */
class HttpFormPoster {

    /**
     * Tag passed to every debug log call in this class.
     */
    private static final String LOG_TAG = (StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Used for both the connect and the read timeout, so a request can wait up to three seconds to
     * connect and three seconds between reads.
     */
    private static final int TIMEOUT_MS = 3000;

    /**
     * Request POST
     */
    static void postForm(Map<?, ?> data, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConnection(url);
        StringBuilder buffer = new StringBuilder();
        // Raw iterator: keys and values are cast to String, so a map holding other types throws
        // ClassCastException.
        Iterator iterator = data.keySet().iterator();

        while(iterator.hasNext()) {
            // The separator goes before every pair except the first, so {a=1, b=2} becomes
            // "a=1&b=2", in the order of the map's key set.
            if (buffer.length() != 0) {
                buffer.append('&');
            }

            String key = (String)iterator.next();
            buffer.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            buffer.append('=');
            buffer.append(URLEncoder.encode((String)data.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // Must be set before getOutputStream, which otherwise refuses to return a stream.
        conn.setDoOutput(true);
        OutputStreamWriter wr = (new OutputStreamWriter(conn.getOutputStream()));
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wr.write(buffer.toString());
        wr.flush();
        // Closing the writer ends the request body; getInputStream below then sends it and waits
        // for the reply.
        wr.close();
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // For an HTTP connection, an error status makes this throw IOException, so a failed post
        // surfaces as an exception rather than as a logged body.
        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

        String line;
        while((line = rd.readLine()) != null) {
            Logger.debug(LOG_TAG, line);
        }

        rd.close();
    }

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection ret = url.openConnection();
        if (ret instanceof HttpsURLConnection) {
            // A new context is built for each connection, using the protocol name returned by
            // StringDecoder.
            SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 使用系统默认的证书校验
            context.init(new KeyManager[0], null, new SecureRandom());
            // The empty key manager array means no client certificate is offered.
            SSLSocketFactory socketFactory = context.getSocketFactory();
            ((HttpsURLConnection)ret).setSSLSocketFactory(socketFactory);
        }

        // Timeouts apply to plain HTTP connections as well as HTTPS ones.
        ret.setConnectTimeout(TIMEOUT_MS);
        ret.setReadTimeout(TIMEOUT_MS);
        return ret;
    }
}
