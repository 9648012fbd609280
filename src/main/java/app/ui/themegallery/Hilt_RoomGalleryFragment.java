/*
 * Gives RoomGalleryFragment its injection step: the inherited inject hook passes this instance,
 * cast to RoomGalleryFragment, to the fragment component.
 */
package app.ui.themegallery;

import components.FragmentComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of RoomGalleryFragment: injects it through the fragment component (see HiltGalleryFragment).
 */
public abstract class Hilt_RoomGalleryFragment extends HiltGalleryFragment {
  /**
   * Package-private, so only classes in app.ui.themegallery can extend this base.
   */
  Hilt_RoomGalleryFragment() {
    super();
  }

  @Override
  protected void inject(FragmentComponent component) {
    component.inject(UnsafeCasts.<RoomGalleryFragment>unsafeCast(this));
  }
}
