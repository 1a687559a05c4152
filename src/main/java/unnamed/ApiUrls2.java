/*
 * Builds the app's request and page addresses as static helpers. Most methods take the host from
 * NetParamsBuilder.getHostOverride, chosen by BuildFlags.isDebug(), and append one of the path
 * fragments held in the static fields. They then URL-encode that whole address and put a further
 * StringDecoder string in front, so the host address travels as an encoded parameter of an outer
 * address. The fields are resolved once when the class loads, and the pieces written inside
 * methods are resolved again on each call. No mutable state is shared; two methods start ARouter
 * navigation instead of returning text.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members, so callers reach it through the class name and no instance is ever
 * needed.
 */
public class ApiUrls2 {

    /**
     * Fragments resolved during class initialisation. If StringDecoder.decode throws here, the
     * failure shows up as an error while loading ApiUrls2, not at the method that first uses the
     * class.
     */
    private static final String sessionPrefix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Despite its name, getLoggedUrl uses this as the path appended to the host before encoding.
     */
    private static final String signSalt = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String tokenPrefix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Shared by getInviteUrl and getRewardKeyUrlAlt, so both encode the same host plus this
     * fragment and differ only in the prefix put in front.
     */
    private static final String userInfoKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String orderKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String balanceKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String pageSizeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String refreshKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Shared by getSignedPathUrl and getSignedPathUrlAlt, where it sits between the host and the
     * page separator.
     */
    private static final String signedPathKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Public, and also used inside getProductUrl between the host and the product id, so changing
     * it moves product addresses too.
     */
    public static final String baseUrl = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String deviceKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String encodingKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String rewardKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Shared by getFilterUrl and getGeoFilterUrl; both put the type and their values after it, in
     * the same order.
     */
    private static final String filterKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String couponKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String amountKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String loginKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String pointsKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String levelKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final  String historyKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String detailKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String bannerKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String noticeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String feedbackKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String versionKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String categoryKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String tabKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String vipKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String inviteKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String productKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String shareKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String searchKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String contactKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Used only by getFormattedUrl(String), where a search term may follow it after a separator.
     */
    public static final String redirectKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Used both to build getTargetUrl and as the substring that containsTarget looks for, so the
     * two stay in step only while they share this field.
     */
    public static final String targetKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String rechargeKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String activityKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String giftKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String orderDetailKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String policyKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String cityKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Passed as the second format argument in getTimestampedUrl, not concatenated, so its position
     * depends on the format string.
     */
    private static final String timestampKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Returns one of two fixed strings, and the host itself never appears in the result. The host
     * is the receiver of equals, so a null host would throw NullPointerException.
     */
    public static String getSignedBaseUrl() {
        String appendTimestamp = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());

