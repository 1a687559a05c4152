/*
 * Dialog base class. It inflates its layout in the constructor, so subclasses can reach
 * contentView before onCreate, and attaches the layout in onCreate. It records when the dialog has
 * stopped, and swallows exceptions from show and dismiss so a failed window operation does not
 * crash the caller.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.BuildFlags;
import unnamed.ErrorLogger;

public class BaseDialog extends Dialog {
    private int layoutResId;

    protected View contentView;

    private boolean stopped;

    public BaseDialog(Activity activity, int layoutId){
        // Applies the customDialog theme.
        this(activity, R.style.customDialog,layoutId);
    }

    public BaseDialog(Activity activity, int themeResId, int layoutId){
        super(activity,themeResId);
        this.layoutResId = layoutId;
        // Inflated with no parent, so the layout params on the XML root element are dropped.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped(){
        return stopped;
    }

    @Override
    protected void onStop(){
        // Set once and never cleared in this class, so isStopped stays true if the dialog is shown
        // again.
        stopped=true;
        super.onStop();
    }


    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The error text is reported only in debug builds; otherwise the failure is silent.
            if (BuildFlags.isDebug()) {
                ErrorLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
