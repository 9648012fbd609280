// Stand-in for the Firebase Analytics SDK's FirebaseAnalytics, written for this project: there is
// no analytics service here, so the user id and events are accepted and dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return INSTANCE;
    }

    public void setUserId(@Nullable String id) {
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
    }
}
