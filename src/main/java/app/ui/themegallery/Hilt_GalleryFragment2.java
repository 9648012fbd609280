package app.ui.themegallery;

import components.FragmentComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of GalleryFragment2: injects it through the fragment component (see HiltGalleryFragment).
 */
public abstract class Hilt_GalleryFragment2 extends HiltGalleryFragment {
  Hilt_GalleryFragment2() {
    super();
  }

  @Override
  protected void inject(FragmentComponent component) {
    component.inject(UnsafeCasts.<GalleryFragment2>unsafeCast(this));
  }
}
