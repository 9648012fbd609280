// Stand-in for the AdMob mediation adapter class (com.google.ads.mediation.admob.AdMobAdapter),
// written for this project. The app only names the class, as the key of the network extras
// (AdRequest.Builder.addNetworkExtrasBundle); it does nothing.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    public AdMobAdapter() {
    }
}
