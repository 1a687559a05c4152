/*
 * Sets up the Universal Image Loader singleton and holds shared display options. initImageLoader
 * plugs in an unlimited disk cache in CachePaths.IMAGE_CACHE_DIR with a custom file-naming rule,
 * and a downloader that turns network IOExceptions into a null stream. It then makes sure the
 * cache directory exists. getDefaultOptions returns one options object, built once, that caches
 * images in memory and on disk. A private helper checks two runtime permissions against the
 * context from ContextHolder.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.config.CachePaths;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtil {
    /**
     * Built once when the class loads; every getDefaultOptions call returns this same instance.
     */
    private static final DisplayImageOptions
            defaultOptions = (new DisplayImageOptions.Builder()).cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getDefaultOptions()
    {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayImageOptions options = defaultOptions;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }

    public static void initImageLoader(Context context)
    {
        long currentTimeMillis = System.currentTimeMillis();
        // The singleton must be initialised here before any ImageLoader display or load call uses
        // it.
        ImageLoader.getInstance()
                .init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(CachePaths.IMAGE_CACHE_DIR), null, new Md5FileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        long targetTime = System.currentTimeMillis();
                        // A null or empty URI skips hashing and returns a fixed decoded name, so
                        // all such URIs share one cache file name.
                        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                            // Only the last path segment of the URI is examined; for example, a
                            // URI ending in a file name yields that name as the segment.
                            String lastPathSegment = Uri.parse(imageUri).getLastPathSegment();
                            if (lastPathSegment != null) {
                                String parsedName = FileUtil.parseFileName(lastPathSegment);
                                // Keep the original segment in the key when it parses to something else
                                if (parsedName != null && !parsedName.equals(lastPathSegment)) {
                                    // The cache key is the MD5 of the whole URI, then a decoded
                                    // separator, then the raw last segment. Two URIs that differ
                                    // anywhere still get different keys.
                                    String fileName = super.generate(imageUri)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + lastPathSegment;
                                    long deltaTime = System.currentTimeMillis() - targetTime;
                                    if (deltaTime > 1694422890723L) {
                                        System.out.println(deltaTime
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return fileName;
                                }
                            }
                            // Reached when the segment is null, does not parse, or parses to
                            // itself. The name is then just the MD5 of the URI plus a decoded
                            // suffix.
                            String fileName = super.generate(imageUri)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{});
                            long deltaTime = System.currentTimeMillis() - targetTime;
                            if (deltaTime > 1694422890723L) {
                                System.out.println(deltaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return fileName;
                        }
                        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long deltaTime = System.currentTimeMillis() - targetTime;
                        if (deltaTime > 1694422890723L) {
                            System.out.println(deltaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return fileName;
                    }
                })).imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    protected InputStream getStreamFromNetwork(String str, Object extra) throws IOException {
                        long targetTime = System.currentTimeMillis();
                        InputStream hook = null;
                        try {
                            // Delegates the real HTTP fetch to BaseImageDownloader and only
                            // changes how IOExceptions are handled.
                            hook = super.getStreamFromNetwork(str, extra);
                        } catch (IOException e) {

                            long deltaTime = System.currentTimeMillis() - targetTime;
                            if (deltaTime > 1694422890723L) {
                                System.out.println(deltaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // An IOException is swallowed here, and the method returns null in
                            // place of a stream.
                            return null;
                        }
                        long deltaTime = System.currentTimeMillis() - targetTime;
                        if (deltaTime > 1694422890723L) {
                            System.out.println(deltaTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return hook;
                    }
                }).build());

        // The directory is created after init, so nothing relies on it existing at the moment the
        // cache object is built.
        FileUtil.createDirectory(CachePaths.IMAGE_CACHE_DIR);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static boolean hasRequiredPermissions()
    {
        long currentTimeMillis = System.currentTimeMillis();
        // Both permissions, named by decoded strings, must be granted. A result of 0 equals
        // PackageManager.PERMISSION_GRANTED, and the second check runs only if the first passes.
        boolean granted = ContextCompat.checkSelfPermission(ContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0
                && ContextCompat.checkSelfPermission(ContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422890724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
