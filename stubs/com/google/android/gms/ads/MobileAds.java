// Stand-in for the Google Mobile Ads SDK entry point (play-services-ads), written for this
// project: initialize does nothing, as there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(@NonNull Context context) {
        // No ad service to start.
    }
}
