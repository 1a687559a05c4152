/*
 * A static-only helper whose private constructor blocks instances; decode ignores both of its
 * arguments.
 */
package com.syvetor.vipgift;

/**
 * The call that stands for the app's hidden strings. The hidden text is not kept in this
 * copy, so every hidden string comes out as the same empty string.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
