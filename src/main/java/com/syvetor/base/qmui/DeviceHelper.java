/*
 * Answers device questions for the rest of the app: whether the device is rooted and which vendor
 * ROM it runs. Each check is a one-line call to utilcode's DeviceUtils or RomUtils, except the
 * self-built system check, which reads Build.TAGS directly; the class holds no state and cannot be
 * instantiated.
 */
package com.syvetor.base.qmui;

import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RomUtils;

/**
 * 设备/系统 ROM 判断, 由 blankj utilcode 的 RomUtils、DeviceUtils 完成
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    public static boolean isRooted() {
        return DeviceUtils.isDeviceRooted();
    }

    /**
     * 华为 EMUI
     */
    public static boolean isEmui() {
        return RomUtils.isHuawei();
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }

    /**
     * 魅族 Flyme
     */
    public static boolean isFlyme() {
        return RomUtils.isMeizu();
    }

    /**
     * 其他自带定制系统的国内厂商
     */
    public static boolean isOtherVendorRom() {
        // Any one of these ten vendor checks gives true; the four vendors that have their own
        // methods above are not part of this group.
        return RomUtils.isXiaomi() || RomUtils.isOneplus() || RomUtils.isSmartisan()
                || RomUtils.isNubia() || RomUtils.isZte() || RomUtils.isLeeco()
                || RomUtils.isLenovo() || RomUtils.isCoolpad() || RomUtils.isGionee()
                || RomUtils.is360();
    }

    /**
     * 自行编译的系统(非正式签名)
     */
    public static boolean isCustomRom() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, hence the check before contains; null, or tags without
        // "test-keys", give false.
        return tags != null && tags.contains("test-keys");
    }
}
