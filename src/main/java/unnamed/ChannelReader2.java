/*
 * Resolves a channel string and caches it in a static field. It asks the library ChannelReader
 * first. If that yields nothing, it scans the installed APK's zip entries for a name starting with
 * a decoded prefix and takes the second piece of that name. A channel that does not parse as an
 * int becomes empty, so the result is never null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {
    /**
     * Acts as the cache; only a non-empty value short-circuits getChannel, and being public it can
     * be overwritten from outside.
     */
    public static String channel;
    /**
     * Null means the APK has not been scanned; an empty string means it was scanned and no entry
     * matched.
     */
    private static String apkEntryName;
    private static final String entryPrefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String getChannel(Context context) {
        long a = System.currentTimeMillis();
        // An empty cached value is not accepted here, so a blank result makes the next call query
        // the library again; a finished scan is not repeated.
        if (!TextUtils.isEmpty(channel)) {
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890193L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        channel = ChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            //还是读不到渠道号,则查看apk中获取
            if (apkEntryName == null) {
                loadChannelFromApk(context);
            }
            // String.split treats the decoded separator as a regular expression; an empty entry
            // name splits to a single element, leaving the channel empty.
            String[] arr = apkEntryName.split(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (arr.length >= 2) {
                channel = arr[1];
            }
            //如果渠道号中不是数字则设置为空
            try {
                // Text such as "12a", or digits beyond int range, fails to parse and is blanked; a
                // leading sign still passes.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890193L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }


    private synchronized static void loadChannelFromApk(Context context) {
        long a = System.currentTimeMillis();
        String apkPath = context.getApplicationInfo().sourceDir;
        String prefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // There is no break, so when several entries match, the one enumerated last wins.
                if (entryName.startsWith(prefix)) {
                    ChannelReader2.apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Never leaving this null lets getChannel split it without a null check and skip later
            // scans.
            if (ChannelReader2.apkEntryName == null) {
                ChannelReader2.apkEntryName = "";
            }
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890193L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
