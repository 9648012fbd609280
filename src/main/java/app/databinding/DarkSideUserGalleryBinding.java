/*
 * Collects the eleven views of the activity_dark_side_user_gallery layout into one object: a
 * progress bar, text views for a drawing count and four report values, an empty-state group, a
 * floating action button and a recycler view. inflate creates the tree and passes its root to
 * bind. bind resolves each view by id in a fixed order and either builds the binding with all of
 * them or throws, naming the first id it could not find. The fields are final and public, so
 * callers read views straight from the binding after creation.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class DarkSideUserGalleryBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.contentLoadingProgressBar, not from an id named progress, so renaming
     * that id in the layout affects this field.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final AppCompatTextView drawingCount;

    @NonNull
    public final AppCompatTextView emptyTextView;

    @NonNull
    public final LottieAnimationView emptyView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Filled from R.id.linearLayoutGalleyEmpty; the field name and the id differ, so search by the
     * id when tracing it into the layout.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The four report fields map one to one onto the textViewDarkSideReport ids for count, rank,
     * rate and user id, looked up in that order in bind.
     */
    @NonNull
    public final AppCompatTextView reportCount;

    @NonNull
    public final AppCompatTextView reportRank;

    @NonNull
    public final AppCompatTextView reportRate;

    @NonNull
    public final AppCompatTextView reportUserId;

    /**
     * Parameter order here must match the argument order of the single call in bind. Several
     * parameters share the type AppCompatTextView, so swapping two of them would still compile but
     * wire the wrong views.
     */
    private DarkSideUserGalleryBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ContentLoadingProgressBar progress,
                                       @NonNull AppCompatTextView drawingCount,
                                       @NonNull AppCompatTextView emptyTextView,
                                       @NonNull LottieAnimationView emptyView,
                                       @NonNull FloatingActionButton fab,
                                       @NonNull LinearLayout emptyLayout,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull AppCompatTextView reportCount,
                                       @NonNull AppCompatTextView reportRank,
                                       @NonNull AppCompatTextView reportRate,
                                       @NonNull AppCompatTextView reportUserId) {
        this.rootView = rootView;
        this.progress = progress;
        this.drawingCount = drawingCount;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.fab = fab;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.reportCount = reportCount;
        this.reportRank = reportRank;
        this.reportRate = reportRate;
        this.reportUserId = reportUserId;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DarkSideUserGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone form: no parent, so the root is neither given container layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DarkSideUserGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies parent-derived layout params
        // but defers adding the view to the explicit addView step.
        View root = inflater.inflate(R.layout.activity_dark_side_user_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DarkSideUserGalleryBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // Eleven lookups run in sequence; each failure breaks straight to the error below. For
        // example, if drawingCount and reportRate are both absent, the exception names
        // drawingCount, since it is checked second and reportRate tenth.
        missingId: {
            id = R.id.contentLoadingProgressBar;
            ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.drawingCount;
            AppCompatTextView drawingCount = ViewBindings.findChildViewById(rootView, id);
            if (drawingCount == null) {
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

            // The fab id is shared by name with other layouts, and findChildViewById searches only
            // under this root, so a fab elsewhere is not picked up.
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.linearLayoutGalleyEmpty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textViewDarkSideReportCount;
            AppCompatTextView reportCount = ViewBindings.findChildViewById(rootView, id);
            if (reportCount == null) {
                break missingId;
            }

            id = R.id.textViewDarkSideReportRank;
            AppCompatTextView reportRank = ViewBindings.findChildViewById(rootView, id);
            if (reportRank == null) {
                break missingId;
            }

            id = R.id.textViewDarkSideReportRate;
            AppCompatTextView reportRate = ViewBindings.findChildViewById(rootView, id);
            if (reportRate == null) {
                break missingId;
            }

            id = R.id.textViewDarkSideReportUserId;
            AppCompatTextView reportUserId = ViewBindings.findChildViewById(rootView, id);
            if (reportUserId == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a different root type throws
            // ClassCastException after all lookups have succeeded.
            return new DarkSideUserGalleryBinding((ConstraintLayout) rootView, progress, drawingCount,
                    emptyTextView, emptyView, fab, emptyLayout, recyclerView, reportCount, reportRank, reportRate, reportUserId);
        }
        // Reached only through a break, when id still holds the value of the failed lookup, so the
        // reported name always matches the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
