/* Stand-in for the OPPO (heytap) ad SDK's init parameters (no registry serves the SDK). */
package com.heytap.msp.mobad.api;

public class InitParams {

    private final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
