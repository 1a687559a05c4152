/*
 * Process-wide builder that gathers a context, share content, target platform and source tag, then
 * sends a web, text or image share through UMShareAPI and logs each attempt as a Sensors event.
 * Callers chain the with* setters, each of which returns the single instance, and then call one
 * share method. State is never reset between shares, so a value set for one share applies to the
 * next until it is overwritten; releaseContext clears only the context. Each share method casts
 * the context to Activity, so it must be one. applyPlatform turns shareType into a SHARE_MEDIA and
 * stops the share with a toast when its check fails.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.statistics.StatisticsConstants;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {
    /**
     * Held by the static instance until releaseContext or a later withContext replaces it.
     */
    private Context context;
    /**
     * Kept apart from shareBean; shareText insists that it is non-empty, although the text it
     * sends comes from shareBean.
     */
    private String shareJson;
    private ShareBean shareBean;
    /**
     * Created on the first getInstance call and never reset, so it lives as long as the process.
     */
    private static ShareManager instance;
    /**
     * Starts as TYPE_WECHAT. TYPE_NONE or any value outside 1–5 makes applyPlatform set no
     * platform and still return true.
     */
    private int shareType;
    private String source;

    /**
     * Has SOURCE retention and no members, so it is dropped from class files and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;


    private ShareManager() {
        shareType = TYPE_WECHAT;
    }

    /**
     * Assigns on the receiver and returns getInstance(). These are the same object, because the
     * private constructor leaves getInstance as the only source of instances.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    /**
     * A null or empty string overwrites shareJson but keeps the previous bean. For example, after
     * withShareJson(null), shareText refuses to run, while shareWeb still shares the older bean.
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            this.shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Replaces the bean only; shareJson keeps whatever was last passed to withShareJson.
     */
    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }

    /*
     * 分享网页
     * */
    public void shareWeb(UMShareListener umShareListener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        ShareBean shareBean = this.shareBean;
        // The platform is checked before any content is built. On failure applyPlatform has
        // already shown a toast, and no analytics event is sent.
        if (!applyPlatform(shareAction)) {
            return;
        }
        setWebContent(shareContent, shareBean);

        // The Sensors event below is sent as soon as doShare returns, not from a listener
        // callback, so it counts attempts rather than completed shares.
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConstants.SHARE_TYPE, getTypeName());
            // org.json's put removes the key when the value is null, so a null source is left out
            // of the event.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /*
     * 分享文本
     * */
    public void shareText(UMShareListener umShareListener) {
        // Stricter than shareWeb: besides context and bean, the raw JSON string must be non-empty.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());

        if (!applyPlatform(shareAction)) {
            return;
        }
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConstants.SHARE_TYPE, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /*
     * 分享图片
     * */
    public void shareImage(Bitmap shareImage, Bitmap thumBitmap, UMShareListener umShareListener) {
        // Only the context is checked here; the bitmaps go to setImageContent unchecked.
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        if (!applyPlatform(shareAction)) {
            return;
        }

        setImageContent(shareContent, shareImage, thumBitmap);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsConstants.SHARE_TYPE, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Uses the full image as its own thumbnail when no separate thumbnail bitmap is given.
     */
    public void setImageContent(ShareContent shareContent, Bitmap shareImage, Bitmap thumBitmap) {
        UMImage umImage = new UMImage(context, shareImage);
        if (thumBitmap != null) {
            umImage.setThumb(new UMImage(context, thumBitmap));
        } else {
            umImage.setThumb(new UMImage(context, shareImage));
        }
        shareContent.mMedia = umImage;

    }

    /**
     * Unlike ShareActivity.loadContent, a decode failure here is only printed, so the web card is
     * still built with a null URL.
     */
    public void setWebContent(ShareContent shareContent, ShareBean shareBean) {
        String shareUrl = null;
        try {
            shareUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl())); //缩略图
        }
        shareContent.mMedia = web;

    }

    /**
     * Returns false only when the install or permission gate for the chosen platform fails. The
     * four platforms other than WeChat use the SDK's isInstall check.
     */
    private boolean applyPlatform(ShareAction shareAction) {
        switch (shareType) {
            case TYPE_WECHAT:
                if (AppSystemUtils.isPermissionGranted(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (AppSystemUtils.isPermissionGranted(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastMaker.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Only four types have cases; TYPE_QZONE and every other value keep the initial default name.
     */
    private String getTypeName() {
        String typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (shareType) {
            case TYPE_WECHAT:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_QQ:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_SINA:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_WECHAT_CIRCLE:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

        }
        return typeName;
    }

    /**
     * Drops the singleton's reference to the Activity; the content, type and source are kept for
     * the next share.
     */
    public void releaseContext() {
        this.context = null;
    }


}
