// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback, written for this project: told
// whether an interstitial loaded. The stand-in InterstitialAd.load always answers
// onAdFailedToLoad.
package com.google.android.gms.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
