/*
 * Binds an already inflated search screen. bind resolves six children by resource id (an ad
 * banner, its container, an animation and three text views) and passes them with the
 * ConstraintLayout root to a private constructor that only stores them. A missing child raises an
 * error naming its id, so a returned binding always has every field set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import kk.draw.together.R;

public final class DrawSearchBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final ConstraintLayout adViewContainer;

    @NonNull
    public final LottieAnimationView searchAnimationView;

    /**
     * resultText, roomNameText and roomNameShareText are read from textViewDrawResult,
     * textViewDrawRoomName and textViewDrawRoomNameShare.
     */
    @NonNull
    public final AppCompatTextView resultText;

    @NonNull
    public final AppCompatTextView roomNameText;

    @NonNull
    public final AppCompatTextView roomNameShareText;

    /**
     * Private; bind is the only way in, after every argument has been checked non-null.
     */
    private DrawSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
            @NonNull ConstraintLayout adViewContainer,
            @NonNull LottieAnimationView searchAnimationView,
            @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView roomNameText,
            @NonNull AppCompatTextView roomNameShareText) {
        this.rootView = rootView;
        this.adView = adView;
        this.adViewContainer = adViewContainer;
        this.searchAnimationView = searchAnimationView;
        this.resultText = resultText;
        this.roomNameText = roomNameText;
        this.roomNameShareText = roomNameShareText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is adView, adViewContainer, searchAnimationView, then the three texts. For
     * example, with both adViewContainer and textViewDrawRoomName absent, the break happens at
     * adViewContainer and only that name appears in the message.
     */
    @NonNull
    public static DrawSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.adViewContainer;
            ConstraintLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.searchAnimationView;
            LottieAnimationView searchAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (searchAnimationView == null) {
                break missingId;
            }

            id = R.id.textViewDrawResult;
            AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.textViewDrawRoomName;
            AppCompatTextView roomNameText = ViewBindings.findChildViewById(rootView, id);
            if (roomNameText == null) {
                break missingId;
            }

            id = R.id.textViewDrawRoomNameShare;
            AppCompatTextView roomNameShareText = ViewBindings.findChildViewById(rootView, id);
            if (roomNameShareText == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups pass, so a root of another type
            // fails with ClassCastException rather than the missing-view message.
            return new DrawSearchBinding((ConstraintLayout) rootView, adView, adViewContainer,
                    searchAnimationView, resultText, roomNameText, roomNameShareText);
        }
        // The id left by the failed step is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
