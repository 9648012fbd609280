/*
 * Holds typed references to the views of the item_block layout. inflate builds that layout and
 * passes its root to bind, which looks up the unblock button, the user image and the user name
 * text by id. bind wraps them with the root in one object whose fields never change. Instances
 * come only from bind, so a caller either gets all three views or an exception naming the first
 * absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBindings;
import kk.draw.together.R;

public final class BlockItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton unblockButton;

    @NonNull
    public final SimpleDraweeView blockUserImage;

    @NonNull
    public final AppCompatTextView blockUserName;

    private BlockItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton unblockButton,
                             @NonNull SimpleDraweeView blockUserImage, @NonNull AppCompatTextView blockUserName) {
        this.rootView = rootView;
        this.unblockButton = unblockButton;
        this.blockUserImage = blockUserImage;
        this.blockUserName = blockUserName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater give the new root layout
        // params from parent without adding it; the addView below attaches it only when the caller
        // asks.
        View root = inflater.inflate(R.layout.item_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below can name it
        int id;
        // A lookup that finds nothing breaks out of this block, skipping the constructor and
        // falling to the error. Lookups run in field order, so if both buttonUnblock and
        // textViewBlockUserName are absent, the message names buttonUnblock.
        missingId: {
            id = R.id.buttonUnblock;
            AppCompatButton unblockButton = ViewBindings.findChildViewById(rootView, id);
            if (unblockButton == null) {
                break missingId;
            }

            id = R.id.imageViewBlock;
            SimpleDraweeView blockUserImage = ViewBindings.findChildViewById(rootView, id);
            if (blockUserImage == null) {
                break missingId;
            }

            id = R.id.textViewBlockUserName;
            AppCompatTextView blockUserName = ViewBindings.findChildViewById(rootView, id);
            if (blockUserName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException rather than the missing-view error.
            return new BlockItemBinding((ConstraintLayout) rootView, unblockButton, blockUserImage, blockUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
