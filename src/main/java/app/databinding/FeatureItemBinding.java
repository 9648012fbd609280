/*
 * Binds the item_feature layout, whose CardView root holds four image views and four text views,
 * to typed final fields. inflate builds the tree from the layout and hands it to bind, and bind
 * can also take a tree inflated elsewhere. bind searches for the eight IDs in a fixed order and
 * returns an instance only when all of them resolve. Otherwise it throws, naming the first ID it
 * could not find.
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

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class FeatureItemBinding {
  /**
   * CardView at the top of the item, exposed through getRoot. It is taken as given rather than
   * looked up by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView featureDescriptionLabel;

  @NonNull
  public final AppCompatImageView featureNameLabel;

  @NonNull
  public final AppCompatImageView featureOption;

  @NonNull
  public final AppCompatImageView featureTimeLabel;

  @NonNull
  public final AppCompatTextView createdAtText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FeatureItemBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatImageView featureDescriptionLabel,
      @NonNull final AppCompatImageView featureNameLabel,
      @NonNull final AppCompatImageView featureOption,
      @NonNull final AppCompatImageView featureTimeLabel,
      @NonNull final AppCompatTextView createdAtText,
      @NonNull final AppCompatTextView descriptionText, @NonNull final AppCompatTextView nameText,
      @NonNull final AppCompatTextView timeText) {
    this.rootView = rootView;
    this.featureDescriptionLabel = featureDescriptionLabel;
    this.featureNameLabel = featureNameLabel;
    this.featureOption = featureOption;
    this.featureTimeLabel = featureTimeLabel;
    this.createdAtText = createdAtText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated against parent so the root gets parent-appropriate layout parameters,
    // but it is not attached yet. addView below attaches it only on request, and that step needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureItemBinding bind(@NonNull final View rootView) {
    int id;
    // Eight lookups run in sequence, and each one assigns id before it searches. For example, if
    // imageViewFeatureNameLabel is absent, the block exits after the second lookup with id still
    // holding that ID, and the six later lookups never run.
    missingId: {
      id = R.id.imageViewFeatureDescriptionLabel;
      final AppCompatImageView featureDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (featureDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.imageViewFeatureNameLabel;
      final AppCompatImageView featureNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (featureNameLabel == null) {
        break missingId;
      }

      id = R.id.imageViewFeatureOption;
      final AppCompatImageView featureOption = ViewBindings.findChildViewById(rootView, id);
      if (featureOption == null) {
        break missingId;
      }

      id = R.id.imageViewFeatureTimeLabel;
      final AppCompatImageView featureTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (featureTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewFeatureCreatedAt;
      final AppCompatTextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.textViewFeatureDescription;
      final AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textViewFeatureName;
      final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.textViewFeatureTime;
      final AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root is not a CardView.
      return new FeatureItemBinding((CardView) rootView, featureDescriptionLabel, featureNameLabel,
          featureOption, featureTimeLabel, createdAtText, descriptionText, nameText, timeText);
    }
    // The missing ID is turned into its resource name so the message names the view, not just a
    // number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
