/*
 * Keeps one lazily created loading dialog per activity, shown and hidden on demand and dismissed
 * when the activity is destroyed.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * Base of the screens that show a loading dialog while their content loads.
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        // A finishing activity gets no dialog, so no new window is put over a page that is
        // closing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window; nulling
        // drops the reference to it.
        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroy();
    }
}
