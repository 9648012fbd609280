// Stand-in for the Firebase Auth SDK's AuthResult, written for this project: the outcome of a
// sign-in or link, i.e. the signed-in user.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
