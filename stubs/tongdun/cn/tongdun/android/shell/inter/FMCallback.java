/* Stand-in for the risk-control SDK's callback type (cn.tongdun, not served by any registry): gets
 * the device fingerprint ("blackbox") once the SDK has made it. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
