/*
 * Static setters that place a FirebaseAuth, a FileUriProvider, an ActivityLauncher and an
 * AnalyticsTracker into the matching fields of a DrawDetailActivity. Each writes one field,
 * independent of the others, and replaces any earlier value without checks.
 */
package kk.draw.together.presentation.ui.activity;

import com.google.firebase.auth.FirebaseAuth;

import app.common.ActivityLauncher;
import app.common.AnalyticsTracker;
import app.common.FileUriProvider;

public abstract class DrawDetailActivityMembersInjector {
    public static void injectAuth(DrawDetailActivity instance, FirebaseAuth auth) {
        instance.auth = auth;
    }

    public static void injectFileManager(DrawDetailActivity instance, FileUriProvider fileManager) {
        instance.fileManager = fileManager;
    }

    public static void injectNavigatorManager(DrawDetailActivity instance, ActivityLauncher navigatorManager) {
        instance.navigatorManager = navigatorManager;
    }

    public static void injectTrackerManager(DrawDetailActivity instance, AnalyticsTracker trackerManager) {
        instance.trackerManager = trackerManager;
    }
}
