/*
 * Binds the views of the activity_blocks layout to typed fields so callers use them without their
 * own lookups. Callers go through inflate, which builds the view tree and hands it to bind, or
 * they call bind on a tree they already have. bind looks up each required child by ID. It either
 * returns one instance holding all of them or throws, naming the first ID it could not find. The
 * private constructor only stores what bind found, so every field of a returned instance is
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import kk.draw.together.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBlocksBinding {
  private final ConstraintLayout rootView;

  public final AdView adView;

  public final ContentLoadingProgressBar contentLoadingProgressBar;

  /**
   * Same object as the root view. bind casts the root instead of looking up a child, so this field
   * and getRoot() return one ConstraintLayout.
   */
  public final ConstraintLayout containerLayout;

  public final AppCompatTextView emptyTextView;

  public final LottieAnimationView emptyView;

  public final LinearLayout linearLayoutBlockEmpty;

  public final RecyclerView recyclerViewBlocks;

  public final View viewOverlay;

  private ActivityBlocksBinding(ConstraintLayout rootView, AdView adView,
      ContentLoadingProgressBar contentLoadingProgressBar, AppCompatTextView emptyTextView,
      LottieAnimationView emptyView, LinearLayout linearLayoutBlockEmpty,
      RecyclerView recyclerViewBlocks, ConstraintLayout containerLayout, View viewOverlay) {
    this.rootView = rootView;
    this.adView = adView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.emptyTextView = emptyTextView;
    this.emptyView = emptyView;
    this.linearLayoutBlockEmpty = linearLayoutBlockEmpty;
    this.recyclerViewBlocks = recyclerViewBlocks;
    this.containerLayout = containerLayout;
    this.viewOverlay = viewOverlay;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built with no parent and the caller must attach
   * getRoot() to a container itself.
   */
  public static ActivityBlocksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBlocksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or the addView call throws.
    View root = inflater.inflate(R.layout.activity_blocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBlocksBinding bind(View rootView) {
    int id;
    // Every lookup sets id before searching, so a break out of this labelled block leaves id at
    // the first missing view. For example, with adView present and contentLoadingProgressBar
    // absent, id is R.id.contentLoadingProgressBar when control reaches the throw.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.linearLayoutBlockEmpty;
      LinearLayout linearLayoutBlockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBlockEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerViewBlocks;
      RecyclerView recyclerViewBlocks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlocks == null) {
        break missingId;
      }

      // The cast runs before the viewOverlay lookup. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, even if viewOverlay is also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new ActivityBlocksBinding((ConstraintLayout) rootView, adView,
          contentLoadingProgressBar, emptyTextView, emptyView, linearLayoutBlockEmpty,
          recyclerViewBlocks, containerLayout, viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
