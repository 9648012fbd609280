/*
 * Binds activity_like_galley, a ConstraintLayout screen with an AdView, an empty-state container
 * with its text and Lottie views, a ContentLoadingProgressBar and a RecyclerView. It offers a
 * parentless one-argument inflate and a three-argument inflate, and both end in bind. bind
 * resolves six children in declared order, builds the instance only when all six exist, and
 * otherwise throws with the first missing resource name.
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

public final class LikeGalleryBinding {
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

  /**
   * This field is bound from the ID progress, not from contentLoadingProgressBar as in the other
   * gallery screens here.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private LikeGalleryBinding(@NonNull final ConstraintLayout rootView, @NonNull final AdView adView,
      @NonNull final LinearLayout emptyContainer, @NonNull final AppCompatTextView emptyTextView,
      @NonNull final LottieAnimationView emptyView,
      @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.emptyContainer = emptyContainer;
    this.emptyTextView = emptyTextView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeGalleryBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout parameters, and placing
    // it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeGalleryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so any attaching happens only through addView below, which requires a
    // non-null parent.
    final View root = inflater.inflate(R.layout.activity_like_galley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeGalleryBinding bind(@NonNull final View rootView) {
    int id;
    // Every lookup first writes its ID to id. A break therefore leaves id naming the view that
    // failed, so the message below is accurate.
    missingId: {
      id = R.id.adView;
      final AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      final LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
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

      id = R.id.progress;
      final ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LikeGalleryBinding((ConstraintLayout) rootView, adView, emptyContainer,
          emptyTextView, emptyView, progressBar, recyclerView);
    }
    // The failing ID is turned into its resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
