/*
 * Cast target in Hilt_RoomsActivity; inject fills a RoomsActivity's members.
 */
package kk.draw.together.presentation.ui.activity;

public interface RoomsActivityInjector {

  void inject(RoomsActivity activity);
}
