/*
 * Contract through which the component injects members into a BlocksActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface BlocksActivityInjector {

  void inject(BlocksActivity activity);
}
