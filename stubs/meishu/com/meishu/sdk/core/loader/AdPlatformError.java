/* Stand-in for the Meishu ad SDK's platform error (no registry serves the SDK): message and code. */
package com.meishu.sdk.core.loader;

public class AdPlatformError {

    private final String message;
    private final Integer code;

    public AdPlatformError(String message, Integer code) {
        this.message = message;
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
