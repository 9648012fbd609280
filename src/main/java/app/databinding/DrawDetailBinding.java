/*
 * Binds the activity_draw_detail screen layout, whose root must be a ConstraintLayout, exposing
 * sixteen child views plus the root again as rootLayout. The one-argument inflate inflates without
 * a parent; the three-argument one can attach to a parent; both end in bind. bind resolves the
 * children one by one in a fixed order. On the first absent id it leaves the block and throws a
 * NullPointerException that carries that id's resource name. Only when every lookup succeeds does
 * it call the private constructor, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;

import kk.draw.together.R;

public final class DrawDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ads library's AdView; bind accepts only a view of this class under this id.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LottieAnimationView animationViewLike;

  @NonNull
  public final AppCompatButton buttonDrawingDelete;

  @NonNull
  public final AppCompatButton buttonDrawingOthers;

  @NonNull
  public final AppCompatButton buttonDrawingTargetGallery1;

  @NonNull
  public final AppCompatButton buttonDrawingTargetGallery2;

  @NonNull
  public final LinearLayout containerDrawInfo;

  @NonNull
  public final LinearLayout containerDrawingFavorite;

  @NonNull
  public final ConstraintLayout containerDrawingLike;

  @NonNull
  public final SimpleDraweeView imageViewDrawing;

  @NonNull
  public final AppCompatImageView imageViewDrawingLike;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same ConstraintLayout
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView textViewDrawingDate;

  @NonNull
  public final AppCompatTextView textViewDrawingLikeCount;

  @NonNull
  public final AppCompatTextView textViewDrawingTime;

  @NonNull
  public final AppCompatTextView textViewDrawingUsers;

  /**
   * Private; the only caller is bind, after all sixteen lookups returned non-null.
   */
  private DrawDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LottieAnimationView animationViewLike,
      @NonNull AppCompatButton buttonDrawingDelete, @NonNull AppCompatButton buttonDrawingOthers,
      @NonNull AppCompatButton buttonDrawingTargetGallery1,
      @NonNull AppCompatButton buttonDrawingTargetGallery2,
      @NonNull LinearLayout containerDrawInfo, @NonNull LinearLayout containerDrawingFavorite,
      @NonNull ConstraintLayout containerDrawingLike,
      @NonNull SimpleDraweeView imageViewDrawing,
      @NonNull AppCompatImageView imageViewDrawingLike,
      @NonNull LottieAnimationView loadingView, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView textViewDrawingDate,
      @NonNull AppCompatTextView textViewDrawingLikeCount,
      @NonNull AppCompatTextView textViewDrawingTime,
      @NonNull AppCompatTextView textViewDrawingUsers) {
    this.rootView = rootView;
    this.adView = adView;
    this.animationViewLike = animationViewLike;
    this.buttonDrawingDelete = buttonDrawingDelete;
    this.buttonDrawingOthers = buttonDrawingOthers;
    this.buttonDrawingTargetGallery1 = buttonDrawingTargetGallery1;
    this.buttonDrawingTargetGallery2 = buttonDrawingTargetGallery2;
    this.containerDrawInfo = containerDrawInfo;
    this.containerDrawingFavorite = containerDrawingFavorite;
    this.containerDrawingLike = containerDrawingLike;
    this.imageViewDrawing = imageViewDrawing;
    this.imageViewDrawingLike = imageViewDrawingLike;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.textViewDrawingDate = textViewDrawingDate;
    this.textViewDrawingLikeCount = textViewDrawingLikeCount;
    this.textViewDrawingTime = textViewDrawingTime;
    this.textViewDrawingUsers = textViewDrawingUsers;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, as for a view that becomes a whole screen. Layout
    // params therefore come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it; the view is attached on the next
    // lines if asked, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_draw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.adView;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with a ClassCastException on assignment instead of breaking out.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.animationViewLike;
      LottieAnimationView animationViewLike = ViewBindings.findChildViewById(rootView, id);
      if (animationViewLike == null) {
        break missingId;
      }

      id = R.id.buttonDrawingDelete;
      AppCompatButton buttonDrawingDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawingDelete == null) {
        break missingId;
      }

      id = R.id.buttonDrawingOthers;
      AppCompatButton buttonDrawingOthers = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawingOthers == null) {
        break missingId;
      }

      id = R.id.buttonDrawingTargetGallery1;
      // The two gallery buttons have separate ids and separate checks. If only the second is
      // missing, id holds R.id.buttonDrawingTargetGallery2 at the break and the message names that
      // one.
      AppCompatButton buttonDrawingTargetGallery1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawingTargetGallery1 == null) {
        break missingId;
      }

      id = R.id.buttonDrawingTargetGallery2;
      AppCompatButton buttonDrawingTargetGallery2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrawingTargetGallery2 == null) {
        break missingId;
      }

      id = R.id.containerDrawInfo;
      LinearLayout containerDrawInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerDrawInfo == null) {
        break missingId;
      }

      id = R.id.containerDrawingFavorite;
      LinearLayout containerDrawingFavorite = ViewBindings.findChildViewById(rootView, id);
      if (containerDrawingFavorite == null) {
        break missingId;
      }

      id = R.id.containerDrawingLike;
      ConstraintLayout containerDrawingLike = ViewBindings.findChildViewById(rootView, id);
      if (containerDrawingLike == null) {
        break missingId;
      }

      id = R.id.imageViewDrawing;
      SimpleDraweeView imageViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawing == null) {
        break missingId;
      }

      id = R.id.imageViewDrawingLike;
      AppCompatImageView imageViewDrawingLike = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawingLike == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup and no change to id here; the root itself is reused. A root that is not a
      // ConstraintLayout throws a ClassCastException at this point, after the first twelve
      // children were already found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewDrawingDate;
      // The four text lookups run last. For example, if only textViewDrawingTime is absent, all
      // earlier views are found, id becomes R.id.textViewDrawingTime, the break skips
      // textViewDrawingUsers, and the message names the time view.
      AppCompatTextView textViewDrawingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingDate == null) {
        break missingId;
      }

      id = R.id.textViewDrawingLikeCount;
      AppCompatTextView textViewDrawingLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingLikeCount == null) {
        break missingId;
      }

      id = R.id.textViewDrawingTime;
      AppCompatTextView textViewDrawingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingTime == null) {
        break missingId;
      }

      id = R.id.textViewDrawingUsers;
      AppCompatTextView textViewDrawingUsers = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingUsers == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, so both fields point at one
      // object.
      return new DrawDetailBinding((ConstraintLayout) rootView, adView, animationViewLike,
          buttonDrawingDelete, buttonDrawingOthers, buttonDrawingTargetGallery1,
          buttonDrawingTargetGallery2, containerDrawInfo, containerDrawingFavorite,
          containerDrawingLike, imageViewDrawing, imageViewDrawingLike, loadingView, rootLayout,
          textViewDrawingDate, textViewDrawingLikeCount, textViewDrawingTime,
          textViewDrawingUsers);
    }
    // Converts the id that caused the break into its resource name. That name is the only clue in
    // the exception about which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
