/*
 * Builds directory path strings under the external storage root. It starts with a decoded root
 * folder, then an app folder inside it, then sibling subfolders for images, cache, downloads,
 * logs, temp, data, export, backup and updates. All values are computed once when the interface is
 * initialized, and nothing here creates a directory.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    String externalRoot = Environment.getExternalStorageDirectory().getPath();
    String rootDir = externalRoot + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String appDir = rootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String imageDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String cacheDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    String downloadDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String logDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String tempDir = appDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String dataDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * For export and backup, the decoded suffix is appended directly to ConfigValues.appSubDirName
     * with no separator between the two.
     */
    String exportDir = appDir + File.separator + ConfigValues.appSubDirName + StringDecoder.decode(new byte[]{}, new byte[]{});
    String backupDir = appDir + File.separator + ConfigValues.appSubDirName + StringDecoder.decode(new byte[]{}, new byte[]{});
    String updateDir = appDir + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
}
