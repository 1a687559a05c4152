/*
 * A title-less dialog on a transparent window that centres either a progress spinner or an image
 * loaded with Glide, in the same frame. The views are built in the constructor, so setImageUrl
 * works even before the dialog is first shown; onCreate only places them in the layout. show()
 * does nothing once the owning activity is finishing or destroyed.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * The loading dialog the game shows: a spinner, or the game's own loading image when it gives one.
 */
public class LoadingV2Dialog extends Dialog {

    private final Activity activity;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private String imageUrl;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature has to come before any content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(activity);
        imageView = new ImageView(activity);
        // Hidden at first, so the spinner shows until an image URL arrives.
        imageView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        content.addView(progressBar, lp);
        // A copy of the same params, so both views centre on the same spot; only one is visible at
        // a time.
        content.addView(imageView, new FrameLayout.LayoutParams(lp));
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the spinner or image on screen, with no
            // dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the image at the URL in place of the spinner; an empty URL brings the spinner back.
     */
    public void setImageUrl(String url) {
        // A repeated URL, null after null included, does nothing, so the same image is not loaded
        // twice.
        if (TextUtils.equals(url, imageUrl)) {
            return;
        }
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Glide.with(activity) ties the load to the activity's lifecycle, so it stops when the
        // activity is destroyed.
        Glide.with(activity).load(url).into(imageView);
    }

    @Override
    public void show() {
        // Showing a dialog over an activity that is finishing or destroyed can fail with
        // BadTokenException, so such a call is ignored.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        super.show();
    }
}
