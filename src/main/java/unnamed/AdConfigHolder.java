/*
 * Wraps one GlobalConfigBean supplied at construction and decides from that bean alone whether ad
 * frequency control is switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {

    private final GlobalConfigBean config;
    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long startMs = System.currentTimeMillis();
        GlobalConfigBean __ret = this.config;
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890176L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __ret;
    }

    public boolean isFrequencyEnabled() {
        long startMs = System.currentTimeMillis();
        // True only when the config is non-null, its adFrequencyConfig is non-null and enableFlag
        // equals 1. A null config or null section gives false instead of throwing. Any other flag
        // value, such as 0 or 2, also counts as off.
        boolean __ret = this.getConfig() != null && this.getConfig().adFrequencyConfig != null && this.getConfig().adFrequencyConfig.enableFlag == 1;
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890176L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __ret;
    }
}
