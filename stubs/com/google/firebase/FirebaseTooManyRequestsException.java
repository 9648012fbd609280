// Stand-in for the Firebase SDK's FirebaseTooManyRequestsException, written for this project:
// the error for a request refused because too many were made. The stand-ins never throw it by
// themselves; it exists because the app's callbacks test for it.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(@NonNull String message) {
        super(message);
    }
}
