/*
 * Hilt base for ProfileActivity that injects its members once the activity's context is available,
 * casting the lazily created component to ProfileActivityInjector. componentManager,
 * generatedComponent and injectActivity share one manager per instance. ViewModel creation
 * defaults to Hilt's activity factory.
 */
package kk.draw.together.presentation.ui.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ProfileActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * One-way flag; after the first injectActivity call, later calls do nothing.
   */
  private boolean injected = false;

  Hilt_ProfileActivity() {
    registerContextListener();
  }

  /**
   * Only the first caller past both null checks creates the manager; componentManagerLock is used
   * for nothing else.
   */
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

  /**
   * Called at most once per instance, from componentManager; overriding it changes which manager
   * backs injection.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (injected) {
      return;
    }
    injected = true;
    ((ProfileActivityInjector) generatedComponent()).inject((ProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  private void registerContextListener() {
    // Members are injected as soon as the activity's context becomes available.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to componentManager, so it also creates the manager on first call.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory parentFactory = super.getDefaultViewModelProviderFactory();
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, parentFactory);
  }
}
