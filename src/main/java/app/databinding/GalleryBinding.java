/*
 * Binds the activity_gallery screen layout, a ConstraintLayout root containing an ad view, a
 * TabLayout, a Toolbar and a ViewPager2. The one-argument inflate delegates with no parent, and
 * the three-argument one inflates and then calls bind. bind finds the four children by id in order
 * and throws a NullPointerException with the first missing id's resource name, or else builds the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import kk.draw.together.R;

public final class GalleryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TabLayout tabLayoutGallery;

  @NonNull
  public final Toolbar toolbarGallery;

  @NonNull
  public final ViewPager2 viewPagerGallery;

  /**
   * Private; bind calls it only after all four lookups returned views, so every field is non-null.
   */
  private GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull TabLayout tabLayoutGallery, @NonNull Toolbar toolbarGallery,
      @NonNull ViewPager2 viewPagerGallery) {
    this.rootView = rootView;
    this.adView = adView;
    this.tabLayoutGallery = tabLayoutGallery;
    this.toolbarGallery = toolbarGallery;
    this.viewPagerGallery = viewPagerGallery;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used just for layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.tabLayoutGallery;
      // Order decides the error. If the tab layout and toolbar are both absent, id is
      // R.id.tabLayoutGallery when the block exits, so only the tab layout is reported.
      TabLayout tabLayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutGallery == null) {
        break missingId;
      }

      id = R.id.toolbarGallery;
      Toolbar toolbarGallery = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGallery == null) {
        break missingId;
      }

      id = R.id.viewPagerGallery;
      ViewPager2 viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGallery == null) {
        break missingId;
      }

      // The root cast happens only after all children were found; a wrong root type throws a
      // ClassCastException instead of the missing-view message.
      return new GalleryBinding((ConstraintLayout) rootView, adView, tabLayoutGallery,
          toolbarGallery, viewPagerGallery);
    }
    // Converts the id left by the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
