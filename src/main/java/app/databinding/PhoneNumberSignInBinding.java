/*
 * Binds activity_phone_number_sign_in, a LinearLayout screen holding two buttons, a
 * CountryCodePicker, a Material text input (its TextInputLayout plus the TextInputEditText) and a
 * progress text view. It has a parentless inflate and a three-argument inflate, and both delegate
 * to bind. bind resolves the six child IDs in order and returns an instance only when all are
 * found. Otherwise it throws NullPointerException with the first missing resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class PhoneNumberSignInBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton sendCodeButton;

  @NonNull
  public final AppCompatButton sendPhoneNumberButton;

  /**
   * Bound from the ID ccp.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  /**
   * Text is read from and written to this edit text. The hint and error display belong to
   * phoneNumberLayout, so the two are bound as separate fields.
   */
  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final AppCompatTextView signInProgressText;

  private PhoneNumberSignInBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatButton sendCodeButton,
      @NonNull final AppCompatButton sendPhoneNumberButton,
      @NonNull final CountryCodePicker countryCodePicker,
      @NonNull final TextInputEditText phoneNumberEditText,
      @NonNull final TextInputLayout phoneNumberLayout,
      @NonNull final AppCompatTextView signInProgressText) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.sendPhoneNumberButton = sendPhoneNumberButton;
    this.countryCodePicker = countryCodePicker;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.signInProgressText = signInProgressText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberSignInBinding inflate(@NonNull final LayoutInflater inflater) {
    // Builds the tree with no parent, so it is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberSignInBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated against parent for layout parameters only. Attaching is done by addView below,
    // which needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_phone_number_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberSignInBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break out of this block leaves id naming
    // the first absent view, checked from buttonSendCode through
    // textViewPhoneNumberSignInProgress.
    missingId: {
      id = R.id.buttonSendCode;
      final AppCompatButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.buttonSendPhoneNumber;
      final AppCompatButton sendPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneNumberButton == null) {
        break missingId;
      }

      id = R.id.ccp;
      final CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumberSignIn;
      final TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPhoneNumberSignIn;
      final TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumberSignInProgress;
      final AppCompatTextView signInProgressText = ViewBindings.findChildViewById(rootView, id);
      if (signInProgressText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PhoneNumberSignInBinding((LinearLayout) rootView, sendCodeButton,
          sendPhoneNumberButton, countryCodePicker, phoneNumberEditText, phoneNumberLayout,
          signInProgressText);
    }
    // The numeric ID is turned into its resource name so the message shows which view is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
