/*
 * One static setter, which writes the given FirebaseAuth into SplashActivity's auth field.
 */
package kk.draw.together.presentation.ui.activity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Static setters of the injected members of SplashActivity; values are stored unchecked.
 */
public abstract class SplashActivityFieldInjector {
  public static void injectFirebaseAuth(SplashActivity instance, FirebaseAuth auth) {
    instance.auth = auth;
  }
}
