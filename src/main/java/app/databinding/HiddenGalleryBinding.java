/*
 * Binds activity_hidden_gallery, a ConstraintLayout screen holding a Google Mobile Ads AdView, a
 * ContentLoadingProgressBar, an empty-state group (a LinearLayout, a text view and a Lottie view)
 * and a RecyclerView. Besides the three-argument inflate, it offers a one-argument form that
 * builds a tree with no parent. bind looks up the six child IDs in order and returns an instance
 * only when all of them are present. Otherwise it throws with the name of the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class HiddenGalleryBinding {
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
   * This field is filled from the view with ID linearLayoutHiddenGalleyEmpty, so search the layout
   * by that ID rather than by the field name.
   */
  @NonNull
  public final LinearLayout hiddenGalleryEmptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private HiddenGalleryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AdView adView, @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final AppCompatTextView emptyTextView, @NonNull final LottieAnimationView emptyView,
      @NonNull final LinearLayout hiddenGalleryEmptyLayout, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.progressBar = progressBar;
    this.emptyTextView = emptyTextView;
    this.emptyView = emptyView;
    this.hiddenGalleryEmptyLayout = hiddenGalleryEmptyLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenGalleryBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenGalleryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done only by the addView below, which needs
    // a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_hidden_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenGalleryBinding bind(@NonNull final View rootView) {
    int id;
    // id is updated before each of the six searches, so leaving this labeled block early leaves id
    // pointing at the view that could not be found.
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

      id = R.id.linearLayoutHiddenGalleyEmpty;
      final LinearLayout hiddenGalleryEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenGalleryEmptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewHiddenGallery;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new HiddenGalleryBinding((ConstraintLayout) rootView, adView, progressBar,
          emptyTextView, emptyView, hiddenGalleryEmptyLayout, recyclerView);
    }
    // The message carries the resource name of the missing ID, not its number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
