/*
 * Wraps an already inflated panel so code can reach its twenty children as typed fields: the
 * DrawView, the palette and eraser containers, fourteen color buttons, an undo button and two text
 * views. bind searches below the root for each child by id, in a fixed order. It either returns a
 * binding that holds all of them or throws, naming the first id it could not find. The fields are
 * final, so a binding keeps the views found when it was made.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kk.draw.together.R;
import kk.draw.together.presentation.ui.view.DrawView;

/**
 * View binding for a layout rooted at a ConstraintLayout. Every field is final and non-null.
 * Instances only come from bind, which builds one only after all twenty child views were found.
 */
public final class IncludeDrawViewBinding {
    /**
     * Not one of the twenty looked-up children; it is the view that bind was called on.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.containerDrawPalette; field names differ from id names throughout, so search
     * the layout by id, not by field name.
     */
    @NonNull
    public final HorizontalScrollView paletteContainer;

    /**
     * Bound from R.id.containerEraser; the layout must declare a LinearLayout there, since bind
     * casts the view to that class.
     */
    @NonNull
    public final LinearLayout eraserContainer;

    /**
     * Bound from R.id.drawView. Its type is the view class imported from
     * kk.draw.together.presentation.ui.view, not the DrawView interface that the draw presenter
     * talks to.
     */
    @NonNull
    public final DrawView drawView;

    /**
     * Each color button is bound from R.id.imageViewDraw followed by its color, here
     * imageViewDrawBlack.
     */
    @NonNull
    public final AppCompatImageView blackButton;

    @NonNull
    public final AppCompatImageView blueButton;

    @NonNull
    public final AppCompatImageView brownButton;

    @NonNull
    public final AppCompatImageView creamButton;

    @NonNull
    public final AppCompatImageView cyanButton;

    /**
     * The two-word color keeps its capitals in the id: imageViewDrawDeepGreen.
     */
    @NonNull
    public final AppCompatImageView deepGreenButton;

    /**
     * Gray sorts before Green by id name, which is why deepGreenButton and greenButton are not
     * next to each other.
     */
    @NonNull
    public final AppCompatImageView grayButton;

    @NonNull
    public final AppCompatImageView greenButton;

    @NonNull
    public final AppCompatImageView orangeButton;

    @NonNull
    public final AppCompatImageView pinkButton;

    @NonNull
    public final AppCompatImageView purpleButton;

    /**
     * Not a color, though it sits among them: it is bound from imageViewDrawUndo. Fields and
     * lookups both follow the alphabetical order of the ids.
     */
    @NonNull
    public final AppCompatImageView redButton;

    @NonNull
    public final AppCompatImageView undoButton;

    @NonNull
    public final AppCompatImageView whiteButton;

    @NonNull
    public final AppCompatImageView yellowButton;

    /**
     * Bound from R.id.textViewDrawCountDown, with the capital D of Down in the id.
     */
    @NonNull
    public final AppCompatTextView countDownText;

    /**
     * Bound from R.id.textViewDrawParts, the last lookup in bind.
     */
    @NonNull
    public final AppCompatTextView partsText;

