/*
 * Contract through which the component injects members into a DonateActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface DonateActivityInjector {

  void inject(DonateActivity activity);
}
