/*
 * Finds the AdSourceType constant whose numeric type equals the loader's position type. It returns
 * null for a null loader or when no constant matches.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 由代码位配置的广告位类型得出广告形式
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        if (loader == null) {
            return null;
        }
        int positionType = loader.getPositionType();
        // The scan runs in declaration order, so if two constants share a type, the first one
        // declared wins.
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == positionType) {
                return type;
            }
        }
        return null;
    }
}
