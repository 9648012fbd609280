/*
 * Wraps an already inflated drawing-result screen as typed references. bind looks up thirteen
 * child views by resource id and throws on the first one that is absent; otherwise it hands them,
 * with the root, to a private constructor that only stores them. The root must be a
 * ConstraintLayout, and getRoot returns that same view. Instances come only from bind, so every
 * public field is non-null and final for the object's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import kk.draw.together.R;
import kk.draw.together.presentation.ui.view.ReactionView;

public final class DrawResultBinding {
    /**
     * Private and exposed through getRoot; bind stores the view it received, only cast, so getRoot
     * returns the caller's own view object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names differ from layout ids: finishButton, retryButton and saveButton are read from
     * buttonResultFinish, buttonResultRetry and buttonResultSave, so search by id when tracing the
     * layout.
     */
    @NonNull
    public final AppCompatButton finishButton;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final LinearLayout resultContainer;

    @NonNull
    public final SimpleDraweeView resultImage;

    /**
     * findChildViewById has a generic return, so the assignment casts at runtime: the view with id
     * reactionContainer must be a ReactionView or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ReactionView reactionContainer;

    @NonNull
    public final ConstraintLayout reactionTapView;

    /**
     * The four reaction images are read from reactionView1 to reactionView4.
     */
    @NonNull
    public final AppCompatImageView reactionImage1;

    @NonNull
    public final AppCompatImageView reactionImage2;

    @NonNull
    public final AppCompatImageView reactionImage3;

    @NonNull
    public final AppCompatImageView reactionImage4;

    @NonNull
    public final AppCompatTextView drawingGoogleText;

    @NonNull
    public final AppCompatTextView drawingUsersText;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private DrawResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton finishButton,
            @NonNull AppCompatButton retryButton, @NonNull AppCompatButton saveButton,
            @NonNull LinearLayout resultContainer, @NonNull SimpleDraweeView resultImage,
            @NonNull ReactionView reactionContainer, @NonNull ConstraintLayout reactionTapView,
            @NonNull AppCompatImageView reactionImage1, @NonNull AppCompatImageView reactionImage2,
            @NonNull AppCompatImageView reactionImage3, @NonNull AppCompatImageView reactionImage4,
            @NonNull AppCompatTextView drawingGoogleText,
            @NonNull AppCompatTextView drawingUsersText) {
        this.rootView = rootView;
        this.finishButton = finishButton;
        this.retryButton = retryButton;
        this.saveButton = saveButton;
        this.resultContainer = resultContainer;
        this.resultImage = resultImage;
        this.reactionContainer = reactionContainer;
        this.reactionTapView = reactionTapView;
        this.reactionImage1 = reactionImage1;
        this.reactionImage2 = reactionImage2;
        this.reactionImage3 = reactionImage3;
        this.reactionImage4 = reactionImage4;
        this.drawingGoogleText = drawingGoogleText;
        this.drawingUsersText = drawingUsersText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in field order and stop at the first null, so when several views are absent only
     * the earliest is named. For example, if reactionView3 is absent, the nine lookups before it
     * succeed, id is left as R.id.reactionView3, and the break skips the return, giving a
     * NullPointerException whose message ends with a name of the form package:id/reactionView3.
     */
    @NonNull
    public static DrawResultBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block is the only way to reach the throw below, and id
        // always holds the lookup that just failed.
        missingId: {
            id = R.id.buttonResultFinish;
            AppCompatButton finishButton = ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            id = R.id.buttonResultRetry;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.buttonResultSave;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.containerDrawResult;
            LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }

            id = R.id.imageViewResult;
            SimpleDraweeView resultImage = ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.reactionContainer;
            ReactionView reactionContainer = ViewBindings.findChildViewById(rootView, id);
            if (reactionContainer == null) {
                break missingId;
            }

            id = R.id.reactionTapView;
            ConstraintLayout reactionTapView = ViewBindings.findChildViewById(rootView, id);
            if (reactionTapView == null) {
                break missingId;
            }

            id = R.id.reactionView1;
            AppCompatImageView reactionImage1 = ViewBindings.findChildViewById(rootView, id);
            if (reactionImage1 == null) {
                break missingId;
            }

            id = R.id.reactionView2;
            AppCompatImageView reactionImage2 = ViewBindings.findChildViewById(rootView, id);
            if (reactionImage2 == null) {
                break missingId;
            }

            id = R.id.reactionView3;
            AppCompatImageView reactionImage3 = ViewBindings.findChildViewById(rootView, id);
            if (reactionImage3 == null) {
                break missingId;
            }

            id = R.id.reactionView4;
            AppCompatImageView reactionImage4 = ViewBindings.findChildViewById(rootView, id);
            if (reactionImage4 == null) {
                break missingId;
            }

            id = R.id.textViewDrawingGoogle;
            AppCompatTextView drawingGoogleText = ViewBindings.findChildViewById(rootView, id);
            if (drawingGoogleText == null) {
                break missingId;
            }

            id = R.id.textViewDrawingUsers;
            AppCompatTextView drawingUsersText = ViewBindings.findChildViewById(rootView, id);
            if (drawingUsersText == null) {
                break missingId;
            }

            // Reached only once all thirteen children are non-null; the cast then requires the
            // root to be a ConstraintLayout, or a ClassCastException is thrown instead of the
            // missing-view error.
            return new DrawResultBinding((ConstraintLayout) rootView, finishButton, retryButton,
                    saveButton, resultContainer, resultImage, reactionContainer, reactionTapView,
                    reactionImage1, reactionImage2, reactionImage3, reactionImage4,
                    drawingGoogleText, drawingUsersText);
        }
        // getResourceName turns the numeric id into its readable name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
