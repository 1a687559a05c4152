/*
 * Immutable event object; receivers read its single final state field.
 */
package unnamed;

/**
 * 网络变化事件: 0 网络连接, 1 网络断开
 */
public class NetworkChangeEvent {

    public final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
