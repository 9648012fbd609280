/*
 * Binds the item_dark_side_user_gallery layout: a ConstraintLayout root holding an image view, a
 * progress bar and two text views. inflate creates the tree and passes it to bind. bind finds each
 * child by id in declaration order and stops at the first one missing, throwing a
 * NullPointerException that carries that id's resource name. The binding is built only when all
 * four children were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import kk.draw.together.R;

public final class DarkSideUserGalleryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageViewGallery;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final AppCompatTextView textViewPart;

  @NonNull
  public final AppCompatTextView textViewPartner;

  /**
   * Private, and called only from bind once every view was found, so all fields are non-null.
   */
  private DarkSideUserGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageViewGallery, @NonNull ContentLoadingProgressBar progress,
      @NonNull AppCompatTextView textViewPart, @NonNull AppCompatTextView textViewPartner) {
    this.rootView = rootView;
    this.imageViewGallery = imageViewGallery;
    this.progress = progress;
    this.textViewPart = textViewPart;
    this.textViewPartner = textViewPartner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkSideUserGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; with attachToParent true the
    // next line adds the view, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.item_dark_side_user_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkSideUserGalleryItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.imageViewGallery;
      // Order matters for the error. If progress is missing, id holds R.id.progress at the break
      // and both text views are never looked up, so only the first absent view is ever reported.
      SimpleDraweeView imageViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGallery == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textViewPart;
      AppCompatTextView textViewPart = ViewBindings.findChildViewById(rootView, id);
      if (textViewPart == null) {
        break missingId;
      }

      id = R.id.textViewPartner;
      AppCompatTextView textViewPartner = ViewBindings.findChildViewById(rootView, id);
      if (textViewPartner == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as a ClassCastException only when
      // all children exist.
      return new DarkSideUserGalleryItemBinding((ConstraintLayout) rootView, imageViewGallery,
          progress, textViewPart, textViewPartner);
    }
    // getResourceName maps the id that caused the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
