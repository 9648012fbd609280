// Stand-in for the Google Mobile Ads FullScreenContentCallback, written for this project: told
// when a full-screen ad is dismissed. Stand-in interstitials never load, so it is not called in
// the app's flow.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
