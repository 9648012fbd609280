/*
 * Holds typed references to the four child views of the item_dark_side_gallery layout, whose root
 * must be a ConstraintLayout. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. Every reference is final, so a binding stays tied to the tree it was made
 * from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import kk.draw.together.R;

public final class DarkSideGalleryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class carrying this id is accepted.
   */
  @NonNull
  public final View alreadyView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final AppCompatImageView imageViewFreeze;

  @NonNull
  public final SimpleDraweeView imageViewGallery;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded, so no field
   * ends up null.
   */
  private DarkSideGalleryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View alreadyView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull AppCompatImageView imageViewFreeze, @NonNull SimpleDraweeView imageViewGallery) {
    this.rootView = rootView;
    this.alreadyView = alreadyView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.imageViewFreeze = imageViewFreeze;
    this.imageViewGallery = imageViewGallery;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkSideGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it; attaching is a separate step, and a
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_dark_side_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkSideGalleryItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.alreadyView;
      // Lookups stop at the first miss. If imageViewFreeze is absent, id still holds
      // R.id.imageViewFreeze when the block exits, so the message names that view and
      // imageViewGallery is never searched.
      View alreadyView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyView == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewFreeze;
      AppCompatImageView imageViewFreeze = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFreeze == null) {
        break missingId;
      }

      id = R.id.imageViewGallery;
      SimpleDraweeView imageViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGallery == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      return new DarkSideGalleryItemBinding((ConstraintLayout) rootView, alreadyView,
          contentLoadingProgressBar, imageViewFreeze, imageViewGallery);
    }
    // Turns the numeric id left in id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
