/*
 * Immutable pair of channel id and channel name, both set once in the constructor.
 */
package unnamed;

/**
 * 通知渠道配置: 渠道 id 与渠道名
 */
public class NotificationConfig {

    public final String channelId;

    public final String channelName;

    public NotificationConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
