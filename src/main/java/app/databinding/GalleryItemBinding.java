/*
 * Binds item_gallery, whose ConstraintLayout root holds a Fresco SimpleDraweeView for the picture,
 * a Lottie animation view and a rank text view. inflate produces the tree and passes it to bind.
 * bind resolves the three children in order and builds an instance only if all of them exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class GalleryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final AppCompatTextView rankText;

  private GalleryItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SimpleDraweeView imageView, @NonNull final LottieAnimationView loadingView,
      @NonNull final AppCompatTextView rankText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.rankText = rankText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated without attaching, and parent is used only for its layout parameters.
    // The optional addView that follows needs parent to be non-null.
    final View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup records its ID in id first. A break out of this block then reports the exact
    // view that was missing, checked in the order imageViewGallery, loadingView, textViewRank.
    missingId: {
      id = R.id.imageViewGallery;
      final SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      final LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textViewRank;
      final AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GalleryItemBinding((ConstraintLayout) rootView, imageView, loadingView, rankText);
    }
    // The numeric ID is converted to its resource name so the exception identifies the missing
    // view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
