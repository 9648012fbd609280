// Stand-in for the Firebase Crashlytics SDK's FirebaseCrashlytics, written for this project:
// there is no crash reporting service here, so enabling collection does nothing.
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, while the SDK turns automatic crash data collection on or off with this
     * flag.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
