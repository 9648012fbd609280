/*
 * Binds activity_my_gallery, a ConstraintLayout screen with an AdView, a
 * ContentLoadingProgressBar, empty-state views (a LinearLayout, a text view and a Lottie view), a
 * Material TabLayout, an appcompat Toolbar and a ViewPager2. A parentless inflate and a
 * three-argument inflate both hand the new tree to bind. bind resolves eight child IDs in a fixed
 * sequence, returning an instance only when every one is found and otherwise throwing with the
 * first missing name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class MyGalleryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final LottieAnimationView emptyView;

  /**
   * This field is filled from the ID linearLayoutGalleyEmpty, so the layout has to be searched by
   * that ID.
   */
  @NonNull
  public final LinearLayout galleryEmptyLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. Code that takes it must
   * expect the appcompat type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private MyGalleryBinding(@NonNull final ConstraintLayout rootView, @NonNull final AdView adView,
      @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final AppCompatTextView emptyTextView, @NonNull final LottieAnimationView emptyView,
      @NonNull final LinearLayout galleryEmptyLayout, @NonNull final TabLayout tabLayout,
      @NonNull final Toolbar toolbar, @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.progressBar = progressBar;
    this.emptyTextView = emptyTextView;
    this.emptyView = emptyView;
    this.galleryEmptyLayout = galleryEmptyLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGalleryBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGalleryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is not attached here, and parent is used only for its layout parameters. The
    // optional addView needs parent to be non-null.
    final View root = inflater.inflate(R.layout.activity_my_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGalleryBinding bind(@NonNull final View rootView) {
    int id;
    // Eight sequential lookups each set id before searching. For instance, if tabLayoutGallery is
    // absent, the block exits after the sixth lookup with id still holding that ID, and the
    // Toolbar and ViewPager2 lookups are skipped.
    missingId: {
      id = R.id.adView;
      final AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      final ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      final AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      final LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.linearLayoutGalleyEmpty;
      final LinearLayout galleryEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryEmptyLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutGallery;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarGallery;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerGallery;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MyGalleryBinding((ConstraintLayout) rootView, adView, progressBar, emptyTextView,
          emptyView, galleryEmptyLayout, tabLayout, toolbar, viewPager);
    }
    // The resource name of the unresolved ID is used so the error names the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
