// Stand-in for the Google Mobile Ads AdListener, written for this project: banner events; each
// does nothing unless overridden. The stand-in AdView only ever reports onAdFailedToLoad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
