/*
 * Contract through which the component injects members into a DrawDetailActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface DrawDetailActivityInjector {

  void inject(DrawDetailActivity activity);
}
