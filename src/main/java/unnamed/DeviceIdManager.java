/*
 * Obtains a device query id from the Main SDK, checks it, records it as the cdid in AdCoreConfig
 * and uploads it through the user service, saving it to SharedPrefs once the upload succeeds. init
 * must run first, because it sets the context, restores a saved cdid, initializes Main and starts
 * the first fetch. handleQueryId retries one invalid result, then reports to the configured
 * device-id callback. If no WeChat user info is present when an id is bound, the id waits in
 * pendingCdid until flushPendingCdid is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.SceneAdConfig;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.toast.ToastHelper;

import org.json.JSONObject;

public class DeviceIdManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile DeviceIdManager instance;
    private Context context;
    /**
     * Holds an id that was bound before user info existed; flushPendingCdid uploads it and clears
     * it.
     */
    private String pendingCdid;
    /**
     * Never reset, so only the first invalid result in the instance's lifetime triggers a refetch:
     * the first failure makes it 1 and retries, the second makes it 2 and gives up.
     */
    private int retryCount = 0;

    public static DeviceIdManager getInstance() {
            if (instance == null) {
                synchronized (DeviceIdManager.class) {
                    if (instance == null) {
                        instance = new DeviceIdManager();
                    }
                }
            }
            return instance;

    }

    /**
     * With an empty newsboy id this reports failure to the model's callback and returns before
     * context is set or any fetch starts.
     */
    public void init(Application application, SceneAdConfig model) {
        String newsboyId = model.getNewsboyId();
        if (TextUtils.isEmpty(newsboyId)) {
            ResultCallback callback = model.getDeviceIdCallback();
            if (callback != null) {
                callback.onResult(false, null);
            }
            AppLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        this.context = application;
        SharedPrefs prefs = new SharedPrefs(application, StringDecoder.decode(new byte[]{},new byte[]{}));
        String local_cdid = prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // A restored id becomes the current cdid, so bindCdid can later skip re-uploading the same
        // value.
        if (!TextUtils.isEmpty(local_cdid)) {
            AdCoreConfig.setCdid(local_cdid);
        }

        // Main must be initialized here before fetchQueryId asks it for an id.
        Main.init(application, newsboyId);
        Main.setConfig(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        fetchQueryId();
    }

    private void fetchQueryId() {
        // Main hands the result to handleQueryId, which may call this again for one retry.
        Main.getQueryID(this.context, AdCoreConfig.getChannel(), null, 1, queryid -> handleQueryId(queryid));
    }

    private void handleQueryId(String queryid) {
        boolean isvalid = false;
        // Valid means non-empty with some non-'0' character after trimming: "0000" and "   " stay
        // invalid, while "00a0" is valid.
        if (!TextUtils.isEmpty(queryid)) {
            // an id made only of zeros counts as invalid
            char[] charArray = queryid.trim().toCharArray();
            for (char c : charArray) {
                if (c != '0') {
                    isvalid = true;
                    break;
                }
            }
        }
        AppLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + queryid);
        if (!isvalid) {
            String msg = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLog.error(StringDecoder.decode(new byte[]{},new byte[]{}), msg);
            if (AdCoreConfig.isDebug()) {
                boolean connected = DeviceUtil.isNetworkConnected(this.context);
                if (connected) {
                    ToastHelper.show(this.context, msg, true);
                }
            }
            // The early return on the first failure means the callback fires only once, after the
            // retry has resolved.
            retryCount++;
            if (retryCount <= 1) {
                fetchQueryId();
                return;
            }
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            bindCdid(queryid);
        }

        // On success this reports the id that bindCdid just set; on a final failure it reports
        // whatever cdid is already in the config, possibly one restored in init.
        ResultCallback callback = AdCoreConfig.getParams().getDeviceIdCallback();
        if (callback != null) {
            callback.onResult(isvalid, AdCoreConfig.getDeviceIds().getCdid());
        }
    }

    private void bindCdid(String queryid) {
        // An id equal to the current cdid, for example one restored from prefs, is not uploaded
        // again.
        if (!queryid.equals(AdCoreConfig.getDeviceIds().getCdid())) {
            // The config is updated before the upload, so the new cdid is in use even if the
            // upload is deferred or fails.
            AdCoreConfig.setCdid(queryid);
            if (ServiceLocator.getService(IUserService.class).getWxUserInfo() == null) {
                // upload later, once the user is logged in
                pendingCdid = queryid;
                AppLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            uploadCdid(queryid);
        } else {
           AppLog.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void uploadCdid(String queryid) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Success persists the id, while failure only logs and is not retried.
        userService.updateUserCdid(queryid, res -> onUploadSuccess(queryid, res), error -> onUploadError(error));
    }

    private void onUploadSuccess(String queryid, JSONObject res) {
        // Written only after the server accepts the id, so a failed upload leaves nothing saved
        // locally.
        SharedPrefs prefs = new SharedPrefs(this.context, StringDecoder.decode(new byte[]{},new byte[]{}));
        prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), queryid);
        AppLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void onUploadError(VolleyError error) {
        AppLog.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})+ error.networkResponse);
    }

    /**
     * pendingCdid is cleared as soon as the upload starts, so a failed upload is not queued again.
     */
    public void flushPendingCdid() {
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
    }
}
