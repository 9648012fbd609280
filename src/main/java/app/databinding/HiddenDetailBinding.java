/*
 * Binds the activity_hidden_detail screen layout, a ConstraintLayout root with an ad view, a
 * Fresco SimpleDraweeView and two text views. Both inflate overloads end in bind. bind looks up
 * the four children by id in a fixed order and either returns the binding or throws a
 * NullPointerException carrying the first missing id's resource name. The fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;

import kk.draw.together.R;

public final class HiddenDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final SimpleDraweeView imageViewDrawing;

  @NonNull
  public final AppCompatTextView textViewDrawingDate;

  @NonNull
  public final AppCompatTextView textViewDrawingUsers;

  /**
   * Private and called only from bind once every lookup succeeded, so no field is null.
   */
  private HiddenDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull SimpleDraweeView imageViewDrawing, @NonNull AppCompatTextView textViewDrawingDate,
      @NonNull AppCompatTextView textViewDrawingUsers) {
    this.rootView = rootView;
    this.adView = adView;
    this.imageViewDrawing = imageViewDrawing;
    this.textViewDrawingDate = textViewDrawingDate;
    this.textViewDrawingUsers = textViewDrawingUsers;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so layout params come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the explicit addView below does the
    // attaching and fails when the parent is null.
    View root = inflater.inflate(R.layout.activity_hidden_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imageViewDrawing;
      // A view under this id that is not a SimpleDraweeView makes the assignment throw a
      // ClassCastException rather than breaking out.
      SimpleDraweeView imageViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawing == null) {
        break missingId;
      }

      id = R.id.textViewDrawingDate;
      // If textViewDrawingDate is missing, id holds R.id.textViewDrawingDate at the break, the
      // users text view is never searched, and the message names the date view.
      AppCompatTextView textViewDrawingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingDate == null) {
        break missingId;
      }

      id = R.id.textViewDrawingUsers;
      AppCompatTextView textViewDrawingUsers = ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawingUsers == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a ConstraintLayout then
      // fails on this cast with a ClassCastException.
      return new HiddenDetailBinding((ConstraintLayout) rootView, adView, imageViewDrawing,
          textViewDrawingDate, textViewDrawingUsers);
    }
    // Looks up the resource name of the id that caused the break, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
