// Stand-in for the Firebase Dynamic Links SDK's ShortDynamicLink, written for this project: the
// link DynamicLink.Builder.buildShortDynamicLink() produced.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * The SDK interface also has getPreviewLink and getWarnings.
 */
public interface ShortDynamicLink {
    @Nullable
    Uri getShortLink();
}
