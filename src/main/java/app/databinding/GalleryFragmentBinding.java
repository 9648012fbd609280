/*
 * Binds the fragment_gallery layout for a list screen with an empty state. inflate builds the tree
 * under an optional parent and passes it to bind. bind resolves the empty container, the empty
 * text, the empty animation, the progress bar and the recycler view in that order. It returns them
 * with the root as a single object, or throws naming the first id it could not find.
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

public final class GalleryFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final AppCompatTextView emptyTextView;

    @NonNull
    public final LottieAnimationView emptyView;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    private GalleryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContainer,
                                   @NonNull AppCompatTextView emptyTextView, @NonNull LottieAnimationView emptyView,
                                   @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here, so callers always pass a parent argument; it may
     * be null when attachToParent is false.
     */
    @NonNull
    public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent is used only to derive layout params during inflation; the view joins parent
        // solely through the addView below, when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // Five lookups in a fixed order; a null result breaks out before any binding is built. If
        // emptyView and progress are both absent, the error names emptyView, which is checked
        // third.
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

            // All five views are non-null at this point, and the root must be a ConstraintLayout
            // or the cast throws.
            return new GalleryFragmentBinding((ConstraintLayout) rootView, emptyContainer, emptyTextView,
                    emptyView, progress, recyclerView);
        }
        // Turns the last assigned id into its resource name so the exception shows which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
