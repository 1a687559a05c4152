/* Stand-in for the Cocos game engine's script side behind the app's ICocosService (the engine is not in
 * this project and is not rebuilt). The engine would run each script in the game's JavaScript; here
 * every script is kept, in order, and logged, so what the app tells the game can be read:
 * evalScript (the bridge's answers and ad events, already on the GL queue) and callback (resume, pause
 * and back from the game page, queued onto the current game view's GL queue). */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

import com.syvetor.business.router.cocos.ICocosService;

import java.util.ArrayList;
import java.util.List;

public class CocosScriptService implements ICocosService {

    private static final String TAG = "CocosScriptService";

    private final List<String> evaluatedScripts = new ArrayList<>();
    private final List<String> callbackScripts = new ArrayList<>();

    @Override
    public void init(Context context) {
        Log.i(TAG, "init");
    }

    @Override
    public void evalScript(String script) {
        synchronized (this) {
            evaluatedScripts.add(script);
        }
        Log.i(TAG, "evalScript: " + script);
    }

    @Override
    public void callback(String script) {
        Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
        if (view == null) {
            Log.w(TAG, "no game view, callback dropped: " + script);
            return;
        }
        view.queueEvent(() -> {
            synchronized (this) {
                callbackScripts.add(script);
            }
            Log.i(TAG, "callback: " + script);
        });
    }

    /** The scripts evalScript was given, oldest first. */
    public synchronized List<String> getEvaluatedScripts() {
        return new ArrayList<>(evaluatedScripts);
    }

    /** The scripts callback was given that ran on the GL queue, oldest first. */
    public synchronized List<String> getCallbackScripts() {
        return new ArrayList<>(callbackScripts);
    }
}
