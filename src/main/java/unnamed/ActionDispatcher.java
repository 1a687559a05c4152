/*
 * Builds a handler chain once, when the class loads, and hands each payload from tryHandle to the
 * head of that chain. It returns whatever the chain reports, and times each call with the same
 * elapsed-time check used throughout these files.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class ActionDispatcher {
    private static AbstractChainHandler chain;

    // 组装责任链：依次尝试各处理器
    static {
        // The links are made in this order: withdraw, general dialog, web page, then activity. A
        // new handler must be spliced in between these setNextHandler calls.
        chain = new WithdrawHandler();
        AbstractChainHandler general = new GeneralDialogHandler();
        chain.setNextHandler(general);
        AbstractChainHandler webChain = new OpenWebPageHandler();
        general.setNextHandler(webChain);
        webChain.setNextHandler(new OpenActivityHandler());
    }

    public static boolean tryHandle(Context context, String payload) {
        long startMs = System.currentTimeMillis();
        boolean __ret = chain.handle(context, payload);
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890177L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __ret;
    }
}
