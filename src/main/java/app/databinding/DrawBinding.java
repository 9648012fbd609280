/*
 * Binds the activity_draw layout, whose root holds three containers. Each container is wrapped in
 * its own nested binding, IncludeDrawViewBinding, DrawSearchBinding or DrawResultBinding. bind
 * finds each container view by id and hands it to that binding's bind before moving to the next
 * id. The result exposes the three nested bindings rather than raw views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class DrawBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the container with id containerDrawView; its own views are reached
     * through this object's fields.
     */
    @NonNull
    public final IncludeDrawViewBinding drawView;

    @NonNull
    public final DrawSearchBinding loadingView;

    @NonNull
    public final DrawResultBinding resultView;

    private DrawBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeDrawViewBinding drawView,
                        @NonNull DrawSearchBinding loadingView, @NonNull DrawResultBinding resultView) {
        this.rootView = rootView;
        this.drawView = drawView;
        this.loadingView = loadingView;
        this.resultView = resultView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_draw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        missingId: {
            // Each container is bound right after it is found, so the nested bind for
            // containerDrawView runs before containerLoadingView is even looked up.
            id = R.id.containerDrawView;
            View drawView = ViewBindings.findChildViewById(rootView, id);
            if (drawView == null) {
                break missingId;
            }
            // Any exception thrown by a nested bind is not caught here and leaves this method
            // directly, without passing through the missing-id message below.
            IncludeDrawViewBinding bindingDrawView = IncludeDrawViewBinding.bind(drawView);

            id = R.id.containerLoadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The container with id containerLoadingView is bound as a DrawSearchBinding and
            // stored as loadingView.
            DrawSearchBinding bindingLoadingView = DrawSearchBinding.bind(loadingView);

            id = R.id.containerResultView;
            View resultView = ViewBindings.findChildViewById(rootView, id);
            if (resultView == null) {
                break missingId;
            }
            // The container with id containerResultView becomes resultView; it is the last check,
            // so a missing result container is reported only when the two before it exist.
            DrawResultBinding bindingResultView = DrawResultBinding.bind(resultView);

            // Stores the nested bindings, not the container views; the container views themselves
            // stay reachable through those bindings.
            return new DrawBinding((ConstraintLayout) rootView, bindingDrawView, bindingLoadingView,
                    bindingResultView);
        }
        // Only a missing container reaches this message; the id is shown as a resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
