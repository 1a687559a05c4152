/*
 * Adds no behaviour: it lets EventBus's SimpleSubscriberInfo be used where the
 * SubscriberDescriptor type is expected, as in the subscriber indexes.
 */
package unnamed;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;

/**
 * A {@link SubscriberDescriptor} listing its subscriber methods: EventBus's {@link SimpleSubscriberInfo}.
 */
public class SimpleSubscriberDescriptor extends SimpleSubscriberInfo implements SubscriberDescriptor {

    /**
     * shouldCheckSuperclass makes EventBus look up the superclass's subscriber info as well.
     */
    public SimpleSubscriberDescriptor(Class<?> subscriberClass, boolean shouldCheckSuperclass,
                                      SubscriberMethodDescriptor[] methodInfos) {
        super(subscriberClass, shouldCheckSuperclass, methodInfos);
    }
}
