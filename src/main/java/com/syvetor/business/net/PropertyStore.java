/*
 * Holds one key from a properties file at StoragePaths.exportDir, loaded once into a singleton.
 * getStoredValue reads the key from that loaded snapshot. saveValue runs only in debug builds and
 * with a permission granted. It makes sure the directory and file exist, rewrites the key through
 * writeProperty and replaces the singleton so later getInstance calls see the new file.
 */
package com.syvetor.business.net;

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
import unnamed.ErrorLogger;
import unnamed.StoragePaths;

/**
 * Wrap a properties
 */
public class PropertyStore {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile PropertyStore instance;

    private Properties properties;

    private PropertyStore() {
        properties = new Properties();

        // A missing or unreadable file is ignored and leaves the set empty, so getStoredValue then
        // returns empty text.
        try (FileInputStream in = new FileInputStream(StoragePaths.exportDir)) {
            properties.load(in);
        } catch (Exception e) {
        }
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    public String getStoredValue() {
        if (properties != null) {
            // Returns empty text when the key is absent.
            return properties.getProperty(KEY,"");
        }
        return "";
    }

    public void saveValue(String value) {
        if (BuildFlags.isDebug()) {
            // Without the permission, or outside debug builds, the call does nothing and reports
            // nothing.
            if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                File file1 = new File(StoragePaths.appDir);
                if (!file1.exists()) {
                    file1.mkdirs();
                }

                // The file must exist before writeProperty, which opens it for reading first and
                // gives up if it cannot.
                File file = new File(StoragePaths.exportDir);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                PropertyStore.saveProperty(KEY, value);
                // A fresh instance reloads the file, while holders of the old instance keep the
                // old value.
                instance = new PropertyStore();
            }
        }
    }



    private static void saveProperty(String key, String value) {
        writeProperty(StoragePaths.exportDir, key, value);
    }

    /**
     * 预先写入文件的路径
     * @param path
     */
    public static void writeProperty(String path, String key, String value) {
        Properties props = new Properties();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(path);
            // 从输入流中读取属性列表（键和元素对）
            props.load(in);
            // Opening the output truncates the file, so this must come after load. In the other
            // order every existing entry would be lost and only the new key saved.
            out = new FileOutputStream(path);
            props.setProperty(key, value);
            //写入到proerties保存，comment为注释
            props.store(out,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            // On failure the key is not written and the error is logged with the path and key;
            // nothing is thrown to the caller.
            ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
