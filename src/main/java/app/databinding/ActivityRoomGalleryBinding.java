/*
 * Gives typed access to the four required children of the room gallery layout: the ad banner, the
 * tab bar, the toolbar and the pager. inflate creates the layout and passes it to bind. bind finds
 * each child by id and either returns a binding holding all four or throws naming the first id it
 * could not find. The fields are final, so a binding always refers to the views found when it was
 * made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import kk.draw.together.R;

/**
 * Binding for R.layout.activity_room_gallery. It can wrap an already inflated view through bind or
 * inflate the layout itself.
 */
public final class ActivityRoomGalleryBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast there, so that view must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so a binding only comes from bind and never holds a null child.
     */
    private ActivityRoomGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adView = adView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRoomGalleryBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Same single-exit pattern as the other bindings: a break leaves id on the child that
        // failed.
        missingId: {
            // Lookups run adView, tabLayoutGallery, toolbarGallery, viewPagerGallery; if several
            // are absent, the message names the first of them in this order.
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.tabLayoutGallery;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbarGallery;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPagerGallery;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all four children were found, so a root of another class
            // fails with ClassCastException rather than with the missing-view error.
            return new ActivityRoomGalleryBinding((ConstraintLayout) rootView, adView, tabLayout, toolbar,
                    viewPager);
        }
        // At this point id still holds the lookup that failed, and getResourceName turns it into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRoomGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root itself. Passing attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_room_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown while the root
        // is already attached to the parent.
        return bind(root);
    }
}
