/*
 * Binds eleven required views of the activity_top layout, including two RecyclerViews and a nested
 * ConstraintLayout, to public final fields beside the root. inflate creates the tree, adds it to a
 * parent only when asked, and calls bind. bind checks each ID in turn. The first lookup that
 * returns null ends the search and becomes the ID named in a thrown NullPointerException, so a
 * returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kk.draw.together.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTopBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton buttonTopFriendMode;

  public final AppCompatButton buttonTopStart;

  /**
   * containerTopSetting is a ConstraintLayout nested under the root and found by ID, unlike the
   * root itself, which bind casts directly.
   */
  public final ConstraintLayout containerTopSetting;

  public final LinearLayout containerTopStart;

  public final AppCompatImageView imageViewTopNyan;

  /**
   * The two RecyclerViews are distinct fields bound by different IDs. bind only finds them and
   * sets no adapter or layout manager.
   */
  public final RecyclerView recyclerViewTopFeatures;

  public final RecyclerView recyclerViewTopHistories;

  public final AppCompatTextView textViewTopHistoriesLabel;

  public final AppCompatTextView textViewTopMyGallery;

  public final AppCompatTextView textViewTopTitle;

  public final AppCompatTextView textViewTopUserName;

  /**
   * Private and only called from bind, after every lookup has succeeded.
   */
  private ActivityTopBinding(ConstraintLayout rootView, AppCompatButton buttonTopFriendMode,
      AppCompatButton buttonTopStart, ConstraintLayout containerTopSetting,
      LinearLayout containerTopStart, AppCompatImageView imageViewTopNyan,
      RecyclerView recyclerViewTopFeatures, RecyclerView recyclerViewTopHistories,
      AppCompatTextView textViewTopHistoriesLabel, AppCompatTextView textViewTopMyGallery,
      AppCompatTextView textViewTopTitle, AppCompatTextView textViewTopUserName) {
    this.rootView = rootView;
    this.buttonTopFriendMode = buttonTopFriendMode;
    this.buttonTopStart = buttonTopStart;
    this.containerTopSetting = containerTopSetting;
    this.containerTopStart = containerTopStart;
    this.imageViewTopNyan = imageViewTopNyan;
    this.recyclerViewTopFeatures = recyclerViewTopFeatures;
    this.recyclerViewTopHistories = recyclerViewTopHistories;
    this.textViewTopHistoriesLabel = textViewTopHistoriesLabel;
    this.textViewTopMyGallery = textViewTopMyGallery;
    this.textViewTopTitle = textViewTopTitle;
    this.textViewTopUserName = textViewTopUserName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller must place getRoot() in a container
   * itself.
   */
  public static ActivityTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the view handed to bind. Passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTopBinding bind(View rootView) {
    int id;
    // Each step stores the ID in id before searching. If, say, recyclerViewTopHistories is absent,
    // the six earlier lookups pass, id becomes R.id.recyclerViewTopHistories and the break jumps
    // past the return.
    missingId: {
      id = R.id.buttonTopFriendMode;
      AppCompatButton buttonTopFriendMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopFriendMode == null) {
        break missingId;
      }

      id = R.id.buttonTopStart;
      AppCompatButton buttonTopStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopStart == null) {
        break missingId;
      }

      id = R.id.containerTopSetting;
      ConstraintLayout containerTopSetting = ViewBindings.findChildViewById(rootView, id);
      if (containerTopSetting == null) {
        break missingId;
      }

      id = R.id.containerTopStart;
      LinearLayout containerTopStart = ViewBindings.findChildViewById(rootView, id);
      if (containerTopStart == null) {
        break missingId;
      }

      id = R.id.imageViewTopNyan;
      AppCompatImageView imageViewTopNyan = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopNyan == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopFeatures;
      RecyclerView recyclerViewTopFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopFeatures == null) {
        break missingId;
      }

      id = R.id.recyclerViewTopHistories;
      RecyclerView recyclerViewTopHistories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopHistories == null) {
        break missingId;
      }

      id = R.id.textViewTopHistoriesLabel;
      AppCompatTextView textViewTopHistoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopHistoriesLabel == null) {
        break missingId;
      }

      id = R.id.textViewTopMyGallery;
      AppCompatTextView textViewTopMyGallery = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopMyGallery == null) {
        break missingId;
      }

      id = R.id.textViewTopTitle;
      AppCompatTextView textViewTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopTitle == null) {
        break missingId;
      }

      id = R.id.textViewTopUserName;
      AppCompatTextView textViewTopUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopUserName == null) {
        break missingId;
      }

      return new ActivityTopBinding((ConstraintLayout) rootView, buttonTopFriendMode,
          buttonTopStart, containerTopSetting, containerTopStart, imageViewTopNyan,
          recyclerViewTopFeatures, recyclerViewTopHistories, textViewTopHistoriesLabel,
          textViewTopMyGallery, textViewTopTitle, textViewTopUserName);
    }
    // getResourceName converts the failing ID into its full name for the message. Only the first
    // missing view is reported, because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
