/*
 * Routes calls coming from the Cocos script side to methods on one bound Java object, found by
 * reflection from the method name. bindBridge stores the target object and the GL view in static
 * fields, call reads them, and recycle clears them, so bindBridge must run before call does any
 * work. A non-empty callback id makes a call asynchronous: the target gets a CompletionHandler
 * whose results are URL-encoded, formatted into a script and queued on the GL view's thread for
 * evaluation. Synchronous calls return the target method's result as a string, and every failure
 * path returns an empty string.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * GL view used to queue callback scripts onto the render thread; when null, async results are
     * dropped.
     */
    private static GLSurfaceView sCocos2dxGLSurfaceView;
    /**
     * Object whose declared methods are exposed to script calls; when null, call returns an empty
     * string.
     */
    private static Object sCocosBridgeObj;

    /**
     * Replaces any earlier binding; both values are static, so only one bridge target is active at
     * a time.
     */
    public static void bindBridge(Object ref,GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = ref;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    /**
     * Returns the invoked method's result as a string. A null result, a missing binding, an
     * unknown method or any thrown exception all give an empty string.
     */
    public static String call(String method, String args, String callbackId) {
        if(sCocosBridgeObj == null || TextUtils.isEmpty(method)){
            return "";
        }

        Class cocosBridgeObjCls = sCocosBridgeObj.getClass();
        try {
            // syncCall or asyncCall
            boolean isAsync = !TextUtils.isEmpty(callbackId);
            // Throws when args is null or not a JSON object, which the outer catch turns into an
            // empty result.
            JSONObject arg = new JSONObject(args);
            Method asyncMethod = null;
            if (isAsync) {
                try {
                    // getDeclaredMethod searches only methods declared on the target's own class,
                    // with exactly these parameter types.
                    asyncMethod = cocosBridgeObjCls.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Falls back to the one-argument form and treats the call as synchronous, so
                    // the callback id is never used and the return value comes back directly.
                    asyncMethod = cocosBridgeObjCls.getDeclaredMethod(method, JSONObject.class);
                    isAsync = false;
                }
            } else {
                asyncMethod = cocosBridgeObjCls.getDeclaredMethod(method, JSONObject.class);
            }
            asyncMethod.setAccessible(true); // 解决java.lang.IllegalAccessException问题
            Object ret = null;
            if (isAsync) {
                ret = asyncMethod.invoke(sCocosBridgeObj, arg, new CompletionHandler<String>() {
                    @Override
                    public void complete(String retValue) {
                        sendCallbackResult(retValue, true);
                    }

                    @Override
                    public void complete() {
                        sendCallbackResult("", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        sendCallbackResult(value, false);
                    }

                    // Turns every handler event into a script; complete marks the final result,
                    // while progress updates pass false so more results can follow.
                    private void sendCallbackResult(String result, boolean complete){
                        try {
                            // Maps a null result to an empty string so URL encoding does not fail.
                            String resultStr = result == null ? "" : result;
                            String encodeResult = URLEncoder.encode(resultStr, StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String script = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId, encodeResult);
                            if (sCocos2dxGLSurfaceView != null) {
                                // Evaluation happens on the GL thread, not on the caller's thread.
                                sCocos2dxGLSurfaceView.queueEvent(() -> runScript(script));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    private static void runScript(String script){
                        ServiceRouter.getInstance().getCocosService().evalScript(script);
                    }
                });
            } else {
                ret = asyncMethod.invoke(sCocosBridgeObj, arg);
            }
            // Void methods and null results both become an empty string.
            ret = ret == null ? "" : ret;
            return ret.toString();
        } catch (Exception exception) {
               exception.printStackTrace();
        }
        return "";
    }



    /**
     * Drops both static references; later call invocations return an empty string until bindBridge
     * runs again.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
