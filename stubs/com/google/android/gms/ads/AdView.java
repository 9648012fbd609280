// Stand-in for the Google Mobile Ads banner view (AdView), written for this project: a real,
// empty FrameLayout a layout can hold. loadAd never fills it: it reports onAdFailedToLoad (no
// fill) to the listener on the main looper, so the caller hides the banner and goes on. An
// "adUnitId" attribute in the app namespace (res-auto) is read if the layout sets one.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private AdListener adListener;
    @Nullable
    private String adUnitId;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            adUnitId = attrs.getAttributeValue(APP_NS, "adUnitId");
        }
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    @Nullable
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Null until set (by setAdUnitId or the layout). */
    public String getAdUnitId() {
        return adUnitId;
    }

    /** No ad is served: the listener set at load time hears onAdFailedToLoad on the main looper. */
    public void loadAd(@NonNull AdRequest adRequest) {
        // Neither the ad unit id nor the ad size is checked here, whereas the Mobile Ads SDK
        // throws IllegalStateException when either is unset at loadAd.
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        // Code 3: no fill (the request was fine, no ad came back).
        final LoadAdError noFill = new LoadAdError(3, "Ads stand-in: no ads are served here",
                "com.google.android.gms.ads");
        mainHandler.post(() -> listener.onAdFailedToLoad(noFill));
    }
}
