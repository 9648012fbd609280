/*
 * Binds the fragment_my_gallery layout: a list, a progress bar, an empty state and an included
 * premium button. inflate creates the tree and passes it to bind. bind finds each view by id,
 * wrapping the premium container in its own PremiumButtonBinding, and returns them with the root.
 * If any id is absent, it throws with that id's name.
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

public final class MyGalleryFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final AppCompatTextView emptyTextView;

    @NonNull
    public final LottieAnimationView emptyView;

    /**
     * A nested binding rather than a view: the button's inner views are reached through this
     * object, built from the container with id premiumView.
     */
    @NonNull
    public final PremiumButtonBinding premiumView;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument order in bind must match these parameters; the premium binding sits between
     * emptyView and progress.
     */
    private MyGalleryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContainer,
                                     @NonNull AppCompatTextView emptyTextView, @NonNull LottieAnimationView emptyView,
                                     @NonNull PremiumButtonBinding premiumView,
                                     @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView) {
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
    public static MyGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with parent for layout params but never lets the inflater attach; attaching is
        // left to the addView branch.
        View root = inflater.inflate(R.layout.fragment_my_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyGalleryFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // Ids are checked emptyContainer, emptyTextView, emptyView, premiumView, progress,
        // recyclerView; the first missing one is the one reported.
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

            // The premium container is found as a plain View because only its nested binding is
            // kept, not the container itself.
            id = R.id.premiumView;
            View premiumView = ViewBindings.findChildViewById(rootView, id);
            if (premiumView == null) {
                break missingId;
            }
            // Binding the premium container happens before progress and recyclerView are checked,
            // and any exception from this call escapes uncaught rather than reaching the
            // missing-id message.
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

            // Every lookup succeeded here, so all fields are non-null; the cast needs a
            // ConstraintLayout root.
            return new MyGalleryFragmentBinding((ConstraintLayout) rootView, emptyContainer, emptyTextView, emptyView,
                    bindingPremiumView, progress, recyclerView);
        }
        // Reached only from a failed lookup in this method; the resource name of that id goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
