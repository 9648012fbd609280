// Stand-in for the Firebase Auth SDK's FirebaseAuth, written for this project: local accounts
// kept in memory, one signed-in user at a time. Anonymous sign-in makes a user with a random uid
// (or returns the anonymous user already signed in); phone credentials (see PhoneAuthProvider)
// sign in the account holding that number, or a new account with it. Every call answers with an
// already-completed Task from the real play-services-tasks library.
// Tests start signed out with no accounts with FirebaseAuth.resetForTests().
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    final Object lock = new Object();
    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private final Map<String, String> verifications = new HashMap<>(); // verification id -> phone number
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        // This stub always returns the instance, whereas the Firebase SDK throws
        // IllegalStateException when the default FirebaseApp has not been initialized in the
        // process.
        return INSTANCE;
    }

    /** For tests: signs out and forgets every account and pending phone verification. */
    public static void resetForTests() {
        synchronized (INSTANCE.lock) {
            INSTANCE.currentUser = null;
            INSTANCE.accounts.clear();
            INSTANCE.verifications.clear();
        }
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        synchronized (lock) {
            return currentUser;
        }
    }

    @NonNull
    public Task<AuthResult> signInAnonymously() {
        synchronized (lock) {
            if (currentUser == null || !currentUser.isAnonymousAccount()) {
                currentUser = newAccount(null);
            }
            return Tasks.forResult(result(currentUser));
        }
    }

    /** Signs in the account that holds the credential's phone number, or a new account with it. */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull PhoneAuthCredential credential) {
        synchronized (lock) {
            String phoneNumber;
            try {
                phoneNumber = checkCredential(credential);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
            FirebaseUser user = accountWithPhone(phoneNumber);
            if (user == null) {
                user = newAccount(phoneNumber);
            }
            currentUser = user;
            return Tasks.forResult(result(user));
        }
    }

    public void signOut() {
        synchronized (lock) {
            currentUser = null;
        }
    }

    // ---- used by FirebaseUser and PhoneAuthProvider ----

    static AuthResult result(final FirebaseUser user) {
        return () -> user;
    }

    private FirebaseUser newAccount(String phoneNumber) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        FirebaseUser user = new FirebaseUser(this, uid, phoneNumber);
        accounts.put(uid, user);
        return user;
    }

    FirebaseUser accountWithPhone(String phoneNumber) {
        for (FirebaseUser user : accounts.values()) {
            if (phoneNumber.equals(user.phoneNumberOrNull())) {
                return user;
            }
        }
        return null;
    }

    /** Starts a phone verification and returns its verification id. */
    String startVerification(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString();
        synchronized (lock) {
            verifications.put(verificationId, phoneNumber);
        }
        return verificationId;
    }

    /** The phone number a credential proves, or an error if its code or verification id is wrong. */
    String checkCredential(PhoneAuthCredential credential) throws FirebaseAuthInvalidCredentialsException {
        String code = credential.getSmsCode();
        // Only the shape of the code is checked here, so any six digits pass; in the Firebase SDK
        // the server compares the code with the one it sent by SMS.
        if (code == null || !code.matches("[0-9]{6}")) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The SMS verification code is invalid: it must be 6 digits.");
        }
        String phoneNumber;
        synchronized (lock) {
            phoneNumber = verifications.get(credential.getVerificationId());
        }
        if (phoneNumber == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID is invalid.");
        }
        return phoneNumber;
    }
}
