/*
 * Binds the fragment_room_gallery layout, which has the same shape as the other gallery screens:
 * an empty state, an included premium button, a progress bar and a list. inflate builds the tree
 * and calls bind. bind looks each view up in a fixed order, wrapping the premium container in a
 * PremiumButtonBinding. It returns all of them with the root, or throws naming the first id not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class RoomGalleryFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyContainer;

    /**
     * Typed as a plain TextView, unlike the AppCompatTextView used for the same id in the other
     * gallery bindings; code sharing logic across them must use the common TextView type.
     */
    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final LottieAnimationView emptyView;

    /**
     * Holds the binding of the premium container, so callers reach the button's views through this
     * object rather than by id.
     */
    @NonNull
    public final PremiumButtonBinding premiumView;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind calls this; its seven arguments must stay in this order.
     */
    private RoomGalleryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContainer,
                                       @NonNull TextView emptyTextView, @NonNull LottieAnimationView emptyView,
                                       @NonNull PremiumButtonBinding premiumView,
                                       @NonNull ContentLoadingProgressBar progress,
                                       @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.premiumView = premiumView;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // parent only shapes the root's layout params here; the explicit addView below does the
        // attaching, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_room_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomGalleryFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // Six ids are tried in order; a missing one breaks to the error with id still set to it.
        // If premiumView and recyclerView are both absent, premiumView is reported.
        missingId: {
            id = R.id.emptyContainer;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.premiumView;
            View premiumView = ViewBindings.findChildViewById(rootView, id);
            if (premiumView == null) {
                break missingId;
            }
            // The nested bind runs before progress and recyclerView are checked, and anything it
            // throws is not caught here.
            PremiumButtonBinding bindingPremiumView = PremiumButtonBinding.bind(premiumView);

            id = R.id.progress;
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for
            // the cast to pass.
            return new RoomGalleryFragmentBinding((ConstraintLayout) rootView, emptyContainer, emptyTextView,
                    emptyView, bindingPremiumView, progress, recyclerView);
        }
        // The resource name of the failed id becomes part of the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
