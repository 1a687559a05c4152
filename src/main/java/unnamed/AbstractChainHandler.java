/*
 * Implements a chain of responsibility over action strings. handle first asks this link's process
 * method, and only when that returns false passes the same context and action to the next link, so
 * the first link that accepts an action ends the walk. Links are joined through setNextHandler.
 * The chain's answer is true exactly when some link accepted the action.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractChainHandler implements ChainHandler {
    /**
     * Successor link. Null marks the end of the chain, where an action no link accepted yields
     * false.
     */
    protected ChainHandler nextHandler;

    @Override
    public boolean handle(Context context, String action) {
        long a = System.currentTimeMillis();
        // A true result returns at once, so later links never see the action.
        if (process(context, action)) {
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1694422890178L) {
                System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (nextHandler != null) {
            // Recursion down the chain uses one stack frame per link, and this link returns
            // whatever the rest of the chain decided.
            boolean isHandled = nextHandler.handle(context, action);
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1694422890178L) {
                System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isHandled;
        } else {
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1694422890178L) {
                System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    @Override
    public void setNextHandler(ChainHandler next) {
        long a = System.currentTimeMillis();
        nextHandler = next;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890178L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNextHandler() {
        long a = System.currentTimeMillis();
        ChainHandler result = nextHandler;
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1694422890178L) {
            System.out.println("" + c + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Subclasses return true to claim the action and stop the walk, or false to let the next link
     * try it.
     */
    public abstract boolean process(Context context, String action);
}
