package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens the SDK's MMKV stores.
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    /** The MMKV store named {@code id} (MMKV must have been initialized). */
    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
