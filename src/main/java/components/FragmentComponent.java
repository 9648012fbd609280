/*
 * Declares one inject overload per gallery fragment. Each Hilt_ base class calls the overload for
 * its own subclass, chosen at compile time by the type of its cast.
 */
package components;

import app.ui.themegallery.GalleryFragment;
import app.ui.themegallery.MyGalleryFragment;
import app.ui.themegallery.RoomGalleryFragment;
import app.ui.themegallery.ThemeGalleryFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Injects the gallery fragments; their view models come from the activity's factory.
 */
public abstract class FragmentComponent
    implements dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {

  /**
   * Overloads resolve on the static type, so the cast to GalleryFragment in Hilt_GalleryFragment
   * selects this one.
   */
  public abstract void inject(GalleryFragment fragment);

  public abstract void inject(MyGalleryFragment fragment);

  public abstract void inject(RoomGalleryFragment fragment);

  public abstract void inject(ThemeGalleryFragment fragment);
}
