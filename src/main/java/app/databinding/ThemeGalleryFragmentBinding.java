/*
 * Binds the fragment_theme_gallery layout: an empty-state group, an included premium button, a
 * progress bar and a recycler view under a ConstraintLayout root. inflate creates the tree and
 * hands the root to bind. bind resolves each view by id in a fixed order, turning the premium
 * container into a PremiumButtonBinding. It then returns one object that holds them all, or throws
 * with the name of the first id that is absent.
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

public final class ThemeGalleryFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final AppCompatTextView emptyTextView;

    @NonNull
    public final LottieAnimationView emptyView;

    /**
     * A nested binding built from the container with id premiumView; the button's own views are
     * read through it.
     */
    @NonNull
    public final PremiumButtonBinding premiumView;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * bind is the only caller, and its argument order must match these seven parameters exactly.
     */
    private ThemeGalleryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContainer,
                                        @NonNull AppCompatTextView emptyTextView, @NonNull LottieAnimationView emptyView,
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
    public static ThemeGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater uses parent for layout params only; the addView branch below attaches the
        // root when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_theme_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeGalleryFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // Lookups run emptyContainer, emptyTextView, emptyView, premiumView, progress,
        // recyclerView. The first null breaks out, so with emptyTextView and progress both absent
        // the error names emptyTextView.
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

            id = R.id.premiumView;
            // Found as a plain View because it only feeds the nested binding below; the container
            // itself is not stored.
            View premiumView = ViewBindings.findChildViewById(rootView, id);
            if (premiumView == null) {
                break missingId;
            }
            // This runs before progress and recyclerView are looked up, and an exception from it
            // propagates uncaught instead of reaching the missing-id message.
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

            // All six views exist at this point; the cast requires the layout root to be a
            // ConstraintLayout.
            return new ThemeGalleryFragmentBinding((ConstraintLayout) rootView, emptyContainer, emptyTextView,
                    emptyView, bindingPremiumView, progress, recyclerView);
        }
        // Only a failed lookup reaches here; the id still holds that view's id and is shown by
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
