/*
 * Keeps string key/value pairs in a properties file on external storage, and does so only while
 * AdCoreConfig reports debug mode and a permission check passes. putValue creates the directory
 * and file if they are absent, then hands off to writeProperty, which loads the whole file, sets
 * one entry and rewrites it. getValue loads the same file and looks the key up. Both public
 * methods append AdCoreConfig.getKeySuffix() to the key, so a value is read back only under the
 * suffix it was written with. Both are synchronized on the single instance from getInstance, so
 * reads and writes within one process do not interleave.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 将属性写入配置文件中
 */
public class PropertyFileStore {

    /**
     * Computed once per instance from the external storage root. putValue creates it with mkdir,
     * which makes only the last path level, so the parent must already exist.
     */
    private String storageDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    private String storageFile = storageDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly constructed
     * object.
     */
    private static volatile PropertyFileStore instance = null;

    private PropertyFileStore() {
    }

    /**
     * Double-checked locking: only the first callers contend for the class lock, and later calls
     * return the cached instance without locking.
     */
    public static PropertyFileStore getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PropertyFileStore.class) {
                if (instance == null) {
                    instance = new PropertyFileStore();
                }
            }
        }
        PropertyFileStore result = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890247L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void writeProperty(String file, String key, String value) {
        long startTime = System.currentTimeMillis();
        // When debug mode is off or the permission is missing, nothing is written and the caller
        // is not told.
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties props = new Properties();
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // The file must be fully loaded before the FileOutputStream below is opened,
                // because opening it truncates the file. Swapping the order would erase every
                // existing entry. A missing file throws here, and the value is dropped.
                inputStream = new FileInputStream(file);
                // 把文件对象中配置信息读入到程序中的属性对象
                props.load(inputStream);
                // 把name键对应的属性值改变
                outputStream = new FileOutputStream(file);
                // setProperty replaces any earlier value for the key, so a duplicate key keeps
                // only the latest write.
                props.setProperty(key, value);
                //把properties对象中属性写进文件中
                props.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (Exception e) {
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890247L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the public write path, and the only caller of writeProperty, so the file rewrite always
     * runs under this object's lock.
     */
    public synchronized void putValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File file = new File(storageDir);
            if (!file.exists()) {
                // The result is ignored. If the directory cannot be made, the later file open
                // fails and the write is lost.
                file.mkdir();
            }
            File propfile = new File(storageFile);
            // The file is created empty here so that writeProperty's initial load finds it. A
            // failed create is swallowed, and the value is then dropped.
            if (!propfile.exists()) {
                try {
                    propfile.createNewFile();
                } catch (IOException e1) {
                }
            }

            // The suffix is added here and again in getValue. For example, with a suffix of "_d",
            // putValue("a", "1") stores "a_d=1".
            writeProperty(storageFile, key + AdCoreConfig.getKeySuffix(), value);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890247L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the stored value, or defValue when the key is absent, the gate fails or the file
     * cannot be read. getValue("a", "0") with suffix "_d" returns "1" after the example write in
     * putValue.
     */
    public synchronized String getValue(String key, String defValue) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties props = new Properties();
            String property = null;
            // Separates a successful load, where property may already be defValue for an absent
            // key, from a failed one. Both end up returning defValue when nothing is stored.
            boolean loaded = false;
            try (FileInputStream fileInputStream = new FileInputStream(storageFile)) {
                props.load(fileInputStream);
                property = props.getProperty(key + AdCoreConfig.getKeySuffix(), defValue);
                loaded = true;
            } catch (Exception e) {
            }
            if (loaded) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694422890247L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return property;
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694422890247L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return defValue;
    }

    /**
     * Shared key names for callers of putValue and getValue. The suffix is appended later, so
     * these are base names only.
     */
    public interface Keys {
        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
