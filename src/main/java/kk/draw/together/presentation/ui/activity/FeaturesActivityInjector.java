/*
 * Contract through which the component injects members into a FeaturesActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface FeaturesActivityInjector {

  void inject(FeaturesActivity activity);
}
