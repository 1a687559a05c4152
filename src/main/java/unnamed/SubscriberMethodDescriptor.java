/*
 * Only passes its arguments to EventBus's SubscriberMethodInfo, so the indexes can build their
 * method entries under this type.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * One subscriber method of a {@link SimpleSubscriberDescriptor}: EventBus's {@link SubscriberMethodInfo}.
 */
public class SubscriberMethodDescriptor extends SubscriberMethodInfo {

    /**
     * Without priority and sticky, EventBus's defaults apply: priority 0 and not sticky.
     */
    public SubscriberMethodDescriptor(String methodName, Class<?> eventType, ThreadMode threadMode) {
        super(methodName, eventType, threadMode);
    }

    /**
     * A higher priority is delivered first within the same thread mode, and sticky also hands over
     * the last sticky event posted when the subscriber registers.
     */
    public SubscriberMethodDescriptor(String methodName, Class<?> eventType, ThreadMode threadMode,
                                      int priority, boolean sticky) {
        super(methodName, eventType, threadMode, priority, sticky);
    }
}
