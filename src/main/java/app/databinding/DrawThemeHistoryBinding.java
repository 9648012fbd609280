/*
 * Binds the activity_draw_theme_history screen layout, a ConstraintLayout root with six children:
 * an ad view, a LinearLayout holding empty-state views, a text view, a Lottie animation, a
 * progress bar and a RecyclerView. The one-argument inflate calls the three-argument one with no
 * parent, which inflates and then calls bind. bind looks each child up by id in the listed order
 * and throws a NullPointerException naming the first id not found; otherwise it builds the
 * binding.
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

public final class DrawThemeHistoryBinding {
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
   * Private and reached only from bind after every child was found, so each final field is
   * non-null for the binding's lifetime.
   */
  private DrawThemeHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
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
  public static DrawThemeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, nothing is attached and layout params come only
    // from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawThemeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done explicitly below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_draw_theme_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawThemeHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.adView;
      // Each lookup assigns to a typed local. A view found under the id but of another class
      // therefore throws a ClassCastException at the assignment rather than breaking out.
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
      // If emptyView is the first missing view, id is R.id.emptyView when the block exits,
      // progress and recyclerView are not searched, and the message names emptyView.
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

      // The root is cast only after all six lookups passed; a non-ConstraintLayout root fails here
      // with a ClassCastException.
      return new DrawThemeHistoryBinding((ConstraintLayout) rootView, adView, emptyContainer,
          emptyTextView, emptyView, progress, recyclerView);
    }
    // Resolves the id left behind by the break into a resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
