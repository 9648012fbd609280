/*
 * Contract through which the component injects members into a GalleryActivity.
 */
package kk.draw.together.presentation.ui.activity;

public interface GalleryActivityInjector {

    void inject(GalleryActivity activity);
}
