/*
 * Gives MyGalleryFragment its injection step: the inherited inject hook passes this instance, cast
 * to MyGalleryFragment, to the fragment component.
 */
package app.ui.themegallery;

import components.FragmentComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MyGalleryFragment: injects it through the fragment component (see HiltGalleryFragment).
 */
public abstract class Hilt_MyGalleryFragment extends HiltGalleryFragment {
  /**
   * Package-private, so only classes in app.ui.themegallery can extend this base.
   */
  Hilt_MyGalleryFragment() {
    super();
  }

  @Override
  protected void inject(FragmentComponent component) {
    component.inject(UnsafeCasts.<MyGalleryFragment>unsafeCast(this));
  }
}
