/*
 * Base for a new-version prompt: subclasses build the dialog in create. onConfirm enqueues the
 * task and builder on the shared DownloadManager, while onCancel does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 提示用户有新版本; 用户确认后开始下载
 * task 与 builder 由显示提示的一方在调用 create 前设置
 */
public abstract class UpdateNotifier {

    DownloadTask task;

    DownloadTaskBuilder builder;

    /**
     * 显示提示, 返回需要显示的对话框, 没有则返回 null
     */
    public abstract Dialog create(Activity activity);

    public void onConfirm() {
        // Passes task and builder as they are at call time; if they were never set, null is what
        // enqueue receives.
        DownloadManager.getInstance().enqueue(task, builder);
    }

    public void onCancel() {
        // 不更新
    }
}
