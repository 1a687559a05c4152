/*
 * Holds the string constants for web paths, keys and headers, plus four integer state codes. Each
 * string is built by passing two byte arrays to StringDecoder.decode. Interface fields are
 * implicitly public static final, so each string is decoded once, when its nested interface is
 * initialized, and is not decoded again at each use.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    /**
     * Callers get these values through field access. They are not compile-time constants because
     * they come from a method call.
     */
    interface WebPaths {
        String pathA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String pathB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String pathC = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * These keys are computed at run time, so they cannot serve as case labels in a switch
     * statement; callers must compare them with equals.
     */
    interface WebKeys {
        String keyA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyC = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyD = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyE = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyF = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyH = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyI = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyJ = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyK = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyL = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String keyM = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * These are initialized the same way as the keys: one decode call per field, run at interface
     * initialization.
     */
    interface WebHeaders {
        String headerA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String headerB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String headerC = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * These are compile-time int constants, so the compiler copies them into calling classes.
     * Changing a value therefore needs those callers to be recompiled.
     */
    interface WebStates {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }
}
