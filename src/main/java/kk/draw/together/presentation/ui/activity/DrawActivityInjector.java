/*
 * Contract through which the component injects members into a DrawActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface DrawActivityInjector {

    void inject(DrawActivity activity);
}
