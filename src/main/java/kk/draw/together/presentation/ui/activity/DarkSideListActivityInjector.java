/*
 * ActivityComponent implements this, which lets it inject DarkSideListActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given DarkSideListActivity instance.
 */
public interface DarkSideListActivityInjector {

  void inject(DarkSideListActivity activity);
}