    /**
     * Takes the views in the same order as bind looks them up; it is private, so only bind can
     * build a binding.
     */
    private IncludeDrawViewBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalScrollView paletteContainer,
            @NonNull LinearLayout eraserContainer, @NonNull DrawView drawView,
            @NonNull AppCompatImageView blackButton, @NonNull AppCompatImageView blueButton,
            @NonNull AppCompatImageView brownButton, @NonNull AppCompatImageView creamButton,
            @NonNull AppCompatImageView cyanButton, @NonNull AppCompatImageView deepGreenButton,
            @NonNull AppCompatImageView grayButton, @NonNull AppCompatImageView greenButton,
            @NonNull AppCompatImageView orangeButton, @NonNull AppCompatImageView pinkButton,
            @NonNull AppCompatImageView purpleButton, @NonNull AppCompatImageView redButton,
            @NonNull AppCompatImageView undoButton, @NonNull AppCompatImageView whiteButton,
            @NonNull AppCompatImageView yellowButton, @NonNull AppCompatTextView countDownText,
            @NonNull AppCompatTextView partsText) {
        this.rootView = rootView;
        this.paletteContainer = paletteContainer;
        this.eraserContainer = eraserContainer;
        this.drawView = drawView;
        // Each argument is stored as given; nothing is checked again, since bind already rejected
        // nulls.
        this.blackButton = blackButton;
        this.blueButton = blueButton;
        this.brownButton = brownButton;
        this.creamButton = creamButton;
        this.cyanButton = cyanButton;
        this.deepGreenButton = deepGreenButton;
        this.grayButton = grayButton;
        this.greenButton = greenButton;
        this.orangeButton = orangeButton;
        this.pinkButton = pinkButton;
        this.purpleButton = purpleButton;
        this.redButton = redButton;
        this.undoButton = undoButton;
        this.whiteButton = whiteButton;
        this.yellowButton = yellowButton;
        this.countDownText = countDownText;
        this.partsText = partsText;
    }

    /**
     * Returns the root view that was passed to bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no inflate method, so the view must already be inflated. Throws
     * NullPointerException naming the first missing child, or ClassCastException if a child or the
     * root has the wrong class.
     */
    @NonNull
    public static IncludeDrawViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block is the single failure exit. Any break skips the constructor call and
        // falls through to the throw below, with id still set to the lookup that failed.
        missingId: {
            // Lookups run in this order, so only the first missing child is reported. For example,
            // if both containerEraser and drawView are absent, the message names containerEraser.
            id = R.id.containerDrawPalette;
            // findChildViewById is generic, so this assignment casts to the declared type. A view
            // with this id but another class throws ClassCastException here instead of taking the
            // break.
            HorizontalScrollView paletteContainer = ViewBindings.findChildViewById(rootView, id);
            if (paletteContainer == null) {
                break missingId;
            }

            id = R.id.containerEraser;
            LinearLayout eraserContainer = ViewBindings.findChildViewById(rootView, id);
            if (eraserContainer == null) {
                break missingId;
            }

            id = R.id.drawView;
            // DrawView is an app class, so the layout must declare that class or a subclass under
            // this id.
            DrawView drawView = ViewBindings.findChildViewById(rootView, id);
            if (drawView == null) {
                break missingId;
            }

            // Fourteen color buttons and the undo button follow, each the same
            // lookup-then-null-check step and each expected as AppCompatImageView.
            id = R.id.imageViewDrawBlack;
            AppCompatImageView blackButton = ViewBindings.findChildViewById(rootView, id);
            if (blackButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawBlue;
            AppCompatImageView blueButton = ViewBindings.findChildViewById(rootView, id);
            if (blueButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawBrown;
            AppCompatImageView brownButton = ViewBindings.findChildViewById(rootView, id);
            if (brownButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawCream;
            AppCompatImageView creamButton = ViewBindings.findChildViewById(rootView, id);
            if (creamButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawCyan;
            AppCompatImageView cyanButton = ViewBindings.findChildViewById(rootView, id);
            if (cyanButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawDeepGreen;
            AppCompatImageView deepGreenButton = ViewBindings.findChildViewById(rootView, id);
            if (deepGreenButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawGray;
            AppCompatImageView grayButton = ViewBindings.findChildViewById(rootView, id);
            if (grayButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawGreen;
            AppCompatImageView greenButton = ViewBindings.findChildViewById(rootView, id);
            if (greenButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawOrange;
            AppCompatImageView orangeButton = ViewBindings.findChildViewById(rootView, id);
            if (orangeButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawPink;
            AppCompatImageView pinkButton = ViewBindings.findChildViewById(rootView, id);
            if (pinkButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawPurple;
            AppCompatImageView purpleButton = ViewBindings.findChildViewById(rootView, id);
            if (purpleButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawRed;
            AppCompatImageView redButton = ViewBindings.findChildViewById(rootView, id);
            if (redButton == null) {
                break missingId;
            }

            // Undo is looked up in its alphabetical place between red and white, so a missing undo
            // button is reported only if every color before it was found.
            id = R.id.imageViewDrawUndo;
            AppCompatImageView undoButton = ViewBindings.findChildViewById(rootView, id);
            if (undoButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawWhite;
            AppCompatImageView whiteButton = ViewBindings.findChildViewById(rootView, id);
            if (whiteButton == null) {
                break missingId;
            }

            id = R.id.imageViewDrawYellow;
            AppCompatImageView yellowButton = ViewBindings.findChildViewById(rootView, id);
            if (yellowButton == null) {
                break missingId;
            }

            // The two text views come last and must be AppCompatTextView in the layout.
            id = R.id.textViewDrawCountDown;
            AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.textViewDrawParts;
            AppCompatTextView partsText = ViewBindings.findChildViewById(rootView, id);
            if (partsText == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root that is not a
            // ConstraintLayout therefore shows up as ClassCastException, never as the missing-view
            // error.
            return new IncludeDrawViewBinding((ConstraintLayout) rootView, paletteContainer, eraserContainer,
                    drawView, blackButton, blueButton, brownButton, creamButton, cyanButton,
                    deepGreenButton, grayButton, greenButton, orangeButton, pinkButton, purpleButton,
                    redButton, undoButton, whiteButton, yellowButton, countDownText, partsText);
        }
        // id holds the last value assigned before the break, which is the child that was not
        // found. getResourceName returns the package:type/entry form, e.g.
        // "kk.draw.together:id/drawView".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers can rely on a non-null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
