/*
 * Static helpers that send a URL to Glide for still images or to a LottieAnimationView for
 * animations, choosing by URL suffix and by whether an animation URL is present. The image paths
 * end in loadImageResized or loadImageWithError. Both return early on an empty URL or a null
 * target. Both give URLs ending in cacheDataSuffix a branch that caches only source data on disk.
 * Animation paths end in playUrlAnimation, which loads the URL, attaches optional listeners and
 * loops forever. loadAnimationWithCallback maps Lottie or Glide results onto AnimationCallback.
 * The three suffix constants are decoded once, when the class is initialized.
 */
package com.syvetor.business.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.MainHandlerUtils;

/**
 * Centralized media loading helpers (images, Lottie animations).
 */
public class MediaLoader {

    /**
     * These suffixes are matched against the lower-cased URL, so a match is case-insensitive only
     * as long as the decoded suffix is itself lower-case.
     */
    private static final String cacheDataSuffix =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String animationSuffix =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String otherAnimationSuffix =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Standard image load without resizing.
     */
    public static void loadImage(Context context, ImageView target, String url) {
        // Passing 0 for both sizes turns off the override, because loadImageResized only resizes
        // when both values are positive.
        loadImageResized(context, target, url, 0, 0);
    }

    /**
     * Loads an image with the provided drawable fallback resource.
     */
    public static void loadImageWithError(Context context, ImageView target, String url, int errorRes) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        // URLs with this suffix get a DATA disk cache strategy, which stores the fetched source
        // bytes rather than transformed results. This branch sets no error or fallback drawable,
        // so errorRes has no effect for these URLs.
        if (url.toLowerCase().endsWith(cacheDataSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
            return;
        }
        // For every other URL, errorRes is shown by Glide when the request fails, and Glide's
        // default disk caching applies.
        RequestOptions options = new RequestOptions()
                .error(errorRes)
                .fallback(errorRes);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Loads an image scaled to the desired dimensions.
     */
    public static void loadImageResized(Context context, ImageView target, String url, int resizeX, int resizeY) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        if (url.toLowerCase().endsWith(cacheDataSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Both dimensions must be positive. For example, (300, 200) requests a 300x200 decode,
            // while (300, 0) loads at the natural size.
            if (resizeX > 0 && resizeY > 0) {
                options = options.override(resizeX, resizeY);
            }
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
            return;
        }
        // The same sizing rule applies here, but without the DATA strategy, so Glide's default
        // disk caching is used.
        RequestOptions options = new RequestOptions();
        if (resizeX > 0 && resizeY > 0) {
            options = options.override(resizeX, resizeY);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Plays the url as an animation when its suffix matches, otherwise loads it as an image.
     */
    public static void loadAnimationOrImage(Context context, LottieAnimationView animationView, String url) {
        if (TextUtils.isEmpty(url) || animationView == null) {
            return;
        }
        // Both animation suffixes get identical handling: the URL is loaded straight into the view
        // and looped forever. These paths attach no listeners, so failures are not reported.
        if (url.toLowerCase().endsWith(animationSuffix)) {
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.playAnimation();
            return;
        }
        if (url.toLowerCase().endsWith(otherAnimationSuffix)) {
            animationView.setAnimationFromUrl(url);
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.playAnimation();
            return;
        }
        // Any other suffix is loaded as a still image into the same view. Glide can target it
        // because LottieAnimationView extends ImageView.
        loadImage(context, animationView, url);
    }

    /**
     * Plays the animation url in the Lottie view.
     */
    public static void loadAnimation(LottieAnimationView animationView, String url) {
        // No listeners are passed, so the caller cannot observe whether the animation loaded.
        playUrlAnimation(animationView, url, null, null);
    }

    /**
     * Loads animation content from a URL and falls back to an image when missing.
     */
    public static void loadAnimationWithFallback(LottieAnimationView animationView, String animationUrl, String fallbackImage) {
        loadAnimationWithCallback(animationView, animationUrl, fallbackImage, null);
    }

    /**
     * Loads animation content with success/failure callbacks.
     */
    public static void loadAnimationWithCallback(LottieAnimationView animationView, String animationUrl,
                                                 String fallbackImage, @Nullable AnimationCallback callback) {
        // A non-empty animation URL always takes precedence. If that animation then fails, only
        // onFailure is reported and fallbackImage is never loaded.
        if (!TextUtils.isEmpty(animationUrl)) {
            playUrlAnimation(animationView, animationUrl,
                    result -> onAnimationReady(callback, result),
                    error -> onAnimationError(callback, error));
            return;
        }
        // The fallback image request gets IMMEDIATE priority, so Glide schedules it ahead of
        // lower-priority requests still waiting.
        Glide.with(animationView.getContext())
                .load(fallbackImage)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // Returning false tells Glide the listener did not consume the event, so
                        // Glide still sets the drawable on the view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                        // Returning false here lets Glide continue its normal failure handling on
                        // the target after the callback runs.
                        return false;
                    }
                })
                .into(animationView);
    }

