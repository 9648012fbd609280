/*
 * Gives ThemeGalleryFragment its injection step: the inherited inject hook passes this instance,
 * cast to ThemeGalleryFragment, to the fragment component.
 */
package app.ui.themegallery;

import components.FragmentComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ThemeGalleryFragment: injects it through the fragment component (see HiltGalleryFragment).
 */
public abstract class Hilt_ThemeGalleryFragment extends HiltGalleryFragment {
  /**
   * Package-private, so only classes in app.ui.themegallery can extend this base.
   */
  Hilt_ThemeGalleryFragment() {
    super();
  }

  @Override
  protected void inject(FragmentComponent component) {
    component.inject(UnsafeCasts.<ThemeGalleryFragment>unsafeCast(this));
  }
}
