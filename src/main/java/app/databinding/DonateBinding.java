/*
 * Binds the activity_donate layout, which pairs a list with an empty state and a message. inflate
 * creates the tree; bind then finds the empty container, its text and animation views, the message
 * text, the progress bar and the recycler view beneath the root. It returns them as one object, or
 * throws naming the first missing id. Nothing in the class changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class DonateBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The empty-state group: emptyContainer holds emptyTextView and emptyView in the layout only
     * if the XML nests them so; here each is looked up on its own from the root.
     */
    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final AppCompatTextView emptyTextView;

    @NonNull
    public final LottieAnimationView emptyView;

    /**
     * Looked up by R.id.message; it is separate from the empty-state text and is required like
     * every other field.
     */
    @NonNull
    public final AppCompatTextView message;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The single caller is bind, whose argument order must line up with these seven parameters,
     * two of which share a type.
     */
    private DonateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContainer,
                          @NonNull AppCompatTextView emptyTextView, @NonNull LottieAnimationView emptyView,
                          @NonNull AppCompatTextView message, @NonNull ContentLoadingProgressBar progress,
                          @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.message = message;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DonateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a root with no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DonateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Passing parent lets the inflater give the new root layout params from it, while
        // attaching stays with the explicit addView call.
        View root = inflater.inflate(R.layout.activity_donate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DonateBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // Checks run emptyContainer, emptyTextView, emptyView, message, progress, recyclerView;
        // the first null ends the block. If only message and recyclerView are missing, the error
        // names message.
        missingId: {
            id = R.id.emptyContainer;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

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

            // Reached only after all six lookups found views, so every field of the new binding is
            // non-null; the root must also be a ConstraintLayout for the cast.
            return new DonateBinding((ConstraintLayout) rootView, emptyContainer, emptyTextView, emptyView,
                    message, progress, recyclerView);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
