// Stand-in for the Firebase Auth SDK's PhoneAuthProvider, written for this project. No SMS can
// be sent: verifying a number of the form +<digits> posts onCodeSent(verificationId, token) on
// the main looper, then onCodeAutoRetrievalTimeOut(verificationId) once the timeout (at most
// 120 s) has passed; any other number gets onVerificationFailed with a
// FirebaseAuthInvalidCredentialsException. getCredential pairs a verification id with the typed
// code; a code of exactly 6 digits is accepted when the credential is used (see FirebaseAuth and
// FirebaseUser). onVerificationCompleted (instant verification) never happens here.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final long MAX_TIMEOUT_MILLIS = 120_000L;

    private PhoneAuthProvider() {
    }

    @NonNull
    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** The older entry point: same as verifyPhoneNumber(PhoneAuthOptions) with these values. */
    public void verifyPhoneNumber(@NonNull String phoneNumber, long timeout, @NonNull TimeUnit unit,
                                  @NonNull Activity activity,
                                  @NonNull OnVerificationStateChangedCallbacks callbacks) {
        // The activity argument is dropped here, while the SDK scopes the callbacks to that
        // activity.
        verify(FirebaseAuth.getInstance(), phoneNumber, unit.toMillis(timeout), callbacks);
    }

    public static void verifyPhoneNumber(@NonNull PhoneAuthOptions options) {
        verify(options.getAuth(), options.getPhoneNumber(), options.getTimeoutMillis(), options.getCallbacks());
    }

    @NonNull
    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    private static void verify(FirebaseAuth auth, final String phoneNumber, long timeoutMillis,
                               final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        // Only the '+' and digits shape is checked and no SMS goes out, while the SDK sends the
        // number to the Firebase backend, which rejects bad numbers and texts a code.
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]+")) {
            final FirebaseAuthInvalidCredentialsException error = new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER",
                    "The phone number must be '+' followed by digits: " + phoneNumber);
            main.post(() -> callbacks.onVerificationFailed(error));
            return;
        }
        final String verificationId = auth.startVerification(phoneNumber);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        long delay = Math.max(0L, Math.min(timeoutMillis, MAX_TIMEOUT_MILLIS));
        // Unlike the SDK, nothing here ever calls onVerificationCompleted (no instant verification
        // or auto-retrieval), so this timeout callback always follows onCodeSent.
        main.postDelayed(() -> callbacks.onCodeAutoRetrievalTimeOut(verificationId), delay);
    }

    /** Receives the outcome of a phone number verification, on the main thread. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException exception);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        }
    }

    /** Handed to onCodeSent; the stand-in does not use it. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
