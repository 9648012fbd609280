// Stand-in for the Firebase Auth SDK's PhoneAuthCredential, written for this project: a
// verification id with the SMS code the user typed. Whether it is valid is decided when it is
// used (sign-in, link, phone update): the code must be exactly 6 digits and the verification id
// one that PhoneAuthProvider handed out.
package com.google.firebase.auth;

/**
 * Unlike the SDK's public getSmsCode(), this getter is package-private.
 */
public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String getSmsCode() {
        return smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }
}
