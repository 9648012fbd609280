/*
 * Wraps the activity_dark_side_list layout. inflate creates the view tree and bind finds the
 * floating action button, the progress bar and the recycler view under its root, then keeps them
 * in final fields beside the root that getRoot returns. A binding exists only when all three views
 * were found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class DarkSideListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    private DarkSideListBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
                                @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fab = fab;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DarkSideListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a standalone tree. With no parent, the root gets no layout params from a
        // container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DarkSideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done separately by addView, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dark_side_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DarkSideListBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // The ids are checked in the order fab, progress, recyclerView. The first one not found
        // ends the block and decides which id the exception reports.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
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

            // The root is cast to ConstraintLayout, so the layout must keep that root type for
            // bind to succeed.
            return new DarkSideListBinding((ConstraintLayout) rootView, fab, progress, recyclerView);
        }
        // The id is turned into its full resource name so the message identifies the view by name
        // rather than by its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
