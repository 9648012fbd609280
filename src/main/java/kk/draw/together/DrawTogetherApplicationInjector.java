/*
 * Declares the hook AppComponent implements in order to inject the application.
 */
package kk.draw.together;

/**
 * Fills the injected members of the application.
 */
public interface DrawTogetherApplicationInjector {

  void inject(DrawTogetherApplication app);
}
