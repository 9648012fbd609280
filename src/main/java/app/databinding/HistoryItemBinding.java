/*
 * Binds item_history, a CardView root with a ContentLoadingProgressBar and a Fresco
 * SimpleDraweeView. inflate creates the tree and hands it to bind. bind checks the progress bar
 * first and then the image, throwing on whichever it fails to find first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class HistoryItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView imageView;

  private HistoryItemBinding(@NonNull final CardView rootView,
      @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final SimpleDraweeView imageView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated against parent for layout parameters only. The addView below attaches
    // it on request and requires a non-null parent.
    final View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull final View rootView) {
    int id;
    // The ID contentLoadingProgressBar is also used by another screen's binding in this package.
    // The search is limited to this rootView's tree, so the same ID resolves to this item's own
    // bar.
    missingId: {
      id = R.id.contentLoadingProgressBar;
      final ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.imageViewHistory;
      final SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new HistoryItemBinding((CardView) rootView, progressBar, imageView);
    }
    // The resource name of the unresolved ID goes into the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