    /**
     * These adapters discard the composition and the throwable, so callers learn only whether the
     * load succeeded or failed.
     */
    private static void onAnimationReady(@Nullable AnimationCallback callback, LottieComposition result) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void onAnimationError(@Nullable AnimationCallback callback, Throwable e) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Plays animation described by Lottie with optional listeners.
     */
    public static void playUrlAnimation(LottieAnimationView animationView, String animationUrl,
                                        @Nullable LottieOnCompositionLoadedListener listener,
                                        @Nullable LottieListener<Throwable> failureListener) {
        // An empty URL or a null view returns without calling either listener. A callback routed
        // through here therefore never fires in that case.
        if (TextUtils.isEmpty(animationUrl) || animationView == null) {
            return;
        }
        animationView.setAnimationFromUrl(animationUrl);
        if (failureListener != null) {
            // setFailureListener keeps a single failure listener per view, whereas
            // addLottieOnCompositionLoadedListener adds to a set. Repeated calls on one view
            // therefore replace the failure listener but accumulate composition listeners.
            animationView.setFailureListener(failureListener);
        }
        if (listener != null) {
            animationView.addLottieOnCompositionLoadedListener(listener);
        }
        // The repeat count is set after the URL so the looping applies to the composition being
        // loaded.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.playAnimation();
    }

    /**
     * Clears the Lottie composition cache (Lottie drops its cached compositions all at once).
     */
    public static void removeCachedAnimation(String cacheKey) {
        LottieCompositionFactory.clearCache(AppSystemUtils.getApplication());
    }

    /**
     * Synchronously loads the named animation into the Lottie view.
     */
    public static void loadRawAnimation(LottieAnimationView animationView, String rawFileName) {
        try {
            // fromAssetSync reads the named file from the app's assets and parses it on the
            // calling thread. Any exception from loading or applying the composition is caught and
            // only printed.
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(AppSystemUtils.getApplication(), rawFileName).getValue();
            animationView.setComposition(composition);
            animationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void downloadAnimation(LottieAnimationView animationView, String animationUrl) {
        MainHandlerUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(animationUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    connection.setRequestMethod(key);
                    connection.connect();
                    if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String keyyy = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String contentType = connection.getContentType();
                        if (contentType.contains(keyyy)) {
                            InputStream inputStream = connection.getInputStream();
                            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                            LottieCompositionFactory.fromZipStream(zipInputStream, null)
                                    .addListener(new LottieListener<LottieComposition>() {
                                        @Override
                                        public void onResult(LottieComposition result) {
                                            onCompositionLoaded(result);
                                        }

                                        public void onCompositionLoaded(LottieComposition composition) {
                                            animationView.setComposition(composition);
                                            animationView.setRepeatCount(ValueAnimator.INFINITE);
                                            animationView.playAnimation();
                                            try {
                                                zipInputStream.close();
                                                inputStream.close();
                                                connection.disconnect();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            return;
                        }
                        String keyyyy = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (contentType.contains(keyyyy)) {
                            animationView.setAnimationFromUrl(animationUrl);
                            animationView.setRepeatCount(ValueAnimator.INFINITE);
                            animationView.playAnimation();
                            connection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
