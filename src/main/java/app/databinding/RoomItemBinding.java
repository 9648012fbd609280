/*
 * Gives typed access to the item_room layout: a CardView root with twelve child views, namely five
 * text views, five image views, a RecyclerView and a ConstraintLayout container. The
 * three-argument inflate creates the tree under a given parent and passes it to bind. bind
 * resolves the twelve IDs one after another and returns a binding only when every lookup succeeds.
 * Unlike PremiumPlanBinding, ProfileBinding, QuizBinding and RoomBinding, this class has no
 * one-argument inflate, so a caller always states the parent and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kk.draw.together.R;

/**
 * Each instance ties its fields to one inflated card. Because the fields are final, a different
 * card needs its own bind call.
 */
public final class RoomItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout containerRoomDescription;

  @NonNull
  public final AppCompatImageView imageViewDescriptionLabel;

  @NonNull
  public final AppCompatImageView imageViewRoomNameLabel;

  @NonNull
  public final AppCompatImageView imageViewRoomOption;

  @NonNull
  public final AppCompatImageView imageViewRoomThemeLabel;

  @NonNull
  public final AppCompatImageView imageViewRoomTimeLabel;

  /**
   * A list nested inside the card. This binding only holds the reference and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewRoomThemes;

  @NonNull
  public final AppCompatTextView textViewRoomCreatedAt;

  @NonNull
  public final AppCompatTextView textViewRoomDescription;

  @NonNull
  public final AppCompatTextView textViewRoomName;

  @NonNull
  public final AppCompatTextView textViewRoomThemeTitle;

  @NonNull
  public final AppCompatTextView textViewRoomTime;

  /**
   * Parameters follow the same order as the lookups in bind, after the root. Several parameters
   * share a type, so swapping two in the call below would still compile and would silently bind
   * the wrong view.
   */
  private RoomItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout containerRoomDescription,
      @NonNull AppCompatImageView imageViewDescriptionLabel,
      @NonNull AppCompatImageView imageViewRoomNameLabel,
      @NonNull AppCompatImageView imageViewRoomOption,
      @NonNull AppCompatImageView imageViewRoomThemeLabel,
      @NonNull AppCompatImageView imageViewRoomTimeLabel,
      @NonNull RecyclerView recyclerViewRoomThemes,
      @NonNull AppCompatTextView textViewRoomCreatedAt,
      @NonNull AppCompatTextView textViewRoomDescription,
      @NonNull AppCompatTextView textViewRoomName,
      @NonNull AppCompatTextView textViewRoomThemeTitle,
      @NonNull AppCompatTextView textViewRoomTime) {
    this.rootView = rootView;
    this.containerRoomDescription = containerRoomDescription;
    this.imageViewDescriptionLabel = imageViewDescriptionLabel;
    this.imageViewRoomNameLabel = imageViewRoomNameLabel;
    this.imageViewRoomOption = imageViewRoomOption;
    this.imageViewRoomThemeLabel = imageViewRoomThemeLabel;
    this.imageViewRoomTimeLabel = imageViewRoomTimeLabel;
    this.recyclerViewRoomThemes = recyclerViewRoomThemes;
    this.textViewRoomCreatedAt = textViewRoomCreatedAt;
    this.textViewRoomDescription = textViewRoomDescription;
    this.textViewRoomName = textViewRoomName;
    this.textViewRoomThemeTitle = textViewRoomThemeTitle;
    this.textViewRoomTime = textViewRoomTime;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachToParent is false here, so the card gets LayoutParams
    // generated by that parent. The card is added by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the container and end with textViewRoomTime. A missing view stops the
      // search at once, so later views are not checked and at most one missing ID is reported.
      id = R.id.containerRoomDescription;
      ConstraintLayout containerRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (containerRoomDescription == null) {
        break missingId;
      }

      id = R.id.imageViewDescriptionLabel;
      AppCompatImageView imageViewDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.imageViewRoomNameLabel;
      AppCompatImageView imageViewRoomNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoomNameLabel == null) {
        break missingId;
      }

      id = R.id.imageViewRoomOption;
      AppCompatImageView imageViewRoomOption = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoomOption == null) {
        break missingId;
      }

      id = R.id.imageViewRoomThemeLabel;
      AppCompatImageView imageViewRoomThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoomThemeLabel == null) {
        break missingId;
      }

      id = R.id.imageViewRoomTimeLabel;
      AppCompatImageView imageViewRoomTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoomTimeLabel == null) {
        break missingId;
      }

      id = R.id.recyclerViewRoomThemes;
      RecyclerView recyclerViewRoomThemes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoomThemes == null) {
        break missingId;
      }

      id = R.id.textViewRoomCreatedAt;
      AppCompatTextView textViewRoomCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomCreatedAt == null) {
        break missingId;
      }

      id = R.id.textViewRoomDescription;
      AppCompatTextView textViewRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomDescription == null) {
        break missingId;
      }

      id = R.id.textViewRoomName;
      AppCompatTextView textViewRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomName == null) {
        break missingId;
      }

      id = R.id.textViewRoomThemeTitle;
      AppCompatTextView textViewRoomThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomThemeTitle == null) {
        break missingId;
      }

      id = R.id.textViewRoomTime;
      AppCompatTextView textViewRoomTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomTime == null) {
        break missingId;
      }

      // Only reached when no lookup broke out; a root that is not a CardView fails at this cast
      // with ClassCastException.
      return new RoomItemBinding((CardView) rootView, containerRoomDescription,
          imageViewDescriptionLabel, imageViewRoomNameLabel, imageViewRoomOption,
          imageViewRoomThemeLabel, imageViewRoomTimeLabel, recyclerViewRoomThemes,
          textViewRoomCreatedAt, textViewRoomDescription, textViewRoomName, textViewRoomThemeTitle,
          textViewRoomTime);
    }
    // Resolves the failed int ID to its resource name for the message. The NullPointerException
    // surfaces the missing view at bind time rather than at a later first use of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
