/*
 * Resolves the app's channel as an integer string. When BuildFlags.isDebug() is true it reads a
 * property from PropertiesStore on every call. Otherwise it caches the first result, tries
 * ChannelHelper first, and then falls back to scanning the installed APK's zip entry names for a
 * decoded prefix and taking the second piece of the matching name. Any value that does not parse
 * as an integer is replaced by the configured default code. setChannel and the private preference
 * helpers keep a separate int in the default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Cached result. Outside debug, a non-empty value short-circuits later calls; in debug it is
     * overwritten on every call.
     */
    public static String channel;
    /**
     * Stays null until the first APK scan, and is non-null after it because the scan's finally
     * block sets it to an empty string if nothing matched.
     */
    private static String channelEntryName;
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback code, used when the channel does not parse as an integer or when setChannel
     * receives -1.
     */
    private static int defaultChannelCode = ConfigValues.defaultChannel;

    public static String getChannel(Context context) {
        if (BuildFlags.isDebug()) {
            channel = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ChannelHelper.readChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // The zip scan runs at most once per process, so the split below always gets a
                // non-null string.
                if (channelEntryName == null) {
                    readChannelFromApk(context);
                }
                // The name is split on a decoded separator and the second piece is the channel. A
                // name with no separator, or the empty name left by a failed scan, splits into one
                // piece and leaves the channel empty.
                String[] tem = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (tem.length >= 2) {
                    channel = tem[1];
                }
            }
        }

        try {
            // Only the exception matters here and the parsed value is discarded. Null, empty or
            // non-numeric input falls to the default code, so "12" is kept but "abc" becomes the
            // default.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelCode);
        }
        return channel;
    }

    // 从安装包的条目名中查找渠道条目
    private synchronized static void readChannelFromApk(Context context) {
        // Path of the installed APK, which is opened as a zip only to list its entry names.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String startWith = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // An entry containing a second decoded marker aborts the loop through the catch
                // below, and any match found before it is kept.
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // If several entries match the prefix, the last one in enumeration order wins.
                if (entryName.startsWith(startWith)) {
                    channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This runs in finally, so a failed open or an aborted loop still leaves a non-null
            // name for getChannel to split.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveChannelPref(Context context, int channel) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply writes asynchronously, under the same decoded key that loadChannelPref reads.
        editor.putInt(channelPrefKey, channel);
        editor.apply();
    }

    private static int loadChannelPref(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the default code when nothing has been saved yet.
        return sharedPreferences.getInt(channelPrefKey, defaultChannelCode);
    }

    public static void setChannel(Context context, int channel) {
        // -1 is treated as a request to store the default code.
        if (channel == -1) {
            saveChannelPref(context, defaultChannelCode);
        } else {
            saveChannelPref(context, channel);
        }
    }

}
