package kk.draw.together;

import a7.ActivityContextUnwrapper;
import a7.GeneratedComponent;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import w8.DrawTogetherApplicationInjector;

import z6.ApplicationContextModule;

public abstract class Hilt_DrawTogetherApplication extends Application implements GeneratedComponent {
    private boolean injected = false;
    /**
     * The supplier builds the component with this application as its context module.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(Hilt_DrawTogetherApplication.this))
                            .build();
                }
            });

    protected void inject() {
        // The flag is set before injecting, so a re-entrant or repeated call does nothing.
        if (!injected) {
            injected = true;
            ((DrawTogetherApplicationInjector) generatedComponent()).inject((DrawTogetherApplication) ActivityContextUnwrapper.unwrap(this));
        }
    }


    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected fields can be used by any code that
        // runs after it.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }
}
