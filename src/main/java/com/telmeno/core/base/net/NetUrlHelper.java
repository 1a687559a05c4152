/*
 * Joins URL parts with exactly one slash between them, leaving out null or empty parts.
 */
package com.telmeno.core.base.net;

/**
 * Builds the URLs of the SDK's requests.
 */
public final class NetUrlHelper {

    private NetUrlHelper() {
    }

    /**
     * Joins {@code host}, {@code service} and {@code path} with single slashes; null or empty
     * parts are left out.
     */
    public static String buildUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder();
        for (String part : new String[]{host, service, path}) {
            if (part == null) {
                continue;
            }
            // The first part keeps its leading slashes. "First" means nothing has been written
            // yet, so if the host is null or only slashes, the service is treated as the first
            // part.
            String trimmed = trimSlashes(part, url.length() == 0);
            if (trimmed.isEmpty()) {
                continue;
            }
            if (url.length() > 0) {
                url.append('/');
            }
            url.append(trimmed);
        }
        return url.toString();
    }

    // Cuts the slashes at the end, and at the start too unless it is the first part
    private static String trimSlashes(String part, boolean first) {
        int start = 0;
        int end = part.length();
        if (!first) {
            while (start < end && part.charAt(start) == '/') {
                start++;
            }
        }
        while (end > start && part.charAt(end - 1) == '/') {
            end--;
        }
        return part.substring(start, end);
    }
}
