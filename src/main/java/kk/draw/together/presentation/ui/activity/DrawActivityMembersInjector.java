/*
 * Static setters, one per DrawActivity dependency, each writing a single package-visible field of
 * the given instance directly. They share no state and can be called in any order. Each call
 * replaces the field's previous value, and a null argument is stored as is. The presenter setter
 * takes the concrete DrawPresenterImpl class rather than an interface.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;
import app.common.AnalyticsTracker;
import app.common.AppPreferences;
import app.common.FileUriProvider;

import app.drawing.presenter.DrawPresenterImpl;

public abstract class DrawActivityMembersInjector {
    public static void injectFileManager(DrawActivity instance, FileUriProvider fileManager) {
        instance.fileManager = fileManager;
    }

    public static void injectNavigatorManager(DrawActivity instance, ActivityLauncher navigatorManager) {
        instance.navigatorManager = navigatorManager;
    }

    public static void injectPreferencesManager(DrawActivity instance, AppPreferences preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectPresenter(DrawActivity instance, DrawPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    public static void injectTrackerManager(DrawActivity instance, AnalyticsTracker trackerManager) {
        instance.trackerManager = trackerManager;
    }
}
