/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder (not served by any registry here; the
 * ad service is not rebuilt). A request carries nothing, as no ad is ever loaded.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the device ID, unlike the real Builder.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
