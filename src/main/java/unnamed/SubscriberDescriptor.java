package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * One subscriber class's entry in a {@link SubscriberIndex}: EventBus's {@link SubscriberInfo}.
 */
public interface SubscriberDescriptor extends SubscriberInfo {
}
