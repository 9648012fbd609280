/*
 * ActivityComponent implements this, which lets it inject RoomActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given RoomActivity instance.
 */
public interface RoomActivityInjector {

  void inject(RoomActivity activity);
}
