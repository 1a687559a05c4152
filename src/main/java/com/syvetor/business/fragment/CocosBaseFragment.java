/*
 * Base for fragments that host a Cocos game page. It relays resume, pause and back-press events to
 * the Cocos service as callbacks, each posted rather than run inline. The two GamePage setters
 * switch whether lifecycle events are forwarded and whether back presses are consumed here.
 */
package com.syvetor.business.fragment;

import com.syvetor.vipgift.StringDecoder;

import unnamed.GamePage;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements GamePage {

    /**
     * Off by default, so back presses go to the parent until enableOnBackPressed(true) is called.
     */
    protected boolean takeOverBackPressed;
    /**
     * On by default, so every resume and pause notifies the Cocos service.
     */
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            // Posted after super.onResume() has run, so the service is called later rather than
            // inside the lifecycle method.
            post(() ->
                    ServiceRouter.getInstance().getCocosService().callback(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            post(() ->
                    ServiceRouter.getInstance().getCocosService().callback(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            post(() ->
                    ServiceRouter.getInstance().getCocosService().callback(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true marks the press as handled, so the parent's back handling is skipped
            // entirely.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.takeOverBackPressed = enable;
    }

    @Override
    public void callbackWhenResumAndPause(boolean flag) {
        this.callbackWhenResumAndPause = flag;
    }
}
