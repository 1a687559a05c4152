package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelReader;
import unnamed.ConfigValues;
import unnamed.ServiceRouter;

/**
 * Channel and build configuration checks.
 */
public class ChannelChecker {

    /**
     * Main channel identifier
     */
    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * List of trusted application channels
     */
    private static final List<String> trustedChannels = new ArrayList<>();

    /**
     * Static initializer block to populate the trusted channels list
     */
    static {
        // Add all trusted channels to the list
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trustedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Determines if the app is running on the main channel.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the app is running on the main channel, false otherwise
     */
    public static boolean isMainChannel(Context context) {
        String channelId = ChannelReader.getChannel(context);
        return channelId.equals(channelName);
    }

    /**
     * Determines if the app is running on a trusted channel.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the app is running on a trusted channel, false otherwise
     */
    public static boolean isTrustedChannel(Context context) {
        String channelId = ChannelReader.getChannel(context);
        
        // Check if channel is in our trusted channels list
        if (trustedChannels.contains(channelId)) {
            return true;
        }
        
        // Check if channel belongs to one of the channel groups
        return isOemChannelA(context) || isOemChannelB(context) || 
               isOemChannelC(context) || isOemChannelE(context) || 
               isOemChannelD(context);
    }

    /**
     * Checks if the current channel matches any channel of group A.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the channel matches a group A channel, false otherwise
     */
    public static boolean isOemChannelA(Context context) {
        String currentChannel = ChannelReader.getChannel(context);
        
        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;
        }
        
        return false;
    }

    /**
     * Checks if the current channel matches any channel of group B.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the channel matches a group B channel, false otherwise
     */
    public static boolean isOemChannelB(Context context) {
        String currentChannel = ChannelReader.getChannel(context);
        
        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;
        }

