/*
 * Subclasses build the install prompt, and onConfirm installs the downloaded file.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.AppSystemUtils;

import java.io.File;

/**
 * 下载完成后提示用户安装; 用户确认后启动安装
 * file 由 DownloadManager 在调用 create 前设置
 */
public abstract class InstallNotifier {

    File file;

    /**
     * 显示提示, 返回需要显示的对话框, 没有则返回 null
     */
    public abstract Dialog create(Activity activity);

    public void onConfirm() {
        // file must be set before this call, otherwise getAbsolutePath throws a
        // NullPointerException.
        AppSystemUtils.installApk(file.getAbsolutePath(), AppSystemUtils.getApplication());
    }

    public void onCancel() {
        // 不安装, 文件留在缓存中, 之后可以再安装
    }
}
