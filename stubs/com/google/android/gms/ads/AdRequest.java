// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here): a request with no options.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
