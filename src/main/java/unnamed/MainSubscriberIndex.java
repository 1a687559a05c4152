/*
 * Maps MainActivity to a fixed descriptor of its event-handler methods, so an event bus can look
 * its handlers up in a table instead of scanning the class. A static block fills a shared HashMap
 * once, when the class is initialised, and getSubscriberInfo only reads from it. Any class not
 * registered gets null. Five handlers are listed, all delivered on the main thread, and only the
 * MainStickyEvent handler also takes sticky events, with priority 0.
 */
package unnamed;

import com.syvetor.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** Subscriber index for the event handlers of MainActivity. */
public class MainSubscriberIndex implements SubscriberIndex {
    /**
     * Keyed by subscriber class and written only during static initialisation, so every later
     * lookup sees the complete table.
     */
    private static final Map<Class<?>, SubscriberDescriptor> SUBSCRIBERS;

    static {
        SUBSCRIBERS = new HashMap<>();

        // Each method descriptor pairs a handler name with the event type it receives and the
        // thread it runs on. The boolean is handed to SimpleSubscriberDescriptor as given.
        putSubscriberInfo(new SimpleSubscriberDescriptor(MainActivity.class, true, new SubscriberMethodDescriptor[] {
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), LaunchStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainStickyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainUiEvent.class, ThreadMode.MAIN),
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), MainActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodDescriptor(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), RewardAdResultEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second descriptor for the same class would replace the first, since HashMap.put overwrites
     * an existing key.
     */
    private static void putSubscriberInfo(SubscriberDescriptor subscriberInfo) {
        SUBSCRIBERS.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberDescriptor getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class, so a subclass of MainActivity does not match this entry.
        SubscriberDescriptor info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
