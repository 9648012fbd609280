/*
 * Wires HiddenGalleryActivity into Hilt. A listener registered in the constructor waits for the
 * context, then fetches the activity component and injects the activity through it. The component
 * manager is made lazily and only once, and the view model factory is wrapped so Hilt can supply
 * view models.
 */
package kk.draw.together.presentation.ui.activity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HiddenGalleryActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager assigned under the lock is seen fully built by threads that read it
     * without locking.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_HiddenGalleryActivity() {
        addInjectionListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer test skips the lock once the field is set; the inner test stops two threads
        // that both saw null from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag turns later calls into no-ops, so injection runs at most once per instance.
        if (!injected) {
            injected = true;
            ((HiddenGalleryActivityInjector) generatedComponent()).inject((HiddenGalleryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
