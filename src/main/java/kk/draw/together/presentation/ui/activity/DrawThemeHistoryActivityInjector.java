/*
 * Contract through which the component injects members into a DrawThemeHistoryActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface DrawThemeHistoryActivityInjector {

  void inject(DrawThemeHistoryActivity activity);
}
