/*
 * Formats dates and epoch milliseconds as text, and compares instants against a fixed cutoff, all
 * through one cache of per-thread SimpleDateFormat instances keyed by pattern plus locale. Every
 * public method reaches getFormatter, which builds or reuses a formatter confined to the calling
 * thread. The format methods use defaultPattern for an empty pattern. They return an empty string
 * when no formatter can be built or formatting throws IllegalArgumentException. The cutoff checks
 * parse a decoded constant with defaultPattern and answer false on a ParseException, and each
 * method prints its elapsed time when it passes a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {
    public static final String fallbackValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pattern used whenever a caller passes a null or empty pattern, by formatDate and
     * formatDateWithLocale, and by both cutoff checks to parse the cutoff string.
     */
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps a pattern+locale key to a ThreadLocal, so each thread gets its own SimpleDateFormat per
     * key, since SimpleDateFormat keeps mutable state and cannot be shared across threads; the map
     * is read and written only inside the synchronized getFormatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatterCache = new HashMap();

    /**
     * Synchronized on the class so the plain HashMap is never read and written at once. The key is
     * the pattern joined to locale.toString(), e.g. "yyyy-MM-dd" with Locale.US gives
     * "yyyy-MM-dden_US", and a null locale gives a key ending in "null". Returns null when the
     * pattern cannot be compiled.
     */
    private static synchronized SimpleDateFormat getFormatter(final String pattern, final Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatterCache.get(pattern + locale);
        if (threadLocal == null) {
            ThreadLocal<SimpleDateFormat> formatterThreadLocal = new ThreadLocal<SimpleDateFormat>() {

                // ThreadLocal calls this the first time a thread calls get(), so each thread
                // builds its formatter once and then reuses it.
                @Override // java.lang.ThreadLocal
                protected SimpleDateFormat initialValue() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat customFormatter = createFormatter();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    // Elapsed time is compared with a fixed threshold and the message is printed
                    // only when it is exceeded; the same check ends every method in this class.
                    if (currentTimeMillis2 > 1694422890284L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return customFormatter;
                }

                protected SimpleDateFormat createFormatter() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // A null locale falls back to the device default. An invalid pattern makes
                        // the constructor throw IllegalArgumentException, which is swallowed so
                        // this returns null.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception unused) {
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1694422890284L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // Only cache the pattern when a formatter could be built for it
            if (formatterThreadLocal.get() != null) {
                // The check above already ran initialValue in this thread; a key whose pattern
                // fails is left out of the map, so every later call with it builds a new
                // ThreadLocal and tries again.
                formatterCache.put(pattern + locale, formatterThreadLocal);
            }
            threadLocal = formatterThreadLocal;
        }
        // For a cached key first used on another thread, this get() triggers initialValue there;
        // for a failed pattern it returns the null already stored by the check above.
        SimpleDateFormat customFormatter = threadLocal.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694422890284L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return customFormatter;
    }

    /**
     * Formats an epoch-millisecond value with the given pattern in the default locale.
     * DateFormat.format(Object) accepts a Number and treats it as milliseconds, so millis 0 with
     * pattern "yyyy" gives "1970" in a UTC time zone.
     */
    public static String formatMillis(long millis, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so neither reaches the formatter.
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        SimpleDateFormat formatter = getFormatter(pattern, Locale.getDefault());
        String result = "";
        if (formatter == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694422890284L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            // An IllegalArgumentException from formatting leaves result as the empty string
            // instead of propagating.
            result = formatter.format(Long.valueOf(millis));
        } catch (IllegalArgumentException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694422890284L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to formatDateWithPattern with defaultPattern, which adds the default locale; all
     * three Date overloads end in formatDateWithPatternAndLocale.
     */
    public static String formatDate(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatDateWithPattern(date, defaultPattern);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694422890284L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatDateWithPatternAndLocale(date, pattern, Locale.getDefault());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694422890284L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like formatDate but with the caller's locale; a null locale reaches createFormatter, which
     * uses the default locale under its own cache key.
     */
    public static String formatDateWithLocale(Date date, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = formatDateWithPatternAndLocale(date, defaultPattern, locale);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694422890284L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shared end point for the Date overloads: swaps an empty pattern for defaultPattern, and
     * returns "" either when no formatter can be built or when format throws
     * IllegalArgumentException. Only that exception is caught.
     */
    public static String formatDateWithPatternAndLocale(Date date, String pattern, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        String result = "";
        SimpleDateFormat formatter = getFormatter(pattern, locale);
        if (formatter == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694422890284L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            result = formatter.format(date);
        } catch (IllegalArgumentException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1694422890284L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when date is strictly later than the instant parsed from a decoded cutoff string
     * with defaultPattern in the default locale; an equal instant gives false, and a
     * ParseException gives false.
     */
    public static boolean isAfterCutoff(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            boolean after = date.after(getFormatter(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1694422890284L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException unused) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1694422890284L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public static boolean isBeforeCutoff(long millis) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Same cutoff parse as isAfterCutoff, so both methods compare against one instant.
            Date cutoff = getFormatter(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cutoff != null) {
                // True when millis is strictly later than the cutoff, matching isAfterCutoff for a
                // Date of the same time; e.g. a cutoff at 1000 ms gives true for 1001 and false
                // for 1000.
                boolean isBefore = cutoff.getTime() < millis;
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694422890284L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isBefore;
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1694422890284L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (ParseException unused) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1694422890284L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
