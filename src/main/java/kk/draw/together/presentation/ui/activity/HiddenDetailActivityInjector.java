/*
 * ActivityComponent implements this, which lets it inject HiddenDetailActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given HiddenDetailActivity instance.
 */
public interface HiddenDetailActivityInjector {

  void inject(HiddenDetailActivity activity);
}
