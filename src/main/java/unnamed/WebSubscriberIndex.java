/*
 * Tells the event bus which methods of the two web-page classes handle which events, from a table
 * filled once in a static block. CommonWebViewFragment registers handlers for AccountEvent and
 * PushEvent, and CommonWebViewActivity one for AccountEvent, all on the main thread.
 * getSubscriberInfo only reads the table and returns null for any class not listed, including
 * subclasses of these two.
 */
package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** Subscriber index for the event handlers of the web pages. */
public class WebSubscriberIndex implements SubscriberIndex {
    /**
     * Written only during static initialisation; later calls only read it.
     */
    private static final Map<Class<?>, SubscriberDescriptor> SUBSCRIBERS;

    static {
        SUBSCRIBERS = new HashMap<>();

        // Both classes get separate entries because lookup is by exact class, and each lists only
        // its own handlers.
        putSubscriberInfo(new SimpleSubscriberDescriptor(CommonWebViewFragment.class, true, new SubscriberMethodDescriptor[] {
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), PushEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberDescriptor(CommonWebViewActivity.class, true, new SubscriberMethodDescriptor[] {
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putSubscriberInfo(SubscriberDescriptor subscriberInfo) {
        // HashMap.put replaces any earlier descriptor registered for the same class.
        SUBSCRIBERS.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberDescriptor getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberDescriptor info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
