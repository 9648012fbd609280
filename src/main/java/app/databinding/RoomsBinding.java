/*
 * Creates or wraps the rooms-list screen. inflate loads the activity_rooms layout and delegates to
 * bind, which resolves eight children by resource id, among them the list, a loading bar, an
 * empty-state group and an overlay. The private constructor only stores them with the
 * ConstraintLayout root. The one-argument inflate yields an unattached view, while the
 * three-argument form takes the root's layout params from a parent and can attach it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import kk.draw.together.R;

public final class RoomsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names differ from ids: createRoomButton, progressBar, emptyText, emptyRoomLayout,
     * roomsRecyclerView and overlayView come from buttonCreateRoom, contentLoadingProgressBar,
     * emptyTextView, linearLayoutRoomEmpty, recyclerViewRooms and viewOverlay.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final AppCompatButton createRoomButton;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final LottieAnimationView emptyView;

    @NonNull
    public final LinearLayout emptyRoomLayout;

    @NonNull
    public final RecyclerView roomsRecyclerView;

    /**
     * Typed as plain View, so any view class with id viewOverlay satisfies bind.
     */
    @NonNull
    public final View overlayView;

    private RoomsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
            @NonNull AppCompatButton createRoomButton,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView emptyText,
            @NonNull LottieAnimationView emptyView, @NonNull LinearLayout emptyRoomLayout,
            @NonNull RecyclerView roomsRecyclerView, @NonNull View overlayView) {
        this.rootView = rootView;
        this.adView = adView;
        this.createRoomButton = createRoomButton;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.emptyRoomLayout = emptyRoomLayout;
        this.roomsRecyclerView = roomsRecyclerView;
        this.overlayView = overlayView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout_ attributes on the root of activity_rooms are not applied at
     * inflation time.
     */
    @NonNull
    public static RoomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so root is the
        // inflated layout itself rather than the parent, while parent still supplies its layout
        // params.
        View root = inflater.inflate(R.layout.activity_rooms, parent, false);
        // Precondition: attachToParent true requires a non-null parent, or addView here throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere. The order is adView, buttonCreateRoom,
     * contentLoadingProgressBar, emptyTextView, emptyView, linearLayoutRoomEmpty,
     * recyclerViewRooms, viewOverlay; for example, if only recyclerViewRooms is missing, six
     * lookups succeed and the message names that id.
     */
    @NonNull
    public static RoomsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.buttonCreateRoom;
            AppCompatButton createRoomButton = ViewBindings.findChildViewById(rootView, id);
            if (createRoomButton == null) {
                break missingId;
            }

            id = R.id.contentLoadingProgressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.linearLayoutRoomEmpty;
            LinearLayout emptyRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyRoomLayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewRooms;
            RecyclerView roomsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (roomsRecyclerView == null) {
                break missingId;
            }

            id = R.id.viewOverlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // The cast happens only after all eight children exist; a root that is not a
            // ConstraintLayout then throws ClassCastException.
            return new RoomsBinding((ConstraintLayout) rootView, adView, createRoomButton,
                    progressBar, emptyText, emptyView, emptyRoomLayout, roomsRecyclerView,
                    overlayView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
