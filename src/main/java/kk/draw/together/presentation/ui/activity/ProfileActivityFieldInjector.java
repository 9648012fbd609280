/*
 * One static setter, which writes the given FirebaseAuth into ProfileActivity's auth field.
 */
package kk.draw.together.presentation.ui.activity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Static setters of the injected members of ProfileActivity; values are stored unchecked.
 */
public abstract class ProfileActivityFieldInjector {
  public static void injectFirebaseAuth(ProfileActivity instance, FirebaseAuth auth) {
    instance.auth = auth;
  }
}
