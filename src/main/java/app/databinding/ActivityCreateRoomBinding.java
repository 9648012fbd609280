/*
 * Binds the nineteen required child views of the activity_create_room layout, plus its
 * ConstraintLayout root, to public final fields. inflate builds the tree without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind looks each ID up in a fixed order
 * and stops at the first one that is absent, then throws with that ID's resource name. Only a
 * fully successful lookup reaches the private constructor, so any instance a caller holds has
 * every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kk.draw.together.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCreateRoomBinding {
  /**
   * Returned by getRoot(). bind sets it to the view it was given, cast to ConstraintLayout, so the
   * layout's root must be that type or bind throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton buttonCreateRoom;

  public final AppCompatButton buttonCustomizeThemeAdd;

  public final LinearLayout containerThemeCustomizeCurrent;

  public final LinearLayout containerThemeCustomizeInput;

  public final TextInputEditText editTextRoomDescription;

  public final AppCompatImageView imageViewCreateRoomTheme;

  public final AppCompatImageView imageViewCreateRoomTime;

  /**
   * radioButton30 through radioButtonRandom and radioGroupCreateTheme are each found by their own
   * ID under the root. bind does not check which group contains which button.
   */
  public final RadioButton radioButton30;

  public final RadioButton radioButton60;

  public final RadioButton radioButtonCustomize;

  public final RadioButton radioButtonRandom;

  public final RadioGroup radioGroupCreateTheme;

  public final RecyclerView recyclerViewCustomizeTheme;

  public final TextInputEditText textInputEditTextCustomizeTheme;

  public final TextInputLayout textInputLayoutCustomizeTheme;

  public final TextInputLayout textInputLayoutRoomDescription;

  public final AppCompatTextView textViewCreateRoomThemeLabel;

  public final AppCompatTextView textViewCreateRoomTimeLabel;

  public final AppCompatTextView textViewCustomizeThemeCount;

  /**
   * Private, so bind is the only way to get an instance. bind passes the views in the same order
   * it looked them up, which matches this parameter list.
   */
  private ActivityCreateRoomBinding(ConstraintLayout rootView, AppCompatButton buttonCreateRoom,
      AppCompatButton buttonCustomizeThemeAdd, LinearLayout containerThemeCustomizeCurrent,
      LinearLayout containerThemeCustomizeInput, TextInputEditText editTextRoomDescription,
      AppCompatImageView imageViewCreateRoomTheme, AppCompatImageView imageViewCreateRoomTime,
      RadioButton radioButton30, RadioButton radioButton60, RadioButton radioButtonCustomize,
      RadioButton radioButtonRandom, RadioGroup radioGroupCreateTheme,
      RecyclerView recyclerViewCustomizeTheme, TextInputEditText textInputEditTextCustomizeTheme,
      TextInputLayout textInputLayoutCustomizeTheme, TextInputLayout textInputLayoutRoomDescription,
      AppCompatTextView textViewCreateRoomThemeLabel, AppCompatTextView textViewCreateRoomTimeLabel,
      AppCompatTextView textViewCustomizeThemeCount) {
    this.rootView = rootView;
    this.buttonCreateRoom = buttonCreateRoom;
    this.buttonCustomizeThemeAdd = buttonCustomizeThemeAdd;
    this.containerThemeCustomizeCurrent = containerThemeCustomizeCurrent;
    this.containerThemeCustomizeInput = containerThemeCustomizeInput;
    this.editTextRoomDescription = editTextRoomDescription;
    this.imageViewCreateRoomTheme = imageViewCreateRoomTheme;
    this.imageViewCreateRoomTime = imageViewCreateRoomTime;
    this.radioButton30 = radioButton30;
    this.radioButton60 = radioButton60;
    this.radioButtonCustomize = radioButtonCustomize;
    this.radioButtonRandom = radioButtonRandom;
    this.radioGroupCreateTheme = radioGroupCreateTheme;
    this.recyclerViewCustomizeTheme = recyclerViewCustomizeTheme;
    this.textInputEditTextCustomizeTheme = textInputEditTextCustomizeTheme;
    this.textInputLayoutCustomizeTheme = textInputLayoutCustomizeTheme;
    this.textInputLayoutRoomDescription = textInputLayoutRoomDescription;
    this.textViewCreateRoomThemeLabel = textViewCreateRoomThemeLabel;
    this.textViewCreateRoomTimeLabel = textViewCreateRoomTimeLabel;
    this.textViewCustomizeThemeCount = textViewCustomizeThemeCount;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned tree has no parent until the caller attaches
   * getRoot() somewhere.
   */
  public static ActivityCreateRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreateRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind always receives the
    // layout root rather than the parent. A true attachToParent with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of an activity_create_room tree, either straight from inflate or from a
   * caller that inflated the layout some other way.
   */
  public static ActivityCreateRoomBinding bind(View rootView) {
    int id;
    // id is assigned before each search, so when a break leaves this labelled block, id still
    // holds the ID whose lookup returned null. The code after the block relies on that to build
    // its message.
    missingId: {
      id = R.id.buttonCreateRoom;
      AppCompatButton buttonCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateRoom == null) {
        break missingId;
      }

      id = R.id.buttonCustomizeThemeAdd;
      AppCompatButton buttonCustomizeThemeAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomizeThemeAdd == null) {
        break missingId;
      }

      id = R.id.containerThemeCustomizeCurrent;
      LinearLayout containerThemeCustomizeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (containerThemeCustomizeCurrent == null) {
        break missingId;
      }

      id = R.id.containerThemeCustomizeInput;
      LinearLayout containerThemeCustomizeInput = ViewBindings.findChildViewById(rootView, id);
      if (containerThemeCustomizeInput == null) {
        break missingId;
      }

      id = R.id.editTextRoomDescription;
      TextInputEditText editTextRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextRoomDescription == null) {
        break missingId;
      }

      id = R.id.imageViewCreateRoomTheme;
      AppCompatImageView imageViewCreateRoomTheme = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateRoomTheme == null) {
        break missingId;
      }

      id = R.id.imageViewCreateRoomTime;
      AppCompatImageView imageViewCreateRoomTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateRoomTime == null) {
        break missingId;
      }

      // If this lookup returns null, the seven checks above have all passed and id holds
      // R.id.radioButton30. The break then skips the constructor, and getResourceName turns the ID
      // into its full name, of the form package:id/entry, for the exception message.
      id = R.id.radioButton30;
      RadioButton radioButton30 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton30 == null) {
        break missingId;
      }

      id = R.id.radioButton60;
      RadioButton radioButton60 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton60 == null) {
        break missingId;
      }

      id = R.id.radioButtonCustomize;
      RadioButton radioButtonCustomize = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCustomize == null) {
        break missingId;
      }

      id = R.id.radioButtonRandom;
      RadioButton radioButtonRandom = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRandom == null) {
        break missingId;
      }

      id = R.id.radioGroupCreateTheme;
      RadioGroup radioGroupCreateTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCreateTheme == null) {
        break missingId;
      }

      id = R.id.recyclerViewCustomizeTheme;
      RecyclerView recyclerViewCustomizeTheme = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomizeTheme == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are looked up separately by their own IDs. bind does
      // not relate one to the other.
      id = R.id.textInputEditTextCustomizeTheme;
      TextInputEditText textInputEditTextCustomizeTheme = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCustomizeTheme == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCustomizeTheme;
      TextInputLayout textInputLayoutCustomizeTheme = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCustomizeTheme == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRoomDescription;
      TextInputLayout textInputLayoutRoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRoomDescription == null) {
        break missingId;
      }

      id = R.id.textViewCreateRoomThemeLabel;
      AppCompatTextView textViewCreateRoomThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateRoomThemeLabel == null) {
        break missingId;
      }

      id = R.id.textViewCreateRoomTimeLabel;
      AppCompatTextView textViewCreateRoomTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateRoomTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewCustomizeThemeCount;
      AppCompatTextView textViewCustomizeThemeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomizeThemeCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so no field of the new instance is null.
      return new ActivityCreateRoomBinding((ConstraintLayout) rootView, buttonCreateRoom,
          buttonCustomizeThemeAdd, containerThemeCustomizeCurrent, containerThemeCustomizeInput,
          editTextRoomDescription, imageViewCreateRoomTheme, imageViewCreateRoomTime,
          radioButton30, radioButton60, radioButtonCustomize, radioButtonRandom,
          radioGroupCreateTheme, recyclerViewCustomizeTheme, textInputEditTextCustomizeTheme,
          textInputLayoutCustomizeTheme, textInputLayoutRoomDescription, textViewCreateRoomThemeLabel,
          textViewCreateRoomTimeLabel, textViewCustomizeThemeCount);
    }
    // Only reached through a break, so id names the first view found missing. Views later in the
    // order are never looked up, so the message reports one ID even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
