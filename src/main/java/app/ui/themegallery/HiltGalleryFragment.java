/*
 * Gives the gallery fragments a Hilt component of their own. On the first attach it wraps the
 * context, then injects the subclass once through the lazily built component. getContext and the
 * layout inflater hand out that wrapper, so inflated views get it too. View models are created
 * through Hilt's factory, which receives this fragment as the saved state owner, plus its
 * arguments, as creation extras.
 */
package app.ui.themegallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * What the Hilt bases of the gallery fragments share: each fragment's members are injected once,
 * through the fragment component, when it is attached, and its view models get the activity's
 * Hilt factory.
 */
public abstract class HiltGalleryFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept for the fragment's life; getContext returns it.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the base context, at the same time the wrapper is built.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check sees a fully built manager; the lock guarantees only one
   * is created per fragment.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in app.ui.themegallery can extend this base.
   */
  HiltGalleryFragment() {
    super();
    // Fragment 1.3 predates creation extras; Hilt's view model factory needs them (see below)
    SavedStateHandleSupport.enableSavedStateHandles(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment is bound to the activity it was first attached to.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper; later attaches reuse it, which is why
      // onAttach(Activity) checks that the activity is the same.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no context, as for a plain Fragment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when attached, or when detached with the fix disabled; in the second case the
    // wrapper from the earlier attach is returned.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context, so views this fragment inflates get a context tied to its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking: the outer check keeps the common path unlocked, and the inner one
      // stops a thread that waited on the lock from building a second manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may return another manager; componentManager calls this once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (injected) {
      return;
    }
    // Set before inject runs, so a second onAttach returns early instead of injecting twice.
    injected = true;
    // The cast requires the generated component to be a FragmentComponent; because of the flag
    // above, this runs on the first attach only.
    inject((FragmentComponent) generatedComponent());
  }

  /** Injects this fragment as the class it is, through the component's inject overload. */
  protected abstract void inject(FragmentComponent component);

  /**
   * What fragment 1.5 hands a view model factory, and Hilt's factory reads: this fragment as the
   * owner of the saved state, and its arguments.
   */
  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    MutableCreationExtras extras = new MutableCreationExtras();
    extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, this);
    extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
    // Without arguments, DEFAULT_ARGS_KEY is left unset rather than given a null bundle.
    if (getArguments() != null) {
      extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, getArguments());
    }
    return extras;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes Fragment's own default factory to Hilt's getFragmentFactory, together with this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
