package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * An EventBus subscriber index ({@link SubscriberInfoIndex}) as the app's generated indexes name it.
 */
public interface SubscriberIndex extends SubscriberInfoIndex {
    /**
     * Narrows EventBus's return type to SubscriberDescriptor, so indexes hand back this type.
     */
    @Override
    SubscriberDescriptor getSubscriberInfo(Class<?> subscriberClass);
}
