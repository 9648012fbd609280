/*
 * Static setters fill five fields of a TopActivity: FirebaseAuth, Navigator, ActivityLauncher,
 * AnalyticsTracker and TextValidator. Each writes only its own field, so they may run in any
 * order, and a repeated call simply replaces the earlier value. A Navigator and an
 * ActivityLauncher are kept side by side.
 */
package kk.draw.together.presentation.ui.activity;

import com.google.firebase.auth.FirebaseAuth;

import app.common.ActivityLauncher;
import app.common.AnalyticsTracker;
import app.common.Navigator;
import app.common.TextValidator;

public abstract class TopActivityMembersInjector {
    /**
     * Named for auth, but it writes the field firebaseAuth.
     */
    public static void injectAuth(TopActivity instance, FirebaseAuth firebaseAuth) {
        instance.firebaseAuth = firebaseAuth;
    }

    public static void injectNavigator(TopActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectNavigatorManager(TopActivity instance, ActivityLauncher navigatorManager) {
        instance.navigatorManager = navigatorManager;
    }

    public static void injectTrackerManager(TopActivity instance, AnalyticsTracker trackerManager) {
        instance.trackerManager = trackerManager;
    }

    public static void injectValidatorManager(TopActivity instance, TextValidator validatorManager) {
        instance.validatorManager = validatorManager;
    }
}
