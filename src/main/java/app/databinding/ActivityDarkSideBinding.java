/*
 * Binds the three text views of the activity_dark_side layout and its ConstraintLayout root to
 * fields. inflate creates the tree, adds it to a parent only on request, and hands it to bind.
 * bind finds each view by ID and either builds the binding or throws, naming the first ID it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kk.draw.together.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDarkSideBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView drawingCount;

  public final AppCompatTextView legends;

  public final AppCompatTextView reports;

  private ActivityDarkSideBinding(ConstraintLayout rootView, AppCompatTextView drawingCount,
      AppCompatTextView legends, AppCompatTextView reports) {
    this.rootView = rootView;
    this.drawingCount = drawingCount;
    this.legends = legends;
    this.reports = reports;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDarkSideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDarkSideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dark_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDarkSideBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup uses R.id.drawing_count while the field is drawingCount, so renaming the field
      // leaves the layout ID unchanged.
      id = R.id.drawing_count;
      AppCompatTextView drawingCount = ViewBindings.findChildViewById(rootView, id);
      if (drawingCount == null) {
        break missingId;
      }

      id = R.id.legends;
      AppCompatTextView legends = ViewBindings.findChildViewById(rootView, id);
      if (legends == null) {
        break missingId;
      }

      id = R.id.reports;
      AppCompatTextView reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a missing
      // view is reported before a wrong root type.
      return new ActivityDarkSideBinding((ConstraintLayout) rootView, drawingCount, legends,
          reports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
