/*
 * Binds the activity_premium_plan layout, whose root is a ScrollView, to fields for a button, an
 * image and a price text view. Both inflate overloads end in bind, which looks up each child under
 * the root. If a child is absent, bind fails at once with that ID's resource name, so a returned
 * binding always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import kk.draw.together.R;

public final class PremiumPlanBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton buttonPremium;

  @NonNull
  public final AppCompatImageView imageViewTopNyan;

  @NonNull
  public final AppCompatTextView price;

  private PremiumPlanBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton buttonPremium,
      @NonNull AppCompatImageView imageViewTopNyan, @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.buttonPremium = buttonPremium;
    this.imageViewTopNyan = imageViewTopNyan;
    this.price = price;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: with no parent, no layout params are taken from one and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPlanBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block is left,
    // id still names that view. For example, if price is missing, the exception reads "Missing
    // required view with ID: " followed by a resource name ending in id/price.
    missingId: {
      id = R.id.buttonPremium;
      AppCompatButton buttonPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.imageViewTopNyan;
      AppCompatImageView imageViewTopNyan = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopNyan == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new PremiumPlanBinding((ScrollView) rootView, buttonPremium, imageViewTopNyan, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
