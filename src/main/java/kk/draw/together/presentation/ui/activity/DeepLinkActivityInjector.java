/*
 * Contract through which the component injects members into a DeepLinkActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface DeepLinkActivityInjector {

  void inject(DeepLinkActivity activity);
}
