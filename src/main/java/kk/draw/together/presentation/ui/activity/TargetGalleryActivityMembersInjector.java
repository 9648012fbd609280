/*
 * Three static setters copy a Navigator, a LikeStateUpdater and AppPreferences into a
 * TargetGalleryActivity's fields, with the updater going into pagingManager. They touch separate
 * fields, so call order is free, and each replaces the prior value unchecked.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.AppPreferences;
import app.common.LikeStateUpdater;
import app.common.Navigator;

public abstract class TargetGalleryActivityMembersInjector {
    public static void injectNavigator(TargetGalleryActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPagingManager(TargetGalleryActivity instance, LikeStateUpdater pagingManager) {
        instance.pagingManager = pagingManager;
    }

    public static void injectPreferencesManager(TargetGalleryActivity instance, AppPreferences preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
