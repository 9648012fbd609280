/*
 * Binds the phone-number entry views of the activity_verify_phone_number layout, including a
 * country code picker, to fields beside a LinearLayout root. inflate creates the tree, adds it to
 * a parent only on request, and passes it to bind. bind finds the six views by ID in order and
 * throws, naming the first missing ID, so a returned binding has every view set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import kk.draw.together.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVerifyPhoneNumberBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, so getRoot() returns that type and
   * bind casts to it.
   */
  private final LinearLayout rootView;

  public final AppCompatButton buttonVerifyCode;

  public final AppCompatButton buttonVerifyPhoneNumber;

  /**
   * bind treats this picker widget like any other view and fails if its ID is absent.
   */
  public final CountryCodePicker countryCodePicker;

  public final TextInputEditText editTextVerifyPhoneNumber;

  public final TextInputLayout textInputLayoutVerifyPhoneNumber;

  public final AppCompatTextView textViewPhoneNumberSignInProgress;

  private ActivityVerifyPhoneNumberBinding(LinearLayout rootView, AppCompatButton buttonVerifyCode,
      AppCompatButton buttonVerifyPhoneNumber, CountryCodePicker countryCodePicker,
      TextInputEditText editTextVerifyPhoneNumber,
      TextInputLayout textInputLayoutVerifyPhoneNumber,
      AppCompatTextView textViewPhoneNumberSignInProgress) {
    this.rootView = rootView;
    this.buttonVerifyCode = buttonVerifyCode;
    this.buttonVerifyPhoneNumber = buttonVerifyPhoneNumber;
    this.countryCodePicker = countryCodePicker;
    this.editTextVerifyPhoneNumber = editTextVerifyPhoneNumber;
    this.textInputLayoutVerifyPhoneNumber = textInputLayoutVerifyPhoneNumber;
    this.textViewPhoneNumberSignInProgress = textViewPhoneNumberSignInProgress;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVerifyPhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVerifyPhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the root bind receives is this layout's LinearLayout, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVerifyPhoneNumberBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonVerifyCode;
      AppCompatButton buttonVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyCode == null) {
        break missingId;
      }

      id = R.id.buttonVerifyPhoneNumber;
      AppCompatButton buttonVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyPhoneNumber == null) {
        break missingId;
      }

      // Looked up by R.id.ccp, whose name differs from the field's, so the layout must keep that
      // ID.
      id = R.id.ccp;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextVerifyPhoneNumber;
      TextInputEditText editTextVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVerifyPhoneNumber;
      TextInputLayout textInputLayoutVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumberSignInProgress;
      AppCompatTextView textViewPhoneNumberSignInProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumberSignInProgress == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed. A missing view is
      // reported before a wrong root type.
      return new ActivityVerifyPhoneNumberBinding((LinearLayout) rootView, buttonVerifyCode,
          buttonVerifyPhoneNumber, countryCodePicker, editTextVerifyPhoneNumber,
          textInputLayoutVerifyPhoneNumber, textViewPhoneNumberSignInProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
