/*
 * Finds five child views of the activity_sign_up layout by id and keeps them as final fields
 * behind a LinearLayout root. The two inflate methods inflate that layout and pass the result to
 * bind, which also accepts an already inflated view; the first id not found ends bind with a
 * NullPointerException naming that id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kk.draw.together.R;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignUpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSignUp;

  @NonNull
  public final TextInputEditText editTextSignUp;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextInputLayout textInputLayoutSignUp;

  @NonNull
  public final AppCompatTextView textViewLoginPreviousAccount;

  /**
   * Only bind calls this, after checking all five views, so each field is non-null; the argument
   * order has to match the call in bind.
   */
  private ActivitySignUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSignUp, @NonNull TextInputEditText editTextSignUp,
      @NonNull LottieAnimationView loadingView, @NonNull TextInputLayout textInputLayoutSignUp,
      @NonNull AppCompatTextView textViewLoginPreviousAccount) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.editTextSignUp = editTextSignUp;
    this.loadingView = loadingView;
    this.textInputLayoutSignUp = textInputLayoutSignUp;
    this.textViewLoginPreviousAccount = textViewLoginPreviousAccount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root; when
    // attachToParent is true the parent is added to manually and must not be null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Ids are checked in field order; the first absent one is left in id when the block is exited,
    // so a layout missing both buttonSignUp and loadingView reports only buttonSignUp.
    missingId: {
      id = R.id.buttonSignUp;
      AppCompatButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editTextSignUp;
      TextInputEditText editTextSignUp = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignUp == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSignUp;
      TextInputLayout textInputLayoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSignUp == null) {
        break missingId;
      }

      id = R.id.textViewLoginPreviousAccount;
      AppCompatTextView textViewLoginPreviousAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginPreviousAccount == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with a ClassCastException if the layout's top
      // element is of another type.
      return new ActivitySignUpBinding((LinearLayout) rootView, buttonSignUp, editTextSignUp,
          loadingView, textInputLayoutSignUp, textViewLoginPreviousAccount);
    }
    // Only reached after a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
