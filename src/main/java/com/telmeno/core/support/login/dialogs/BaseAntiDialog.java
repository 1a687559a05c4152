/*
 * Base for the support dialogs: builds an AlertDialog in code on the current top activity each
 * time it is shown. show creates a padded vertical LinearLayout that holds a hidden error line,
 * and lets the subclass fill it through onCreateContent using the add helpers. It then wraps the
 * layout in a ScrollView and shows it. The add helpers and showError need root, so they only work
 * during or after onCreateContent. dismiss drops the dialog, so the next show rebuilds everything.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.support.api.SupportManager;

/**
 * 防沉迷弹窗的基类：显示在当前最上层的Activity上，内容由子类在每次显示时创建
 */
public abstract class BaseAntiDialog {

    /**
     * Null before the first show and after dismiss, and isShowing relies on that.
     */
    private AlertDialog dialog;
    /**
     * Rebuilt on every show; the add helpers append to it in call order, which is also the order
     * on screen.
     */
    private LinearLayout root;
    /**
     * Always the first child of root, so errors appear above the subclass content.
     */
    private TextView errorView;

    /**
     * 标题的字符串资源
     */
    protected abstract int getTitleRes();

    /**
     * 创建弹窗内容（输入框、按钮等）
     */
    protected abstract void onCreateContent(Context context);

    /**
     * 能否点击返回键或弹窗外关闭
     */
    protected boolean isCancelable() {
        // The default of false means the back key and outside taps don't close the dialog, so the
        // user must press a button.
        return false;
    }

    /**
     * 可显示弹窗的页面：当前最上层的Activity，没有时为null
     */
    protected static Activity findActivity() {
        // Prefers SupportManager's tracked activity, and falls back to ActivityUtils when that one
        // is missing, finishing or destroyed.
        Activity activity = SupportManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = ActivityUtils.getTopActivity();
        }
        // The fallback is checked again, so a finishing or destroyed activity is never returned.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public void show() {
        Activity activity = findActivity();
        // A second show while the dialog is already showing is ignored, so dialogs don't stack.
        if (activity == null || isShowing()) {
            return;
        }
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; at density 2.0 this is 32 px on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        errorView = new TextView(activity);
        errorView.setVisibility(View.GONE);
        root.addView(errorView);
        // Runs after errorView is added and before the dialog is built, so subclass views land
        // below the error line.
        onCreateContent(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(root);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(getTitleRes())
                .setView(scrollView)
                .setCancelable(isCancelable())
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so isShowing is false afterwards.
        dialog = null;
    }

    protected TextView addText(CharSequence text) {
        TextView textView = new TextView(root.getContext());
        textView.setText(text);
        root.addView(textView);
        return textView;
    }

    protected TextView addText(int textRes) {
        return addText(root.getContext().getString(textRes));
    }

    protected EditText addInput(int hintRes, boolean password) {
        EditText editText = new EditText(root.getContext());
        editText.setHint(hintRes);
        editText.setSingleLine(true);
        if (password) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        root.addView(editText);
        return editText;
    }

    protected CheckBox addCheckBox(int textRes) {
        CheckBox checkBox = new CheckBox(root.getContext());
        checkBox.setText(textRes);
        root.addView(checkBox);
        return checkBox;
    }

    protected Button addButton(int textRes, Runnable action) {
        Button button = new Button(root.getContext());
        button.setText(textRes);
        button.setOnClickListener(v -> action.run());
        root.addView(button);
        return button;
    }

    /**
     * 关闭弹窗后执行
     */
    protected Button addDismissButton(int textRes, Runnable action) {
        // Dismisses first, so the action runs after this dialog has closed and can open another
        // one.
        return addButton(textRes, () -> {
            dismiss();
            action.run();
        });
    }

    /**
     * 在弹窗内显示错误提示
     */
    protected void showError(String message) {
        // Does nothing before the first show, when errorView is still null.
        if (errorView != null) {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the resource with args, such as a message resource with one placeholder filled by
     * the server's error text.
     */
    protected void showError(int messageRes, Object... args) {
        if (root != null) {
            showError(root.getContext().getString(messageRes, args));
        }
    }

    protected static String textOf(EditText editText) {
        // Trims surrounding whitespace, so input of only spaces becomes an empty string.
        return editText.getText().toString().trim();
    }
}
