/*
 * Binds the ad view, tab layout, toolbar and ViewPager2 of the activity_theme_gallery layout to
 * fields next to its ConstraintLayout root. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind looks up the four IDs in order and throws with the first
 * missing ID's resource name, so a returned instance has all four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import kk.draw.together.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityThemeGalleryBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound by R.id.adView, the same ID constant the blocks binding uses. Each bind searches only
   * under its own root, so the two do not clash.
   */
  public final AdView adView;

  public final TabLayout tabLayoutGallery;

  public final Toolbar toolbarGallery;

  public final ViewPager2 viewPagerGallery;

  private ActivityThemeGalleryBinding(ConstraintLayout rootView, AdView adView,
      TabLayout tabLayoutGallery, Toolbar toolbarGallery, ViewPager2 viewPagerGallery) {
    this.rootView = rootView;
    this.adView = adView;
    this.tabLayoutGallery = tabLayoutGallery;
    this.toolbarGallery = toolbarGallery;
    this.viewPagerGallery = viewPagerGallery;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityThemeGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityThemeGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so bind gets the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.activity_theme_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThemeGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.tabLayoutGallery;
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

      // Reached only after all four lookups return views. The cast then requires the layout root
      // to be a ConstraintLayout.
      return new ActivityThemeGalleryBinding((ConstraintLayout) rootView, adView, tabLayoutGallery,
          toolbarGallery, viewPagerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
