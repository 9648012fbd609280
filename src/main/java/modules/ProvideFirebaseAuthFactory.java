/*
 * Static entry for FirebaseAuth; the module fetches the default instance rather than building one.
 */
package modules;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Calls ApplicationModule.provideFirebaseAuth; the component never gets null from it.
 */
public final class ProvideFirebaseAuthFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideFirebaseAuthFactory() {
  }

  public static FirebaseAuth provideFirebaseAuth(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFirebaseAuth());
  }
}
