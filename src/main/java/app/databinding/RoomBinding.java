/*
 * Exposes the three buttons of the activity_room layout, under a LinearLayout root, as typed
 * fields. Creation always runs through bind, either directly or after inflate builds the tree.
 * bind succeeds only when all three button IDs resolve under the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import kk.draw.together.R;

public final class RoomBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCreateRoom;

  @NonNull
  public final AppCompatButton buttonEnterRoom;

  @NonNull
  public final AppCompatButton buttonMyRooms;

  /**
   * Private constructor, so instances come only from bind, with all three buttons found.
   */
  private RoomBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buttonCreateRoom,
      @NonNull AppCompatButton buttonEnterRoom, @NonNull AppCompatButton buttonMyRooms) {
    this.rootView = rootView;
    this.buttonCreateRoom = buttonCreateRoom;
    this.buttonEnterRoom = buttonEnterRoom;
    this.buttonMyRooms = buttonMyRooms;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply without the view being added twice;
    // the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCreateRoom;
      AppCompatButton buttonCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateRoom == null) {
        break missingId;
      }

      id = R.id.buttonEnterRoom;
      AppCompatButton buttonEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnterRoom == null) {
        break missingId;
      }

      id = R.id.buttonMyRooms;
      AppCompatButton buttonMyRooms = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyRooms == null) {
        break missingId;
      }

      return new RoomBinding((LinearLayout) rootView, buttonCreateRoom, buttonEnterRoom,
          buttonMyRooms);
    }
    // Only reached after a break. id is the button that was not found, and its resource name
    // completes the message, for example one ending in id/buttonMyRooms when only that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
