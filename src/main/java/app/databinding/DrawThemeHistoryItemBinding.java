/*
 * Wraps the item_draw_theme_history layout, whose ConstraintLayout root holds a delete icon and
 * three text views, and exposes each of them as a final field. A caller can call inflate, which
 * builds the tree and passes it to bind, or can pass an already inflated tree to bind directly.
 * bind looks up all four children by ID and creates an instance only when every one of them is
 * found.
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

public final class DrawThemeHistoryItemBinding {
  /**
   * Top of the bound tree. It is the only view not found by ID, and getRoot returns it so callers
   * can attach or show the whole item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteView;

  @NonNull
  public final AppCompatTextView createdAtText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView userNameText;

  private DrawThemeHistoryItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView deleteView, @NonNull final AppCompatTextView createdAtText,
      @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView userNameText) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.createdAtText = createdAtText;
    this.titleText = titleText;
    this.userNameText = userNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawThemeHistoryItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters. Attaching happens
    // separately below, which means parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.item_draw_theme_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawThemeHistoryItemBinding bind(@NonNull final View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first view that was not found, checked in field order.
    missingId: {
      id = R.id.deleteView;
      final AppCompatImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.textViewDrawThemeHistoryCreatedAt;
      final AppCompatTextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.textViewDrawThemeHistoryTitle;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textViewDrawThemeHistoryUserName;
      final AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new DrawThemeHistoryItemBinding((ConstraintLayout) rootView, deleteView, createdAtText,
          titleText, userNameText);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message tells
    // which required view the tree lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