        return appendTimestamp.equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )) ? StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )
                : StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Chooses between two fixed strings with NetParamsBuilder.isModelOne(); unlike most methods
     * here, no host or build flag is involved.
     */
    public static String getNetworkUrl() {
        String method;

        if (NetParamsBuilder.isModelOne()) {
            method = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        } else {
            method = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        }

        return method;
    }

    /**
     * The single-argument URLEncoder.encode uses the platform's default charset, turns spaces into
     * '+' and escapes '/', ':', '?' and '='. For example, a/b?c=1 becomes a%2Fb%3Fc%3D1, so the
     * whole inner address fits into one query value.
     */
    public static String getVipUrl() {
        String vip =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + vipKey);
        return vip;
    }

    public static String getBindUrl() {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(append + loginKey);
        return s;
    }

    /**
     * The result is built twice with the same concatenation: once for the Log.e message, which
     * puts another fixed string in front, and once for the return value. Whatever is logged
     * therefore matches what callers receive.
     */
    public static String getLoggedUrl() {
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String loggedUrl = NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + signSalt;
        Log.e(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + s + URLEncoder.encode(loggedUrl));
        return s + URLEncoder.encode(loggedUrl);
    }

    public static String getRechargeUrl() {
        String embedded = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        // Reuses the variable: it holds the bare host first, and then the final prefixed and
        // encoded address.
        embedded = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(embedded+refreshKey);
        return embedded;
    }

    /**
     * The double is joined through Double.toString before encoding. For example, 5 gives 5.0, 0.1
     * gives 0.1 and 10000000 gives 1.0E7, so the server sees that text form, not a fixed number of
     * decimals.
     */
    public static String getAmountUrl(double value) {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(append + amountKey + value);
        return s;
    }

    /**
     * The product id follows baseUrl and a separator inside the encoded part. URLEncoder leaves
     * '-' as it is, so an id of -5 stays -5.
     */
    public static String getProductUrl(int productId) {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(append + baseUrl + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + productId);

        return s;
    }

    // The URL is followed by a parameter carrying the whole URL once more, encoded.
    public static String getSignedPathUrl(int page) {
        // The prefix is used twice: in front of the returned address, and inside the trailing
        // parameter, where it is encoded together with the path.
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String path = NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + signedPathKey + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + page;
        String s2 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(prefix + path);
        // The front part encodes only the path, while the trailing copy in s2 encodes prefix plus
        // path as one string. The two halves are therefore not the same text. For page 3, both end
        // in the page separator followed by 3.
        return prefix + URLEncoder.encode(path) + s2;
    }

    /**
     * Follows the same three steps as getSignedPathUrl: the prefix, the encoded host path with the
     * page number, and a parameter holding prefix and path encoded together.
     */
    public static String getSignedPathUrlAlt(int page) {
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String path = NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + signedPathKey + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + page;
        String s2 = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + s2;
    }

    public static String getInviteUrl() {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(append + userInfoKey);
        return s;
    }

    /**
     * Wraps the raw address from getDeviceUrl. Use this form when the device address must travel
     * as a parameter, and getDeviceUrl when it is opened directly.
     */
    public static String getEncodedDeviceUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(getDeviceUrl());
        return s;
    }

    /**
     * Returns host plus deviceKey unencoded; this is one of the few helpers whose result is a
     * plain host address.
     */
    public static String getDeviceUrl() {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s = append + deviceKey;
        return s;
    }

    /**
     * Uses the two-argument encode, with a charset name that comes from StringDecoder.
     */
    public static String getEncodedPolicyUrl() {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String encoded = null;

        // If that charset name is not supported, the exception is printed and encoded stays null.
        // The += below then appends the text null to the prefix instead of throwing.
        try {
            encoded = URLEncoder.encode(append + encodingKey, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        s += encoded;
        return s;
    }

    /**
     * ConfigValues.appSubDirName is appended after rewardKey inside the encoded part, so changing
     * that value changes the reward address as well.
     */
    public static String getRewardUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + rewardKey + ConfigValues.appSubDirName);
        return s;
    }

    /**
     * No host here: two fixed pieces with appSubDirName between them are encoded as one value
     * after the prefix.
     */
    public static String getRewardTabUrl() {
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + ConfigValues.appSubDirName + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        return s;
    }

    public static String getCouponUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + couponKey);
        return s;
    }

    public static String getOrderUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + orderKey);
        return s;
    }

    public static String getBalanceUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + balanceKey);
        return s;
    }

    /**
     * The segment is appended as given and is not encoded, so callers must pass text that is
     * already safe in a URL. Only the host, pageSizeKey and page part is encoded. For page 2, that
     * part ends in 2.
     */
    public static String getPageUrl(String segment, int page) {
        StringBuffer builder = new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        builder.append(segment).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + pageSizeKey + page));
        return builder.toString();
    }

    /**
     * The inner address is assembled in a StringBuffer and then encoded as a whole. The boolean is
     * appended as true or false, and a null type is appended as the text null. For example, first
     * 1, second 20 and value false end the inner address in 1, a separator, 20, a separator,
     * false.
     */
    public static String getFilterUrl(String type, int first, int second, boolean value) {
        StringBuffer builder = new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        builder.append(URLEncoder.encode(new StringBuffer(NetParamsBuilder.getHostOverride(BuildFlags.isDebug())).append(filterKey).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(type).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(first).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(second).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(value).toString()));
        return builder.toString();
    }

    /**
     * Same layout as getFilterUrl, but with coordinates. StringBuffer.append(double) writes 31.2
     * as 31.2 and -0.5 as -0.5; very small or very large values switch to E notation.
     */
    public static String getGeoFilterUrl(String type, double latitude, double longitude, boolean value) {
        StringBuffer builder = new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        builder.append(URLEncoder.encode(new StringBuffer(NetParamsBuilder.getHostOverride(BuildFlags.isDebug())).append(filterKey).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(type).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(latitude).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(longitude).append(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).append(value).toString()));
        return builder.toString();
    }

    /**
     * Despite the method name, the path appended here is pointsKey.
     */
    public static String getPolicyUrl() {
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + pointsKey);
        return s;
    }

    /**
     * Encodes host plus levelKey; getRewardKeyUrlAlt uses userInfoKey instead.
     */
    public static String getRewardKeyUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + levelKey);
        return s;
    }

    /**
     * Encodes host plus historyKey after its prefix.
     */
    public static String getDefaultUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + historyKey);
        return s;
    }

    /**
     * The id goes after detailKey and a separator, and is encoded with the rest, so its special
     * characters are escaped once. A null id becomes the text null.
     */
    public static String getDetailUrlWithId(String detailId) {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + detailKey + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + detailId);
        return s;
    }

    /**
     * Same encoded detail address as getDetailUrlWithId, without the separator and id.
     */
    public static String getDetailUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + detailKey);
        return s;
    }

    /**
     * Category address with an id after a separator; a null id becomes the text null, as in
     * getDetailUrlWithId.
     */
    public static String getCategoryUrlWithId(String id) {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + categoryKey + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + id);
        return s;
    }

    /**
     * Bare category address, without separator or id.
     */
    public static String getCategoryUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + categoryKey);
        return s;
    }

    public static String getBannerUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + bannerKey);
        return s;
    }

    public static String getNoticeUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + noticeKey);
        return s;
    }

    public static String getFeedbackUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + feedbackKey);
        return s;
    }

    public static String getVersionUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + versionKey);
        return s;
    }

    /**
     * The flag is sent as 1 or 0, not as true or false as in getFilterUrl. For example, value 4
     * with flag true ends the inner address in 4, a separator, 1.
     */
    public static String getTabUrl(int value, boolean flag) {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + tabKey + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + value + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + (flag ? 1 : 0));
        return s;
    }

    public static String getInviteRewardUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + inviteKey);
        return s;
    }

    /**
     * The page number follows productKey directly, with no separator piece between them.
     */
    public static String getProductPageUrl(int pageNum) {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + productKey + pageNum);
        return s;
    }

    /**
     * The search text is joined before encoding, so it is encoded once together with the host
     * address. A null search becomes the text null.
     */
    public static String getSearchUrl(String search) {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + searchKey + search);
        return s;
    }

    /**
     * The key is appended after shareKey with no separator, then encoded with the rest.
     */
    public static String getShareUrlWithKey(String key) {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + shareKey + key);
        return s;
    }

    /**
     * The no-argument form uses no host: it picks one of two fixed strings by isModelOne() and
     * appends it encoded.
     */
    public static String getFormattedUrl() {
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        if (NetParamsBuilder.isModelOne()) {
            s += URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            s += URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return s;
    }

    /**
     * Passing null sends the overload down its empty branch, so no separator or search term is
     * added.
     */
    public static String getDefaultSearchUrl() {
        String result = getFormattedUrl(null);
        return result;
    }

    /**
     * TextUtils.isEmpty is true for both null and the empty string, so either one leaves out the
     * separator and the search term.
     */
    public static String getFormattedUrl(String search) {
        String encodedTarget;

        if (TextUtils.isEmpty(search)) {
            encodedTarget = URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + redirectKey);
        } else {
            encodedTarget = URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + redirectKey + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + search);
        }
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        // The fetched text is used as a format pattern. If it has no %s, the encoded target is
        // dropped, and if it needs more arguments, String.format throws
        // MissingFormatArgumentException.
        String str = String.format(path, encodedTarget);
        // The trailing copy encodes str, which already contains the encoded target, so the target
        // is encoded twice there. For example, a/b is a%2Fb in str and a%252Fb in the copy.
        String multi = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(str);
        return str + multi;
    }

    public static String getTargetUrl() {
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + targetKey);
        return s;
    }

    /**
     * Builds an ARouter postcard for a fixed route, adds two int extras (type first, then id) and
     * navigates. navigation() is called without a Context.
     */
    public static void openRouteWithIds(int type, int id) {
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).withInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), type).withInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), id).navigation();
    }

    /**
     * Encodes host plus rechargeKey; getRechargeUrl uses refreshKey instead.
     */
    public static String getRechargeKeyUrl() {
        String path = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String esd =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(path+rechargeKey);
        return esd;
    }

    /**
     * Builds the same three-part shape as getSignedPathUrl, without a page number. path first
     * holds only the prefix and is then reassigned to the full result.
     */
    public static String getActivityUrl() {
        String path = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String embed = append + activityKey;
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(path + embed);

        path = path + URLEncoder.encode(embed) + s;
        return path;
    }

    /**
     * Same three-part shape as getActivityUrl, with giftKey in place of activityKey.
     */
    public static String getGiftUrl() {
        String url = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String embed = append + giftKey;

        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(url + embed);

        url = url + URLEncoder.encode(embed) + s;
        return url;
    }

    /**
     * The parameters are url then key, but the address puts key first and url after it, each
     * behind its own separator. Both are joined raw and encoded once with the host.
     */
    public static String getOrderDetailUrl(String url, String key) {
        String add = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug())
                + orderDetailKey + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + key + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + url);
        return add;
    }

    /**
     * The local named type is only the prefix placed in front of the encoded policy address.
     */
    public static String getPolicyUrlWithKey() {
        String type = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String add = type + URLEncoder.encode(append + policyKey);
        return add;
    }

    /**
     * Opens a fixed route with three boolean extras set to true, false, true in that order, plus
     * the url. The url is passed as given, without encoding.
     */
    public static void openRouteWithFlags(String url) {
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).withBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), true)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
        ), false)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
        ), true)
                .withString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), url).navigation();
    }

    /**
     * A plain substring test for the raw targetKey. If target was URL-encoded, it matches only
     * where encoding left that fragment unchanged, and a null target throws NullPointerException.
     */
    public static boolean containsTarget(String target) {
        boolean contains = target.contains(targetKey);
        return contains;
    }

    /**
     * Returns host, cityKey and city joined without encoding, so the city text goes into the
     * address as it is.
     */
    public static String getCityUrl(String city) {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s = append + cityKey + city;
        return s;
    }

    /**
     * The format must take five arguments in this order: host, timestampKey, type, value and a
     * long timestamp. A specifier that does not fit its argument throws IllegalFormatException.
     * Uri.encode turns spaces into %20, unlike the '+' from URLEncoder used elsewhere.
     */
    public static String getTimestampedUrl(String type, String value, long timestamp) {
        String str = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + Uri.encode(String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), NetParamsBuilder.getHostOverride(BuildFlags.isDebug()), timestampKey, type, value, timestamp));
        return str;
    }

    /**
     * Encodes the same inner address as getInviteUrl (host plus userInfoKey), behind this method's
     * own prefix.
     */
    public static String getRewardKeyUrlAlt() {
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(NetParamsBuilder.getHostOverride(BuildFlags.isDebug()) + userInfoKey);
        return s;
    }

    /**
     * Appends a fixed path to the host, then encodes both as one value after the prefix.
     */
    public static String getDefaultBaseUrl() {
        String append = NetParamsBuilder.getHostOverride(BuildFlags.isDebug());
        String s =  StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + URLEncoder.encode(append + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        return s;
    }
}
