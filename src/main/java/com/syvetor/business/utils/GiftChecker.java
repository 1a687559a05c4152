/*
 * Decides whether a gift may be granted, using launch counters kept in SharedPrefs and a JSON rule
 * list. checkGiftEligibility picks the rule whose key equals the last character of the device ID.
 * It works out a day index from the days between today and the stored launch date. When called
 * from the splash page, it updates the stored index and the launch count for that index.
 * canGrantByCounts then tests the index and count against the rule's two condition codes, and any
 * missing setting, unmatched rule or exception yields false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.GiftRule;

public class GiftChecker {

    public static boolean checkGiftEligibility(boolean isFromSplashPage) {

        SharedPrefs sharedPrefs = SharedPrefs.getInstance(AppSystemUtils.getApplication());

        // Despite the names, this value holds the day index of the last counted launch, and the
        // next one holds how many splash launches were counted for that index; -1 means never set.
        int serialDateCount = sharedPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int serialDateCountLimit = sharedPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        String lastLaunchDateStr = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String rules = sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + serialDateCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + serialDateCountLimit + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLaunchDateStr);
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rules);

        if (TextUtils.isEmpty(lastLaunchDateStr) || serialDateCount == -1 || serialDateCountLimit == -1
                || TextUtils.isEmpty(rules)) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            // Parse errors, like any other exception below, end in the catch and return false.
            List<GiftRule> giftRules = JSON.parseArray(rules, GiftRule.class);
            if (giftRules == null) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String deviceId = NetParamsBuilder.getDeviceId(AppSystemUtils.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // The empty check above guarantees at least one character, so this is the ID's last
            // character, e.g. "7" for an ID ending in 7.
            String lastNumber = deviceId.substring(deviceId.length() - 1);
            Integer firstVal = null;
            Integer secondVal = null;

            // Rules are scanned in order and the first whose c equals that character wins; later
            // duplicates are ignored.
            for (GiftRule rule : giftRules) {
                if (lastNumber.equals(rule.c)) {
                    firstVal = rule.a;
                    secondVal = rule.b;
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + rule.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstVal
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondVal);
                    break;
                }
            }
            // No matching rule, or a matching rule with a missing a or b, means not eligible.
            if (firstVal == null || secondVal == null) {
                return false;
            }

            String currentLaunchDateStr = DateUtils.formatDate(new Date());
            // Both dates are strings in DateUtils' format; a result of -1 is treated below as a
            // failed comparison.
            int intervalDays = DateUtils.daysBetween(currentLaunchDateStr, lastLaunchDateStr);
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLaunchDateStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLaunchDateStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalDays);

            if (intervalDays == -1) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (isFromSplashPage) {
                //天数序号未变则累加次数，否则记录新的序号并重新计数
                int dayIndex = intervalDays + 1;
                // The index is one-based: an interval of 0 days gives index 1, and 2 days give
                // index 3. Example: a stored index of 3 with count 2 and an interval of 2 days
                // gives count 3; a stored index of 2 with the same interval stores 3 and count 1.
                if (serialDateCount == dayIndex) {
                    serialDateCountLimit++;
                } else {
                    sharedPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayIndex);
                    serialDateCount = dayIndex;
                    serialDateCountLimit = 1;
                }
                // The count is written in both branches, and commit2 is called only after both
                // puts.
                sharedPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), serialDateCountLimit);

                sharedPrefs.commit2();
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + serialDateCountLimit + StringDecoder.decode(new byte[]{}, new byte[]{}) + serialDateCount);
            }
            // Callers not from the splash page test the stored index and count unchanged, so for
            // them today's interval only matters through the -1 check.
            boolean readyToGet = canGrantByCounts(firstVal, secondVal, serialDateCount, serialDateCountLimit);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + readyToGet);

            return readyToGet;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 组合条件，决策是否可以领取
     *
     * @param first      0=serialDate大于1，1=serialDate等于1，2=不限制
     * @param second     0=serialDateCount大于1，1=serialDateCount等于1，2=不限制
     * @return 是否可以领取
     */
    public static boolean canGrantByCounts(int first, int second, int serialDate, int serialDateCount) {
        // The first code limits the day index and the second limits the launch count: 0 needs more
        // than 1, 1 needs exactly 1, and 2 sets no limit. Example: codes 1 and 0 with index 1 and
        // count 3 grant, but with index 2 they do not. Any code outside 0 to 2 falls through to
        // false.
        if (first == 0 && second == 0) {
            boolean canGrant = serialDate > 1 && serialDateCount > 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 0 && second == 1) {
            boolean canGrant = serialDate > 1 && serialDateCount == 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 0 && second == 2) {
            boolean canGrant = serialDate > 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 1 && second == 0) {
            boolean canGrant = serialDate == 1 && serialDateCount > 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 1 && second == 1) {
            boolean canGrant = serialDate == 1 && serialDateCount == 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 1 && second == 2) {
            boolean canGrant = serialDate == 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 2 && second == 0) {
            boolean canGrant = serialDateCount > 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 2 && second == 1) {
            boolean canGrant = serialDateCount == 1;
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return canGrant;
        } else if (first == 2 && second == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With both codes 2, the gift is granted regardless of the counters.
            return true;
        }
        return false;
    }
}
