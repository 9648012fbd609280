// Stand-in for the Firebase Auth SDK's FirebaseUser, written for this project: one local account
// of the FirebaseAuth stand-in (uid, display name, phone number). A user without a number has
// the empty string as its phone number. Profile and phone changes are recorded at once and
// answered with completed Tasks; a phone credential is checked as described in
// PhoneAuthCredential, and a number already held by another account is refused.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private String displayName;
    private String phoneNumber;

    FirebaseUser(FirebaseAuth auth, String uid, String phoneNumber) {
        this.auth = auth;
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        synchronized (auth.lock) {
            return displayName;
        }
    }

    /** The linked phone number, or "" when none is linked. */
    @Nullable
    public String getPhoneNumber() {
        synchronized (auth.lock) {
            return phoneNumber == null ? "" : phoneNumber;
        }
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        synchronized (auth.lock) {
            if (request.isDisplayNameSet()) {
                displayName = request.getDisplayName();
            }
        }
        return Tasks.forResult(null);
    }

    /** Links a phone number to a user that has none. */
    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull PhoneAuthCredential credential) {
        synchronized (auth.lock) {
            if (phoneNumber != null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                        "This user already has a phone number linked."));
            }
            try {
                setPhoneNumber(credential);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(FirebaseAuth.result(this));
        }
    }

    /** Replaces (or sets) the user's phone number. */
    @NonNull
    public Task<Void> updatePhoneNumber(@NonNull PhoneAuthCredential credential) {
        synchronized (auth.lock) {
            try {
                setPhoneNumber(credential);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(null);
        }
    }

    private void setPhoneNumber(PhoneAuthCredential credential) throws FirebaseAuthException {
        String number = auth.checkCredential(credential);
        FirebaseUser holder = auth.accountWithPhone(number);
        if (holder != null && holder != this) {
            // This code comes as a plain FirebaseAuthException in this stub; the Firebase SDK
            // reports it as a FirebaseAuthUserCollisionException, so a catch for that subclass
            // never matches here.
            throw new FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This phone number is already linked to another account.");
        }
        phoneNumber = number;
    }

    /** No phone number linked: the account made by signInAnonymously. */
    boolean isAnonymousAccount() {
        return phoneNumber == null;
    }

    String phoneNumberOrNull() {
        return phoneNumber;
    }

    @NonNull
    @Override
    public String toString() {
        return "FirebaseUser(" + uid + ")";
    }
}
