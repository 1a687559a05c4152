/*
 * Builds a progress dialog that the user cannot cancel, for the caller to show and dismiss.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogFactory {

    // 创建一个AlertDialog对象，用于显示进度条弹窗
    public static AlertDialog createProgressDialog(Context context) {
        long start = System.currentTimeMillis();
        AlertDialog progressDialog = new ProgressDialog(context);
        // With this set, back presses do not close the dialog, so the caller must dismiss it.
        progressDialog.setCancelable(false);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890563L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return progressDialog;
    }

}
