/*
 * Shows a share panel that parses a JSON string into a ShareBean and, when one of five platform
 * buttons is tapped, hands a web-link card to the UMeng share SDK. onCreate builds the views
 * through initView, which is the only place sharecontent is parsed. That means the injected value
 * must already be in the field by then. onClick picks the platform, fills a ShareContent through
 * loadContent and calls doShare with umAuthListener, whose callbacks show a toast naming the
 * platform. onActivityResult forwards results to the SDK, and onDestroy releases it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private View shareLayout;
    private View bgLayout;

    /**
     * Stays null when sharecontent is null or fails to parse; onClick then only records the click.
     */
    private ShareBean mShareBean;

    /**
     * Default used when the intent carries no value for the extra, because the injector falls back
     * to the field's current value.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the dimmed background closes the panel without sharing.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // finish() does not leave this method, so the click listeners below are still attached
        // even when parsing fails, with mShareBean left null.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            }else {
                finish();
            }
        }catch (Exception e){
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        ShareBean shareBean = mShareBean;
        // With no parsed bean nothing is shared, but both branches still report the click to
        // Sensors.
        if (shareBean != null) {
            if (viewId == R.id.wechatLayout) {
                // The two WeChat targets are gated by AppSystemUtils.isPermissionGranted, while
                // QQ, Qzone and Sina are gated by the SDK's isInstall check. A platform is set
                // only when its gate passes; otherwise a toast is shown.
                if (AppSystemUtils.isPermissionGranted(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastMaker.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (viewId == R.id.wechatcircleLayout) {
                if (AppSystemUtils.isPermissionGranted(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastMaker.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (viewId == R.id.qqLayout) {
                if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastMaker.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (viewId == R.id.qqzoneLayout) {
                if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastMaker.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (viewId == R.id.sinaLayout) {
                if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastMaker.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            shareAction.setShareContent(shareContent);
            loadContent(shareContent);
            // Any exception from doShare is printed instead of escaping the click handler.
            try {
                UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, shareAction, umAuthListener);
            }catch (Exception e){
                e.printStackTrace();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the share SDK after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the web card from mShareBean. webUrl is URL-decoded with a charset name from
     * StringDecoder, so for example "a%2Fb+c" becomes "a/b c". If decoding throws, the method
     * returns early and shareContent gets no media.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String shareUrl = null;
        try {
            shareUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        // A thumbnail is added only when the icon URL is neither null nor empty.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl())); //缩略图
        }
        shareContent.mMedia = web;
    }


    /**
     * onStart does nothing. The other three callbacks each build a toast from the platform name
     * plus a fixed suffix and differ only in that suffix.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastMaker.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastMaker.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastMaker.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Maps the five platforms this panel offers to display names; any other value falls back to
     * the enum's own toString.
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return share_media.toString();
        }

    }


    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the base class has run its own
        // teardown.
        UMShareAPI.get(this).release();
    }
}
