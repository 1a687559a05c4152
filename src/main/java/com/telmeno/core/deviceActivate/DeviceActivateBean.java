/*
 * A plain mutable holder, filled by DeviceActivateManager.parse or built with just a code for
 * failures. Negative codes are made locally; any other code is the server's answer code or a
 * JsonPost.StatusException's status.
 */
package com.telmeno.core.deviceActivate;

/**
 * The result of a device activation. {@code code} is 200 when the server accepted the device;
 * any other value means the activation failed and the other fields keep their defaults.
 */
public class DeviceActivateBean {

    /** The server did not answer or the answer could not be read. */
    public static final int CODE_NETWORK_ERROR = -1;
    /** The answer was not the expected JSON. */
    public static final int CODE_PARSE_ERROR = -2;
    /** The SDK was not fully started, or the request could not be formed. */
    public static final int CODE_NOT_READY = -3;
    public static final int CODE_SUCCESS = 200;

    /**
     * Stays 0 with the no-argument constructor, which matches none of the named codes.
     */
    public int code;
    /** Whether the install counts as natural (not ad-attributed) traffic. */
    public boolean isNatureChannel;
    /** The channel the server attributes the install to. */
    public String activityChannel;
    /**
     * 0 when the server sends none.
     */
    public int attributionCount;
    /** The attribution strategy the server names in its answer ("winningIdea"); null when it names none. */
    public String winningIdea;

    public DeviceActivateBean() {
    }

    public DeviceActivateBean(int code) {
        this.code = code;
    }

    public boolean isNature() {
        return isNatureChannel;
    }
}
