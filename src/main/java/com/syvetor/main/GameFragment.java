/*
 * Builds its view in code: a FrameLayout with the engine's GL surface below and a full-size ad
 * container stacked over it. Each onCreateView creates a new bridge implementation and binds it to
 * the surface. onDestroyView recycles the bridge, destroys the implementation and clears the
 * views. runOnGLThread queues work on the surface's render thread and drops it once the view is
 * gone.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game page of the main screen: the engine's game view, the ad layer over it, and the game bridge
 * bound to this page while its view lives.
 */
public class GameFragment extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl cocosInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        glSurfaceView = new Cocos2dxGLSurfaceView(inflater.getContext());
        adContainer = new FeedAdContainerView(inflater.getContext());
        // Added first, so it is drawn beneath the ad container.
        root.addView(glSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // A new bridge is created on each view creation; onDestroyView has to release it.
        cocosInterface = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(cocosInterface, glSurfaceView);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Recycled before the interface is destroyed and before the fields are cleared.
        CocosBridgeHandle.recycle();
        if (cocosInterface != null) {
            cocosInterface.destroy();
            cocosInterface = null;
        }
        // With the surface cleared, runOnGLThread drops any work queued after the view is gone.
        glSurfaceView = null;
        adContainer = null;
        super.onDestroyView();
    }

    @Override
    public FeedAdContainerView getAdContainer() {
        // Null before onCreateView and after onDestroyView.
        return adContainer;
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        // GLSurfaceView.queueEvent runs the task on the surface's render thread instead of the
        // caller's thread.
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(runnable);
        }
    }
}
