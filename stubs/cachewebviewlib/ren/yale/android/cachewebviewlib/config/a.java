/* Stand-in for the WebView cache library's file-extension config (ren.yale cachewebviewlib, not served
 * by any registry), under the short name `a` the app calls: the file extensions whose resources may be
 * cached, the usual static web resources plus those the app adds with e(String). */
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class a {
    private final Set<String> extensions = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "bmp", "ico", "svg",
            "woff", "woff2", "ttf", "otf", "eot"));

    /** Adds a file extension (with or without the leading dot) to the ones cached; blank is ignored. */
    public a e(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            synchronized (extensions) {
                extensions.add(ext);
            }
        }
        return this;
    }

    /** Whether a resource with this file extension may be cached; a blank extension never is. */
    public boolean canCache(String extension) {
        String ext = normalize(extension);
        if (ext.isEmpty()) {
            return false;
        }
        synchronized (extensions) {
            return extensions.contains(ext);
        }
    }

    private static String normalize(String extension) {
        if (extension == null) {
            return "";
        }
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
