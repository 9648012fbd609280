/*
 * Wraps an already inflated premium button layout, finding its single buttonPremium child under a
 * ConstraintLayout root; there is no inflate method, so callers must inflate or include the layout
 * themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import kk.draw.together.R;
import androidx.viewbinding.ViewBindings;

public final class PremiumButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonPremium;

  private PremiumButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPremium) {
    this.rootView = rootView;
    this.buttonPremium = buttonPremium;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming buttonPremium if that id is not under rootView, and a
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static PremiumButtonBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonPremium;
      AppCompatButton buttonPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremium == null) {
        break missingId;
      }

      return new PremiumButtonBinding((ConstraintLayout) rootView, buttonPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
