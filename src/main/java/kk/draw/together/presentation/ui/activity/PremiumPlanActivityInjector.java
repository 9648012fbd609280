/*
 * Cast target in Hilt_PremiumPlanActivity; inject fills a PremiumPlanActivity's members.
 */
package kk.draw.together.presentation.ui.activity;

public interface PremiumPlanActivityInjector {

  void inject(PremiumPlanActivity activity);
}
