/* Stand-in for the risk-control SDK's options (cn.tongdun, not served by any registry), made with
 * FMAgent.Builder: which environment, which device parts the fingerprint leaves out, and the callback. */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final boolean withPackageList;
    final boolean withSensors;
    final FMCallback callback;

    TDOption(boolean production, boolean withPackageList, boolean withSensors, FMCallback callback) {
        this.production = production;
        this.withPackageList = withPackageList;
        this.withSensors = withSensors;
        this.callback = callback;
    }
}
