/*
 * Cast target in Hilt_TopActivity; inject fills a TopActivity's members.
 */
package kk.draw.together.presentation.ui.activity;

public interface TopActivityInjector {

    void inject(TopActivity activity);
}