        return false;
    }

    public static boolean isChannelMatch(Context context) {
        String currentChannel = ChannelReader.getChannel(context);

        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel);
    }

    /**
     * Checks if the current channel matches any channel of group C.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the channel matches a group C channel, false otherwise
     */
    public static boolean isOemChannelC(Context context) {
        String currentChannel = ChannelReader.getChannel(context);
        
        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
        return false;
    }

    /**
     * Checks if the current channel matches any channel of group D.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the channel matches a group D channel, false otherwise
     */
    public static boolean isOemChannelD(Context context) {
        String currentChannel = ChannelReader.getChannel(context);

        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;
        }

        return false;
    }

    /**
     * Checks if the current channel matches any channel of group E.
     *
     * @param context Application context used to retrieve channel information
     * @return true if the channel matches a group E channel, false otherwise
     */
    public static boolean isOemChannelE(Context context) {
        String currentChannel = ChannelReader.getChannel(context);

        if (currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || currentChannel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel);
            return true;
        }

        return false;
    }

    /**
     * Gets the channel label for the current build configuration.
     *
     * @param context Application context
     * @return Channel label
     */
    public static String getChannelLabel(Context context) {
        String version = ConfigValues.appSubDirName;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Gets the default channel label without requiring context.
     *
     * @return Default channel label
     */
    public static String getDefaultChannelLabel() {
        String version = ConfigValues.appSubDirName;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Comprehensive eligibility check for channel-specific features.
     *
     * @param context Application context
     * @return true if all eligibility criteria are met
     */
    public static boolean isEligible(Context context) {
        boolean isDisableFlag = SettingsManager.getInstance().isDisabledFlag();

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialBuild()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isDisableFlag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isOemChannelB(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());
        return isSpecialBuild() && isDisableFlag && isOemChannelB(context) && isTargetManufacturer();
    }

    /**
     * Simpler version check for feature enablement.
     *
     * @return true if the version is allowed and the first-launch flag is set
     */
    public static boolean isFeatureEnabled() {
        boolean isFirstLaunch = SettingsManager.getInstance().isFirstLaunch();

        return isVersionAllowed() && isFirstLaunch;
    }

    /**
     * Checks if the app is built with a special version configuration.
     *
     * @return true if built with any of the special versions
     */
    public static boolean isSpecialBuild() {
        String version = ConfigValues.appSubDirName;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        return false;
    }

    /**
     * Determines if the current app version is allowed based on version and channel restrictions.
     *
     * @return true if the version is allowed, false otherwise
     */
    public static boolean isVersionAllowed() {
        String version = ConfigValues.appSubDirName;

        if (version.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && ChannelReader.getChannel(AppSystemUtils.getApplication()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        if (version.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the device manufacturer is the target manufacturer.
     *
     * @return true if the device is from the target manufacturer, false otherwise
     */
    public static boolean isTargetManufacturer() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Gets the channel label of the current configuration together with the main channel.
     *
     * @return List of channel identifiers
     */
    public static List<String> getChannelList() {
        List<String> channelList = new ArrayList<>();
        channelList.add(getChannelLabel(AppSystemUtils.getApplication()));
        channelList.add(channelName);

        return channelList;
    }

    /**
     * For one specific build configuration, depends on the guide flag; otherwise always allowed.
     *
     * @return false only for that configuration when the guide flag is off
     */
    public static boolean isAllowedVersion() {
        String version = ConfigValues.appSubDirName;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(version)) {
            boolean haveBox = SettingsManager.getInstance().shouldShowGuide();
            if (haveBox) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks if the current channel has special privileges.
     *
     * @param context Application context
     * @return true if the channel has special privileges
     */
    public static boolean isPrivilegedChannel(Context context) {
        String currentChannel = ChannelReader.getChannel(context);
        String accountId = ServiceRouter.getInstance().getAccountService().getToken();

        // Main channel checks
        if (channelName.equals(currentChannel)
                && channelName.equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // Special build configuration checks
        if (!ConfigValues.appSubDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && 
            !ConfigValues.appSubDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // Channel-specific checks
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        return false;
    }

    /**
     * Checks if the channel is whitelisted.
     *
     * @param context Application context
     * @return true if the channel is allowed, false otherwise
     */
    public static boolean isWhitelisted(Context context) {
        String currentChannel = ChannelReader.getChannel(context);

        // Main channel check
        if (channelName.equals(currentChannel)) {
            return true;
        }

        // Special build configuration checks
        if (!ConfigValues.appSubDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && 
            !ConfigValues.appSubDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // Channel-specific checks
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }

        return false;
    }

    /**
     * Checks if functionality should be restricted based on channel and account.
     *
     * @param context Application context
     * @return false if functionality should be restricted, true otherwise
     */
    public static boolean isNotRestricted(Context context) {
        String currentChannel = ChannelReader.getChannel(context);
        String accountId = ServiceRouter.getInstance().getAccountService().getToken();

        if (!ConfigValues.appSubDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && 
            !ConfigValues.appSubDirName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        // Special channels with special restrictions
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            return false;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            return false;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            return false;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            return false;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)
                && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountId)) {
            return false;
        }

        return true;
    }

    /**
     * Checks if the app version starts with a specific version prefix.
     *
     * @return true if the app version starts with the prefix
     */
    public static boolean isVersionPrefix() {
        return ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Checks if any special configuration is in effect based on version and channel.
     *
     * @return true if any special configuration is in effect
     */
    public static boolean isSpecialPlan() {
        boolean isDisableFlag = SettingsManager.getInstance().isDisabledFlag();

        if (!isDisableFlag) {
            return false;
        }

        if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }
            if (channelName.equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }

            return false;
        } else if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }
            return false;
        } else if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }
            return false;
        } else if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }
            return false;
        } else if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }

            if (channelName.equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }

            return false;
        } else if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }

            if (channelName.equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            }

            return false;
        } else if (ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || ConfigValues.appSubDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            } else if (channelName.equals(ChannelReader.getChannel(AppSystemUtils.getApplication()))) {
                return true;
            } else {
                return false;
            }
        }  else {
            return false;
        }
    }
}
