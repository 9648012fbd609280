/*
 * Maps the activity_quiz layout, rooted at a ConstraintLayout, to ten typed child views: answer
 * and retry buttons, a LinearLayout container, a second ConstraintLayout, a
 * ContentLoadingProgressBar, a drawing image, title and error text views, and two further views.
 * Callers get an instance from one of the inflate overloads or from bind on an existing tree. Both
 * routes finish in bind, which checks each of the ten IDs in turn and throws on the first one
 * missing, so a QuizBinding never exists with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import kk.draw.together.R;

/**
 * All ten view fields are public and final, and the root is private behind getRoot, so the set of
 * referenced views cannot change after construction.
 */
public final class QuizBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatButton buttonQuizAnswer;

  @NonNull
  public final AppCompatButton buttonQuizRetry;

  @NonNull
  public final LinearLayout containerButtons;

  /**
   * A second ConstraintLayout, separate from the root. bind finds it by its own ID, not by type,
   * so the two cannot be mixed up.
   */
  @NonNull
  public final ConstraintLayout containerQuizProgress;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final SimpleDraweeView imageViewDrawing;

  @NonNull
  public final AppCompatTextView textViewQuizError;

  @NonNull
  public final AppCompatTextView textViewQuizTitle;

  private QuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatButton buttonQuizAnswer,
      @NonNull AppCompatButton buttonQuizRetry, @NonNull LinearLayout containerButtons,
      @NonNull ConstraintLayout containerQuizProgress,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull SimpleDraweeView imageViewDrawing, @NonNull AppCompatTextView textViewQuizError,
      @NonNull AppCompatTextView textViewQuizTitle) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatTextView2 = appCompatTextView2;
    this.buttonQuizAnswer = buttonQuizAnswer;
    this.buttonQuizRetry = buttonQuizRetry;
    this.containerButtons = containerButtons;
    this.containerQuizProgress = containerQuizProgress;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.imageViewDrawing = imageViewDrawing;
    this.textViewQuizError = textViewQuizError;
    this.textViewQuizTitle = textViewQuizTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is built without a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and from returning the parent in
    // place of the new view, so root here is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of a chain of nested ifs: each break jumps straight to the
    // exception code, with id holding the ID that failed.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.buttonQuizAnswer;
      AppCompatButton buttonQuizAnswer = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuizAnswer == null) {
        break missingId;
      }

      id = R.id.buttonQuizRetry;
      AppCompatButton buttonQuizRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuizRetry == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.containerQuizProgress;
      ConstraintLayout containerQuizProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerQuizProgress == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar;
      // findChildViewById is generic, so the assignment target decides the view type. A view with
      // this ID but a different class would fail here with ClassCastException instead of a
      // missing-ID error.
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewDrawing;
      SimpleDraweeView imageViewDrawing = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawing == null) {
        break missingId;
      }

      id = R.id.textViewQuizError;
      AppCompatTextView textViewQuizError = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizError == null) {
        break missingId;
      }

      id = R.id.textViewQuizTitle;
      AppCompatTextView textViewQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast assumes the layout's root is a
      // ConstraintLayout.
      return new QuizBinding((ConstraintLayout) rootView, appCompatImageView2, appCompatTextView2,
          buttonQuizAnswer, buttonQuizRetry, containerButtons, containerQuizProgress,
          contentLoadingProgressBar, imageViewDrawing, textViewQuizError, textViewQuizTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
