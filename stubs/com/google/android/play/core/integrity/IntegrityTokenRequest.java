// Stand-in for Play Integrity's IntegrityTokenRequest (com.google.android.play:integrity, not served here).
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {
    private IntegrityTokenRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The nonce is dropped; the request carries nothing.
         */
        public Builder setNonce(String nonce) {
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest();
        }
    }
}
