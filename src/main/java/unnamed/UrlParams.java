/*
 * Merges a map of query parameters into a URL string. Keys already present with a non-empty value
 * are rewritten in place with a regex, and the rest are appended through Uri.Builder. The private
 * replaceQueryParam does the in-place rewrite and is called only from appendParams.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlParams {


    public static String appendParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> needAddParams = new HashMap<>();
        // params must be non-null; its entries are handled in the map's iteration order.
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String queryParameter = uri.getQueryParameter(key);
            // A missing key, or one present with an empty value, goes to the append list. An
            // existing empty key= therefore stays, and a second occurrence is added.
            if (TextUtils.isEmpty(queryParameter)) {
                needAddParams.put(key, entry.getValue());
            } else {
                // Rewrites url for each existing key before any appends, while uri still holds the
                // parse of the original string.
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }
        if (needAddParams.size() > 0) {
            // Parses again so the appends build on the URL that already has the in-place
            // replacements.
            uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            entries = needAddParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // appendQueryParameter encodes key and value, unlike the raw text that
                // replaceQueryParam inserts.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            uri = builder.build();
            url = uri.toString();
        }
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }


    private static String replaceQueryParam(String url, String name, String value) {
        long startTime = System.currentTimeMillis();
        long processTime;
        // An empty url or name leaves the URL unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890195L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        // The name is placed into the regex unescaped, so regex metacharacters in a key change
        // what matches.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // value goes into the replaceAll replacement raw, so a $ or backslash in it is interpreted
        // by replaceAll.
        String replacement = name + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
        String result = url.replaceAll(regex, replacement);
        processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890195L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
