// Stand-in for the Google Mobile Ads SDK's initialization status (the SDK is not served here): no ad
// network exists, so it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
