/*
 * Runs three static checks built on decoded string constants. checkChannelAllowed compares the
 * configured sub-directory name against a deny list, logs the outcome and returns false on a
 * match. isWhitelistedDevice compares the channel read from the application against a fixed run of
 * decoded values. getPresetNames returns two decoded names. The methods share no state, and every
 * call decodes its constants again rather than caching them.
 */
package com.syvetor.business.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ChannelReader;
import unnamed.ConfigValues;

public class DeviceChecks {
    /**
     * 检查当前配置值是否不在列表中
     */
    public static boolean checkChannelAllowed() {
        String subDir = ConfigValues.appSubDirName;
        List<String> denyChannel = Arrays.asList();
        // The first matching entry logs and returns false at once. Only a full pass with no match
        // reaches the logging and true result below the loop.
        for (String item : denyChannel) {
            if (subDir.equals(item)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + subDir + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + subDir + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 判断当前渠道是否在列表中
     */
    public static boolean isWhitelistedDevice() {
        // Each comparison below calls equals on the decoded constant with channelId as the
        // argument, so channelId itself is never dereferenced. A channel that matches none of the
        // ten values falls through to false.
        String channelId = ChannelReader.getChannel(AppSystemUtils.getApplication());

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            return true;
        }
        return false;
    }

    public static List<String> getPresetNames() {
        // A new list is built on every call, so a caller may add to or remove from it without
        // affecting later callers.
        List<String> presetNames = new ArrayList<>();
        presetNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        presetNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return presetNames;
    }
}
