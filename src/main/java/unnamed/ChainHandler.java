/*
 * Handlers are linked with setNextHandler, and a handler that returns false passes the action on
 * through getNextHandler.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链中的一环：能处理就返回 true，否则交给下一环
 */
public interface ChainHandler {
    boolean handle(Context context, String action);

    void setNextHandler(ChainHandler next);

    ChainHandler getNextHandler();
}
