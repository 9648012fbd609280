/*
 * Binds the item_theme layout, a ConstraintLayout root with a delete image and a theme text view
 * beneath it. inflate creates the view under the given parent and calls bind. bind finds both
 * children by ID and throws with the missing view's resource name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kk.draw.together.R;

public final class ThemeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewDelete;

  @NonNull
  public final AppCompatTextView textViewTheme;

  private ThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewDelete,
      @NonNull AppCompatTextView textViewTheme) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.textViewTheme = textViewTheme;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added to parent after inflation, which dereferences
    // parent; a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageViewDelete is checked first, so if both views are missing, the message names
      // imageViewDelete.
      id = R.id.imageViewDelete;
      AppCompatImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewTheme;
      AppCompatTextView textViewTheme = ViewBindings.findChildViewById(rootView, id);
      if (textViewTheme == null) {
        break missingId;
      }

      return new ThemeItemBinding((ConstraintLayout) rootView, imageViewDelete, textViewTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
