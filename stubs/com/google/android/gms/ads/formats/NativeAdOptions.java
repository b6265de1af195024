// Stand-in for Google Mobile Ads' native-ad options: the default ones the splash builds.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
