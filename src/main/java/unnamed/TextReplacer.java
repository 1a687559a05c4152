/*
 * Replaces placeholders in display text with the app's channel label or app label, and maps
 * numeric codes onto fixed strings by range. getChannel resolves the label once and caches it in
 * cachedChannel; replaceText and replaceTextInView use it as the replacement for matches of
 * pattern. replacePackageName does the same with packagePattern and a cached app label. remapCode
 * and isChannel14000 share the range 14000 to 14499: the first applies it to any numeric string,
 * the second to the SDK channel. The caches are plain static fields with no locking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SceneAdSdk;

public class TextReplacer {

    /**
     * Regular expression used with String.replaceAll; its matches are replaced by the channel
     * label.
     */
    public static final String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Regular expression whose matches are replaced by the app label.
     */
    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set on the first replacePackageName call that has a non-null context and non-empty input,
     * then reused.
     */
    private static String cachedPackageName;
    /**
     * Public and writable, so other code can preset or clear it; an empty value makes getChannel
     * resolve it again.
     */
    public static String cachedChannel;

    /**
     * String that remapCode returns for codes 14000 to 14499. The fields below serve 15000 to
     * 15099, 15100 to 15999, -1 to 1499 and 17400 to 17499.
     */
    public static String value14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void replaceTextInView(TextView textView) {
        long startTime = System.currentTimeMillis();
        long processTime;
        if (textView == null) {
            processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890194L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = textView.getText();

        // Only plain String text is replaced; a Spanned or other CharSequence is left as it is.
        if (text instanceof String) {
            // The label is used as a replaceAll replacement, so a $ or backslash inside it is read
            // as a group reference or escape.
            textView.setText(((String) text).replaceAll(pattern, getChannel()));
        }
        processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890194L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replaceText(String text) {
        long startTime = System.currentTimeMillis();
        long processTime;
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(text)) {
            processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890194L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String result = text.replaceAll(pattern, getChannel());
        processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890194L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getChannel() {
        long startTime = System.currentTimeMillis();
        long processTime;
        // A cached non-empty label skips the SDK calls entirely.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String result = cachedChannel;
            processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890194L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String channel = SceneAdSdk.getChannel();
        // Default label, kept when the config has no label and the channel does not equal the
        // special value below.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null SDK config is treated as an empty label.
        String appChannel = SceneAdSdk.getConfig() != null ? SceneAdSdk.getConfig().getChannelLabel() : "";
        // Priority order: the config's channel label first, then a fixed label for one specific
        // channel value, otherwise the default above.
        if (!TextUtils.isEmpty(appChannel)) {
            result = appChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Cached even when empty; an empty cache is recomputed on the next call.
        cachedChannel = result;
        processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890194L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String replacePackageName(Context context, String input) {
        long startTime = System.currentTimeMillis();
        long processTime;
        if (context == null || TextUtils.isEmpty(input)) {
            processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890194L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return input;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            // Looks up the label of the app's own package through AppUtils2. If that comes back
            // empty, the lookup repeats on the next call.
            cachedPackageName = AppUtils2.getAppLabel(context, context.getPackageName());
        }

        String result = input.replaceAll(packagePattern, cachedPackageName);
        processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890194L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public static String remapCode(String input) {
        long startTime = System.currentTimeMillis();
        // Blank or whitespace-only input is returned as is. So is any string Integer.parseInt
        // rejects; that exception is printed and swallowed.
        if (!StringUtils.isTrimEmpty(input)) {
            try {
                int code = Integer.parseInt(input);

                // The ranges are disjoint, so order does not change the result. For example, 15050
                // fails the first three tests and maps to value15000, while 16000 or -5 match
                // nothing and come back as the original string.
                if (14000 <= code && code <= 14499) {
                    input = value14000;
                } else if (15100 <= code && code <= 15999) {
                    input = value15100;
                } else if (-1 <= code && code <= 1499) {
                    input = value1499;
                } else if (15000 <= code && code <= 15099) {
                    input = value15000;
                } else if (17400 <= code && code <= 17499) {
                    input = value17400;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890194L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return input;
    }


    public static boolean isChannel14000() {
        long startTime = System.currentTimeMillis();
        int code;
        try {
            // A non-numeric or null channel makes valueOf throw NumberFormatException, which is
            // reported as false.
            code = Integer.valueOf(SceneAdSdk.getChannel());
        } catch (NumberFormatException e) {
            long processTime = System.currentTimeMillis() - startTime;
            if (processTime > 1694422890194L) {
                System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Same range as value14000 in remapCode: 14250 gives true, 14500 gives false.
        boolean result = 14000 <= code && code <= 14499;
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890194L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }
}
