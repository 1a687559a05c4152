/*
 * Turns a File into a Uri that other apps can open, and attaches it to Intents. On API 24 and
 * above it uses the content provider and adds read (and optionally write) grant flags; below that
 * it uses a plain file Uri with no flags. A small helper also creates a file and its parent
 * folders when missing.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUris {

    public static Uri getFileUri(Context context, File f) {
        if (Build.VERSION.SDK_INT >= 24) {
            return getFileProviderUri(context, f);
        }
        return Uri.fromFile(f);
    }

    public static Uri getFileProviderUri(Context context, File f) {
        // The authority must equal the one the provider is registered under, or getUriForFile
        // cannot build the Uri.
        String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return VipGiftFileProvider.getUriForFile(context, authority, f);
    }

    public static void setIntentFileData(Context context, Intent intent, String type, File f, boolean writeTo) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getFileProviderUri(context, f), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeTo) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(f), type);
        }
    }

    public static void setIntentUriData(Intent intent, String type, Uri uri, boolean writeTo) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Grant flags only matter for content Uris, so they are skipped on older releases
            // where file Uris are used.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeTo) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    public static void addIntentFlags(Intent intent, boolean writeTo) {
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeTo) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    private FileUris() {
    }

    public static File createFileIfMissing(String parent, String child) {
        // Parent and child are joined with the separator, so "/a" and "b.txt" give "/a/b.txt".
        File f = new File(parent + File.separator + child);
        if (f.exists() == false) {
            try {
                File p = f.getParentFile();
                if (p != null && !p.exists()) {
                    p.mkdirs();
                }
                // Errors are only printed, so the returned File may still not exist.
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return f;
    }
}
