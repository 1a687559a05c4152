/*
 * Keeps key/value pairs in a properties file on shared storage through one lazily created
 * instance. Each call first requires BuildFlags.isEnabled() and a granted permission; otherwise
 * puts do nothing and gets return the default. putProperty creates the storage folders and the
 * file. writeProperty then reloads the whole file, changes one key and rewrites it, and
 * getProperty reads the same file.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.BuildFlags;
import unnamed.StoragePaths;

public class PropertiesStore {

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private volatile static PropertiesStore instance;

    private PropertiesStore() {

    }

    public static PropertiesStore getInstance() {
        if (instance == null) {
            synchronized (PropertiesStore.class) {
                if (instance == null) {
                    instance = new PropertiesStore();
                }
            }
        }
        return instance;
    }

    /**
     * 把key、value写入到文件中
     *
     * @param filePath 文件路径
     * @param key      写入的key
     * @param value    写入的value
     */

    private void writeProperty(String filePath, String key, String value) {
        if (!BuildFlags.isEnabled()) {
            return;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        InputStream in = null;
        OutputStream oos = null;

        try {
            Properties properties = new Properties();

            in = new FileInputStream(filePath); //将属性文件流装载到Properties对象中
            properties.load(in);

            // The output stream is opened only after load, because opening it truncates the file;
            // opening it first would load an empty set and drop every other key.
            oos = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // The rewritten file keeps every loaded key plus the new or replaced one, under a
            // comment header built around the key.
            properties.store(oos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存key、value到文件中
     */
    public synchronized void putProperty(String key, String value) {
        if (!BuildFlags.isEnabled()) {
            return;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        // mkdir creates only one level, so the root folder must exist before the app folder inside
        // it is made.
        File sdkVipGiftProperty = new File(StoragePaths.rootDir);
        if (!sdkVipGiftProperty.exists()) {
            sdkVipGiftProperty.mkdir();
        }

        File sdkVipGiftPropertyAppDir = new File(StoragePaths.appDir);
        if (!sdkVipGiftPropertyAppDir.exists()) {
            sdkVipGiftPropertyAppDir.mkdir();
        }

        // Despite its name, backupDir is used as the path of the properties file itself, created
        // empty so the load in writeProperty finds a file.
        File backupProperty = new File(StoragePaths.backupDir);
        if (!backupProperty.exists()) {
            try {
                backupProperty.createNewFile();//创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        writeProperty(StoragePaths.backupDir, key, value);
    }

    /**
     * 从文件中获取value值
     */
    public synchronized String getProperty(String key, String defaultValue) {
        if (!BuildFlags.isEnabled()) {
            return defaultValue;
        }

        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }

        Properties properties = new Properties();
        // A missing or unreadable file, or an absent key, yields defaultValue.
        try (FileInputStream inputStream = new FileInputStream(StoragePaths.backupDir)) {
            properties.load(inputStream);
            String value = properties.getProperty(key, defaultValue);
            return value;
        } catch (Exception e) {

        }
        return defaultValue;
    }
}
