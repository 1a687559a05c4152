/*
 * Passes a runnable to a lazily created interceptor whose class comes from AdCoreConfig and
 * returns its verdict. It returns false when the runnable is null or no interceptor could be made.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreConfig;

public class RunnableInterceptHelper {
    /**
     * Created on first success and reused afterwards; while it stays null, each call retries
     * creation.
     */
    private static RunnableInterceptor<Runnable> interceptor;
    public static boolean intercept(Runnable runnable) {
        long a = System.currentTimeMillis();
        if (runnable != null) {
            if (interceptor == null && AdCoreConfig.getInstance() != null && AdCoreConfig.getInstance().getInterceptorClass() != null) {
                try {
                    // newInstance needs an accessible no-arg constructor. Any exception, including
                    // a failed cast, is swallowed, so the field stays null and the call returns
                    // false.
                    interceptor = (RunnableInterceptor) AdCoreConfig.getInstance().getInterceptorClass().newInstance();
                } catch (Exception e) {
                }
            }
            if (interceptor != null) {
                boolean res = interceptor.interceptRun(runnable);
                long b = System.currentTimeMillis() - a;
                if(b > 1694422890183L){
                    System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890183L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
