/*
 * checkNature builds one from the server's flag; the checker's answer, not this field, decides the
 * result kept.
 */
package com.telmeno.core.deviceActivate;

/**
 * The SDK's own judgement (from the activation answer) of whether the install is natural
 * traffic, handed to the host's {@code unnamed.ChannelChecker} for the final word.
 */
public class PrejudgeNatureBean {

    public boolean isNatureChannel;

    public PrejudgeNatureBean(boolean isNatureChannel) {
        this.isNatureChannel = isNatureChannel;
    }
}
