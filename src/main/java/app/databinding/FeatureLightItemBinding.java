/*
 * Binds item_feature_light, a ConstraintLayout root with one button, and exposes the button as
 * featureButton. inflate creates the tree and bind checks that the button is there.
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

public final class FeatureLightItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton featureButton;

  private FeatureLightItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton featureButton) {
    this.rootView = rootView;
    this.featureButton = featureButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureLightItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call.
    final View root = inflater.inflate(R.layout.item_feature_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureLightItemBinding bind(@NonNull final View rootView) {
    // With only one required child, a plain null check takes the place of the labeled block. A
    // missing featureView throws immediately, and the message names it.
    final int id = R.id.featureView;
    final AppCompatButton featureButton = ViewBindings.findChildViewById(rootView, id);
    if (featureButton == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new FeatureLightItemBinding((ConstraintLayout) rootView, featureButton);
  }
}
