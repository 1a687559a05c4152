/*
 * Builds JSON event reports for ad shows and clicks and for scene, page, task and simple events,
 * then hands them to StatsUploader. Every public report method funnels into buildReportJson,
 * either through reportWithType with no extras or directly with an extras map, passing a numeric
 * event type that uploadReport later maps to an upload event key. buildReportJson merges fixed
 * fields, the caller's ad content, extras with the logged-in user's city added, and show and click
 * counters from ISdkConfigService. One process-wide instance, created through getInstance, holds
 * the application context and the ReportRequest2 that uploadConfig uses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.StatsUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter{

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AdStatsReporter instance;
    private Context appContext;
    private ReportRequest2 reportClient;
    private AdStatsReporter(Context context){
        // Keeping the application context means the singleton never references a short-lived
        // Activity context; it is used later for the config counters and for uploads.
        appContext = context.getApplicationContext();
        reportClient = new ReportRequest2(context.getApplicationContext());
    }

    /**
     * Only the context passed on the first call is used; later calls return the existing instance
     * and ignore their argument. The second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static AdStatsReporter getInstance(Context context){
        long start = System.currentTimeMillis();
        try {

        if(instance == null){
            synchronized (AdStatsReporter.class){
                if(instance == null){
                    instance = new AdStatsReporter(context);
                }
            }
        }
        return instance;
        } finally {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1694422890499L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports with event type 0.
     */
    public void reportShow(SceneAdRequest adRequest, String adSrc, String sceneKey, int loadSource, Map<String,Object> adContent){
        long start = System.currentTimeMillis();

        // Show events carry the request's scene id, position id and session id, so adRequest must
        // be non-null.
        reportWithType(adRequest.getSceneId(), adSrc, sceneKey, loadSource, 0, adRequest, adContent);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Reports with event type 0 and extra parameters.
     */
    public void reportShowWithExtras(SceneAdRequest adRequest, String adSrc, String sceneKey, int loadSource, Map<String,Object> adContent, Map<String,Object> extraParams){
        long start = System.currentTimeMillis();

        // Unlike reportShow, the extras map goes straight to buildReportJson, which adds the
        // user's city to it, so a non-null caller map is changed in place.
        buildReportJson(adRequest.getSceneId(), adSrc, sceneKey, loadSource, 0, adRequest, adContent, extraParams);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports with event type 1.
     */
    public void reportClick(SceneAdRequest adRequest, String adSrc, String sceneKey, int loadSource, Map<String,Object> adContent){
        long start = System.currentTimeMillis();

        reportWithType(adRequest.getSceneId(), adSrc, sceneKey, loadSource, 1, adRequest, adContent);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Reports with event type 1 and extra parameters.
     */
    public void reportClickWithExtras(SceneAdRequest adRequest, String adSrc, String sceneKey, int loadSource, Map<String,Object> adContent, Map<String,Object> extraParams){
        long start = System.currentTimeMillis();

        buildReportJson(adRequest.getSceneId(), adSrc, sceneKey, loadSource, 1, adRequest, adContent, extraParams);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
    * Reports with event type 2.
    */
    public void reportSceneEvent(String sceneId,String from, String to, int sceneStayTime,Map<String,Object> extras){
        long start = System.currentTimeMillis();

        // Scene events reuse the loadSource slot for the stay time, so a stay of 0 or less is sent
        // as an empty string. Type 2 has no case in uploadReport's switch, so its key stays empty
        // and it returns before uploading.
        reportWithType(sceneId,from, to, sceneStayTime, 2, null, extras);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
    * Reports with event type 3.
    */
    public void reportPageEvent(String sceneId,String eventKey,String pageKey,int pageStayTime,Map<String,Object> extras){
        long start = System.currentTimeMillis();

        // The event key fills the from field and the page key the to field; a stay time of 0 or
        // less becomes an empty string.
        reportWithType(sceneId,eventKey,pageKey,pageStayTime,3,null,extras);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
    * Reports with event type 4.
    */
    public void reportTaskEvent(String sceneId,String from, String to, int sceneStayTime,Map<String,Object> extras){
        long start = System.currentTimeMillis();

        reportWithType(sceneId,from, to, sceneStayTime, 4,null,extras);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
    * Reports with event type 5.
    */
    public void reportSimpleEvent(String sceneId, String eventKey, int count, Map<String,Object> extras){
        long start = System.currentTimeMillis();

        // A fixed string fills the from field and the count goes in the loadSource slot, so a
        // count of 0 is sent as an empty string.
        reportWithType(sceneId, StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey, count, 5, null, extras);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Passes null extras, so buildReportJson creates a fresh map whose only entry is the city.
     */
    private void reportWithType(String sceneId,String from, String to, int loadSource, int adContentType, SceneAdRequest adRequest, Map<String,Object> adContent){
        long start = System.currentTimeMillis();

        buildReportJson(sceneId, from, to, loadSource, adContentType, adRequest, adContent, null);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void buildReportJson(String sceneId,String from, String to, int loadSource, int adContentType, SceneAdRequest adRequest, Map<String,Object> adContent, Map<String,Object> extraParams){
        long start = System.currentTimeMillis();

        JSONObject newReportData = new JSONObject();
        // Stays -1 when parsing fails: "12" gives 12, while "home" or a null id gives -1.
        int ivSceneId = -1;
        try {
            ivSceneId = Integer.parseInt(sceneId);
        } catch (Exception e) {
            // non-numeric scene ids are reported as -1
        }
        try {
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ivSceneId);
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adContentType);
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), to);
            // Positive values become strings, so 3 becomes "3", while 0 or any negative value
            // becomes an empty string.
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadSource > 0 ? String.valueOf(loadSource) : "");
            // Takes one of two fixed values depending on whether from equals a fixed string;
            // TextUtils.equals treats two nulls as equal.
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(from, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(adRequest != null){
                newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getPositionId());
                newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSessionId());
            }
            // Ad content entries are put after the fixed fields, so a key that matches one of them
            // replaces its value.
            if(adContent != null){
                Set<Map.Entry<String, Object>> entry = adContent.entrySet();
                for(Map.Entry<String, Object> item : entry){
                    newReportData.put(item.getKey(),item.getValue());
                }
            }

            // A null map is replaced by a new one; a non-null map belongs to the caller and keeps
            // the added city entry afterwards.
            if(extraParams == null){
                extraParams = new HashMap<>();
            }
            String currentCity = null;
            // The city stays null when getWxUserInfo returns null.
            WxUserLoginResult loginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
            if(loginResult != null){
                currentCity = loginResult.getCurrentCity();
            }
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            JSONObject jsonExtras = new JSONObject(extraParams);
            newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonExtras);

            ISdkConfigService sdkConfig = ServiceLocator.getService(ISdkConfigService.class);
            int showTimes = sdkConfig.getAdShowTimes(appContext);
            // Each counter is added only when above zero, so a count of 0 leaves its key out of
            // the report.
            if(showTimes > 0){
                newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = sdkConfig.getAdClickTimes(appContext);
            if(clickTimes > 0){
                newReportData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }


        } catch (JSONException e) {
            // A JSONException stops filling at the failing field, but everything already put is
            // still uploaded below.
            e.printStackTrace();
        }

        uploadReport(newReportData, adContentType);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadReport(JSONObject newReportData, int adContentType) {
        long start = System.currentTimeMillis();

        String eventKey = "";
        // Maps the event type to the upload key; type 2 and any value without a case keep the
        // empty key.
        switch (adContentType){
            case 0:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

        }
        // An empty key means nothing is uploaded and the built report is discarded.
        if(TextUtils.isEmpty(eventKey)){
            long diff = System.currentTimeMillis() - start;
            if (diff > 1694422890499L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // flatten the nested extras object into the top level before upload
        JSONObject extra = newReportData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(extra != null){
            // The nested object is removed before its keys are copied up, and each copied key
            // overwrites any top-level field of the same name, so an extras key equal to an ad
            // content key wins.
            newReportData.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key =(String) iterator.next();
                    newReportData.put(key, extra.opt(key));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // StatsUploader receives the application context, the mapped key and the flattened object.
        StatsUploader.getInstance().execUpload(appContext, eventKey, newReportData);

        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the Volley error's message after a fixed prefix; passed as uploadConfig's error
     * callback.
     */
    private static void logError(VolleyError error) {
        long start = System.currentTimeMillis();

        AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed debug message; the response body itself is not logged.
     */
    private static void logSuccess(JSONObject response) {
        long start = System.currentTimeMillis();

        AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void uploadConfig(int mark, String newChannel, String model, String scene, String config){
        long start = System.currentTimeMillis();

        // Hands the five config values to reportClient with two callbacks, success going to
        // logSuccess and errors to logError.
        reportClient.requestWithParams(mark, newChannel, model, scene, config,
                jsonObject -> {
                    logSuccess(jsonObject);
                },
                volleyError -> {
                    logError(volleyError);
                }
        );
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
