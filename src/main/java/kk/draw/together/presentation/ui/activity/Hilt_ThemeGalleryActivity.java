package kk.draw.together.presentation.ui.activity;

import a7.b_2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base of ThemeGalleryActivity that injects its members once, through the component manager, when
 * the context becomes available.
 */
public abstract class Hilt_ThemeGalleryActivity extends BaseActivity implements b_2 {
  /**
   * Volatile so the unlocked null check sees a fully built manager; the lock guarantees only one
   * is created per activity.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ThemeGalleryActivity() {
    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (injected) {
      return;
    }
    // Set before inject runs, so a repeated context callback returns early instead of injecting
    // twice.
    injected = true;
    ((ThemeGalleryActivityInjector) c()).inject((ThemeGalleryActivity) a7.d_2.a(this));
  }

  private void registerContextListener() {
    // Members are injected as soon as the activity's context becomes available.
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object c() {
    return componentManager().c();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory parentFactory = super.getDefaultViewModelProviderFactory();
    return y6.a_2.a(this, parentFactory);
  }
}
