/*
 * Finds six child views of the activity_target_gallery layout by id and holds them as final fields
 * under a ConstraintLayout root. Either inflate method inflates that layout and then calls bind,
 * which may also be called directly with an inflated view. bind stops at the first id that is not
 * found and throws a NullPointerException naming it, so a returned binding has every field set.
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

import kk.draw.together.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityTargetGalleryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final LottieAnimationView emptyView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityTargetGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView adView, @NonNull LinearLayout emptyContainer,
      @NonNull AppCompatTextView emptyTextView, @NonNull LottieAnimationView emptyView,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.emptyContainer = emptyContainer;
    this.emptyTextView = emptyTextView;
    this.emptyView = emptyView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root; the parent only supplies
    // layout params here, and is added to below when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_target_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetGalleryBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Each id is written to the shared variable before its lookup; if, say, emptyView is absent,
    // id still holds R.id.emptyView when the block is left, and the three earlier views found are
    // discarded.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new ActivityTargetGalleryBinding((ConstraintLayout) rootView, adView, emptyContainer,
          emptyTextView, emptyView, progress, recyclerView);
    }
    // Turns the remembered id into a resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
