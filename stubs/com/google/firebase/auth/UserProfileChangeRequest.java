// Stand-in for the Firebase Auth SDK's UserProfileChangeRequest, written for this project: the
// profile fields to change on FirebaseUser.updateProfile (only the display name here).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProfileChangeRequest {
    private final String displayName;
    private final boolean displayNameSet;

    private UserProfileChangeRequest(Builder builder) {
        this.displayName = builder.displayName;
        this.displayNameSet = builder.displayNameSet;
    }

    String getDisplayName() {
        return displayName;
    }

    boolean isDisplayNameSet() {
        return displayNameSet;
    }

    /**
     * Only the display name can be set here, while the SDK's builder also takes a photo Uri.
     */
    public static class Builder {
        private String displayName;
        private boolean displayNameSet;

        public Builder() {
        }

        /** A null name clears the display name. */
        @NonNull
        public Builder setDisplayName(@Nullable String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        @NonNull
        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
