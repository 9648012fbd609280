/*
 * Binds the activity_features screen layout: a ConstraintLayout root with an ad view, a
 * LinearLayout, a text view, a Lottie animation, a progress bar and a RecyclerView. inflate
 * without a parent delegates to the parent-aware inflate. That one inflates the layout and hands
 * the tree to bind. bind resolves the six children by id in a fixed order and either returns the
 * binding or throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import kk.draw.together.R;

public final class FeaturesBinding {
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

  /**
   * Only bind calls this private constructor, after all six lookups succeeded, so none of the
   * final fields is null.
   */
  private FeaturesBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout emptyContainer, @NonNull AppCompatTextView emptyTextView,
      @NonNull LottieAnimationView emptyView, @NonNull ContentLoadingProgressBar progress,
      @NonNull RecyclerView recyclerView) {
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
  public static FeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is not attached anywhere and takes its layout
    // params only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent here only derives layout params; the explicit addView below attaches,
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.adView;
      // findChildViewById is generic, so the assignment to a typed local throws a
      // ClassCastException if the view under this id has another class.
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
      // If emptyTextView is the first absent view, id is R.id.emptyTextView at the break. The
      // three later lookups are skipped and the message names emptyTextView.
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

      // The root is cast only after every child was found; a root of another type throws a
      // ClassCastException here.
      return new FeaturesBinding((ConstraintLayout) rootView, adView, emptyContainer, emptyTextView,
          emptyView, progress, recyclerView);
    }
    // Maps the id that caused the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
