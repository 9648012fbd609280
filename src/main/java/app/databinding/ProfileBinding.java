/*
 * Wraps the activity_profile layout, a LinearLayout root with five child views: an update button,
 * a TextInputEditText, a TextInputLayout, an image view and a Lottie animation view. inflate
 * produces the view tree and passes it to bind. bind resolves the five IDs in a fixed order and
 * constructs the binding only when all of them are found.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kk.draw.together.R;

/**
 * Instances never change: every field is final and is assigned once in the private constructor.
 */
public final class ProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonProfileUpdate;

  @NonNull
  public final TextInputEditText editTextProfile;

  @NonNull
  public final AppCompatImageView imageViewProfile;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextInputLayout textInputLayoutProfile;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buttonProfileUpdate,
      @NonNull TextInputEditText editTextProfile, @NonNull AppCompatImageView imageViewProfile,
      @NonNull LottieAnimationView loadingView, @NonNull TextInputLayout textInputLayoutProfile) {
    this.rootView = rootView;
    this.buttonProfileUpdate = buttonProfileUpdate;
    this.editTextProfile = editTextProfile;
    this.imageViewProfile = imageViewProfile;
    this.loadingView = loadingView;
    this.textInputLayoutProfile = textInputLayoutProfile;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachToParent is honoured by addView instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order listed, so if several views are absent, the first one checked is
      // reported. With both loadingView and textInputLayoutProfile missing, the message names
      // loadingView.
      id = R.id.buttonProfileUpdate;
      AppCompatButton buttonProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileUpdate == null) {
        break missingId;
      }

      id = R.id.editTextProfile;
      TextInputEditText editTextProfile = ViewBindings.findChildViewById(rootView, id);
      if (editTextProfile == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      AppCompatImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutProfile;
      TextInputLayout textInputLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutProfile == null) {
        break missingId;
      }

      // This cast throws ClassCastException, rather than the NullPointerException below, if the
      // given root is not a LinearLayout.
      return new ProfileBinding((LinearLayout) rootView, buttonProfileUpdate, editTextProfile,
          imageViewProfile, loadingView, textInputLayoutProfile);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
