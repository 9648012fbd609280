/*
 * Binds item_feature_more, a ConstraintLayout root with a single button, and exposes the button as
 * moreButton. inflate creates the tree and bind confirms the button is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class FeatureMoreItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton moreButton;

  private FeatureMoreItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton moreButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureMoreItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets parent only to derive layout parameters. Attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_feature_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureMoreItemBinding bind(@NonNull final View rootView) {
    // Only one child is required, so it is checked inline. If moreView is absent, bind throws with
    // that ID's resource name instead of returning.
    final int id = R.id.moreView;
    final AppCompatButton moreButton = ViewBindings.findChildViewById(rootView, id);
    if (moreButton == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
    return new FeatureMoreItemBinding((ConstraintLayout) rootView, moreButton);
  }
}
