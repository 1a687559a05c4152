/*
 * Reports whether a value read from the shared PropertiesStore, with a fallback default, equals
 * one fixed string; Objects.equals also returns false, not an error, for a null read.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Objects;

/**
 * 校验已保存的属性是否为指定值
 *
 */
public class DebugFlagChecker {
    public static boolean isFlagSet() {

        String storedValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Objects.equals(storedValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
