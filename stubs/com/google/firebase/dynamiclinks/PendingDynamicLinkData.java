// Stand-in for the Firebase Dynamic Links SDK's PendingDynamicLinkData, written for this
// project: the deep link FirebaseDynamicLinks.getDynamicLink(intent) found in an intent.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Only the link is kept, while the SDK also gives getClickTimestamp and getMinimumAppVersion.
 */
public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
