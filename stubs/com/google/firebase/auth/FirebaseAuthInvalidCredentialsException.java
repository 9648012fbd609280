// Stand-in for the Firebase Auth SDK's FirebaseAuthInvalidCredentialsException, written for this
// project: the error for a malformed phone number or a wrong verification code / id.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(@NonNull String errorCode, @NonNull String detailMessage) {
        super(errorCode, detailMessage);
    }
}
