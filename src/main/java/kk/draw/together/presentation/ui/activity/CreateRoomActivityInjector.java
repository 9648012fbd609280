/*
 * Contract through which the component injects members into a CreateRoomActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface CreateRoomActivityInjector {

  void inject(CreateRoomActivity activity);
}
