/*
 * Sends a JSON object as a UTF-8 POST body over HttpURLConnection on the calling thread and
 * returns the whole response body as text. Any status outside 2xx throws StatusException, whose
 * status field lets the caller branch on the code. The finally block disconnects the connection
 * whether the call returns or throws.
 */
package com.telmeno.core.base.net;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A blocking JSON POST to the app server, for the SDK's calls that run on their own thread.
 */
public final class JsonPost {

    /** An answer whose HTTP status is outside 2xx. */
    public static final class StatusException extends IOException {
        public final int status;

        StatusException(int status) {
            super("http " + status);
            this.status = status;
        }
    }

    private JsonPost() {
    }

    /** Posts the body and returns the answer's text. */
    public static String post(String url, JSONObject body, int connectTimeoutMs, int readTimeoutMs) throws IOException {
        HttpURLConnection connection = null;
        try {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            // Fixed-length streaming sends the exact byte count as Content-Length instead of
            // buffering the body inside the connection. The count is of the encoded UTF-8 bytes,
            // not the string's characters.
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // Reading the status before getInputStream turns a 4xx or 5xx into StatusException,
            // instead of the plain IOException that getInputStream throws for error statuses.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new StatusException(status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
