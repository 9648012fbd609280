/*
 * Gives GalleryFragment its injection step: the inherited inject hook passes this instance, cast
 * to GalleryFragment, to the fragment component.
 */
package app.ui.themegallery;

import components.FragmentComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of GalleryFragment: injects it through the fragment component (see HiltGalleryFragment).
 */
public abstract class Hilt_GalleryFragment extends HiltGalleryFragment {
  /**
   * Package-private, so only classes in app.ui.themegallery can extend this base.
   */
  Hilt_GalleryFragment() {
    super();
  }

  @Override
  protected void inject(FragmentComponent component) {
    component.inject(UnsafeCasts.<GalleryFragment>unsafeCast(this));
  }
}
