/*
 * ActivityComponent implements this, which lets it inject LikeGalleyActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given LikeGalleyActivity instance.
 */
public interface LikeGalleyActivityInjector {

  void inject(LikeGalleyActivity activity);
}
