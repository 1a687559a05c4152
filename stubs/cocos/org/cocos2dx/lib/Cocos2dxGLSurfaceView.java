/* Stand-in for the Cocos game engine's game view (the engine is not in this project and is not rebuilt):
 * a GLSurfaceView with no renderer. The engine runs what is handed to queueEvent on its GL thread; here
 * the queue is drained in order on the main looper, so a test sees the queued work after idling it.
 * The view made last is the engine's current view (getInstance). */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private static volatile Cocos2dxGLSurfaceView sInstance;

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    @Override
    public void queueEvent(Runnable runnable) {
        // Runs the runnable on the main looper, unlike GLSurfaceView, whose queueEvent runs it on
        // the GL rendering thread.
        glHandler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        glHandler.removeCallbacksAndMessages(null);
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDetachedFromWindow();
    }
}
