// Stand-in for the Firestore SDK's FirebaseFirestoreException, written for this project: the
// error a failed read or write of the in-memory Firestore stand-in carries (e.g. update() of a
// document that does not exist fails with Code.NOT_FOUND).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Two codes only; the SDK's Code enum also has PERMISSION_DENIED, UNAVAILABLE and many others.
     */
    public enum Code {
        INVALID_ARGUMENT,
        NOT_FOUND,
    }

    private final Code code;

    public FirebaseFirestoreException(@NonNull String detailMessage, @NonNull Code code) {
        super(detailMessage);
        this.code = code;
    }

    @NonNull
    public Code getCode() {
        return code;
    }
}
