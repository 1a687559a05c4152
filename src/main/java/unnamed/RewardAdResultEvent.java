/*
 * Immutable event; its final success field tells receivers whether the reward paid out.
 */
package unnamed;

/**
 * Posted when the launch-time reward ad has ended, with whether it paid out.
 */
public class RewardAdResultEvent {

    public final boolean success;

    public RewardAdResultEvent(boolean success) {
        this.success = success;
    }
}
