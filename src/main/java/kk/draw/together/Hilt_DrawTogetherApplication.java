/*
 * Base for the application class that owns the app-wide Dagger component and injects the
 * application into it. The manager calls the supplier to build DaggerAppComponent, with an
 * ApplicationContextModule holding this application, and keeps the result. onCreate injects first
 * and then runs Application.onCreate.
 */
package kk.draw.together;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;


import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_DrawTogetherApplication extends Application implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    /**
     * Created along with the instance, but the supplier only runs when the manager first needs the
     * component, by which time the enclosing application exists.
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
        // Later calls become no-ops, so members are injected at most once per instance.
        if (!injected) {
            injected = true;
            ((DrawTogetherApplicationInjector) generatedComponent()).inject((DrawTogetherApplication) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public void onCreate() {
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
