/*
 * Process-wide singleton that hands one pending route and one route target from the code that
 * stores them to the code that later takes them. Each take method returns the stored value and
 * clears it, so a value is delivered once. A second take returns null until something new is set.
 * Setting again before a take replaces the earlier value.
 */
package unnamed;

import android.util.Pair;

import com.telmeno.core.base.common.BaseComponent;

public class RouteHolder {
    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * instance.
     */
    private static volatile RouteHolder instance;

    public static RouteHolder getInstance() {
        long a = System.currentTimeMillis();
        if (instance == null) {
            synchronized (RouteHolder.class) {
                if (instance == null) {
                    instance = new RouteHolder();
                }
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890191L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Pairs a string key with the component class to open; null when nothing is pending.
     */
    private Pair<String, Class<? extends BaseComponent>> pendingRoute;
    private RouteTarget target;

    public void setTarget(RouteTarget target) {
        long a = System.currentTimeMillis();
        this.target = target;
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890191L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if nothing was set or the target was already taken.
     */
    public RouteTarget takeTarget() {
        long a = System.currentTimeMillis();
        RouteTarget target = this.target;
        this.target = null;
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890191L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }

    public void setPendingRoute(String key, Class<? extends BaseComponent> route) {
        long a = System.currentTimeMillis();
        // Key and class share one Pair, so they are always taken together; nulls are stored as
        // given.
        pendingRoute = new Pair<>(key, route);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890191L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends BaseComponent>> takePendingRoute() {
        long a = System.currentTimeMillis();
        Pair<String, Class<? extends BaseComponent>> route = pendingRoute;
        pendingRoute = null;
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890191L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return route;
    }
}
