// Stand-in for the Firebase Dynamic Links SDK's FirebaseDynamicLinks, written for this project.
// There is no link service: a built link is made locally (see DynamicLink.Builder), and
// getDynamicLink(intent) reads the intent's data Uri: its "link" query parameter when present,
// else the data Uri itself; an intent without data gives a null result, as the SDK does when
// there is no link. Answers are completed Tasks from the real play-services-tasks library.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    @NonNull
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * With a null intent or no data this just gives null, while the SDK can also hand back a link
     * saved across an install.
     */
    @NonNull
    public Task<PendingDynamicLinkData> getDynamicLink(@Nullable Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri link = data;
        if (data.isHierarchical()) {
            String inner = data.getQueryParameter("link");
            if (inner != null && !inner.isEmpty()) {
                link = Uri.parse(inner);
            }
        }
        return Tasks.forResult(new PendingDynamicLinkData(link));
    }
}
