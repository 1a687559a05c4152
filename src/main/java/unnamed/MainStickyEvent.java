package unnamed;

/**
 * An EventBus event that MainActivity answers (see MainSubscriberIndex).
 */
public class MainStickyEvent {
}
