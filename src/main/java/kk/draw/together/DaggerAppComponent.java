/*
 * Wires the app's dependency graph for Hilt. A Builder checks its modules and creates an
 * AppComponentImpl whose 21 app-wide providers are wrapped in DoubleCheck, so each object is built
 * on its first get() and reused afterwards. Child components chain app, activity-retained,
 * activity and fragment, plus a view-model component made per factory request; each keeps its
 * parents and reads the app component's provider fields directly. Activities, fragments and the
 * application receive cached objects through inject overloads, while view models are built anew on
 * each get() from a class-name map. Switching providers pick objects by integer id, which must
 * match their switch cases.
 */
package kk.draw.together;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.auth.FirebaseAuth;

import app.common.ActivityLauncher;
import app.common.AnalyticsTracker;
import app.common.AppPreferences;
import app.common.FileUriProvider;
import app.common.LikeStateUpdater;
import app.common.Navigator;
import app.common.ReviewPrompter;
import app.common.TextValidator;

import components.ActivityComponent;
import components.ActivityRetainedComponent;
import components.AppComponent;
import components.DrawTogetherApplicationFieldInjector;
import components.FragmentComponent;
import components.ViewModelComponent;

import app.ui.themegallery.GalleryFragment;
import app.ui.themegallery.MyGalleryFragment;
import gallery.MyGalleryFragmentFieldInjector;
import gallery.GalleryFragmentFieldInjector;
import app.ui.themegallery.RoomGalleryFragment;
import gallery.RoomGalleryFragmentFieldInjector;
import app.ui.themegallery.ThemeGalleryFragment;
import gallery.ThemeGalleryFragmentFieldInjector;

import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.viewmodel.names.ResolvedBlocksViewModelName;
import app.viewmodel.names.ResolvedCreateRoomViewModelName;
import app.viewmodel.names.ResolvedDarkSideListViewModelName;
import app.viewmodel.names.ResolvedDarkSideUserGalleryViewModelName;
import app.viewmodel.names.ResolvedDonateViewModelName;
import app.viewmodel.names.ResolvedDrawDetailViewModelName;
import app.viewmodel.names.ResolvedDrawThemeHistoryViewModelName;
import app.viewmodel.names.ResolvedDrawViewModelName;
import app.viewmodel.names.ResolvedFeaturesViewModelName;
import app.viewmodel.names.ResolvedGalleryContentViewModelName;
import app.viewmodel.names.ResolvedGalleryParentViewModelName;
import app.viewmodel.names.ResolvedHiddenDetailViewModelName;
import app.viewmodel.names.ResolvedHiddenGalleryViewModelName;
import app.viewmodel.names.ResolvedLicenseViewModelName;
import app.viewmodel.names.ResolvedLikeGalleryViewModelName;
import app.viewmodel.names.ResolvedMyGalleryContentViewModelName;
import app.viewmodel.names.ResolvedMyGalleryParentViewModelName;
import app.viewmodel.names.ResolvedPremiumPlanViewModelName;
import app.viewmodel.names.ResolvedProfileViewModelName;
import app.viewmodel.names.ResolvedQuizViewModelName;
import app.viewmodel.names.ResolvedRoomGalleryContentViewModelName;
import app.viewmodel.names.ResolvedRoomGalleryParentViewModelName;
import app.viewmodel.names.ResolvedRoomViewModelName;
import app.viewmodel.names.ResolvedRoomsViewModelName;
import app.viewmodel.names.ResolvedSignUpViewModelName;
import app.viewmodel.names.ResolvedTargetGalleryViewModelName;
import app.viewmodel.names.ResolvedThemeGalleryContentViewModelName;
import app.viewmodel.names.ResolvedThemeGalleryParentViewModelName;
import app.viewmodel.names.ResolvedTopViewModelName;

import kk.draw.together.presentation.ui.activity.BlocksActivity;
import kk.draw.together.presentation.ui.activity.BlocksActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.CreateRoomActivity;
import kk.draw.together.presentation.ui.activity.CreateRoomActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.DarkSideListActivity;
import kk.draw.together.presentation.ui.activity.DarkSideListActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.DarkSideUserGalleryActivity;
import kk.draw.together.presentation.ui.activity.DarkSideUserGalleryActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.DeepLinkActivity;
import kk.draw.together.presentation.ui.activity.DeepLinkActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.DonateActivity;
import kk.draw.together.presentation.ui.activity.DrawActivity;
import kk.draw.together.presentation.ui.activity.DrawActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.DrawDetailActivity;
import kk.draw.together.presentation.ui.activity.DrawDetailActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.DrawThemeHistoryActivity;
import kk.draw.together.presentation.ui.activity.DrawThemeHistoryActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.FeaturesActivity;
import kk.draw.together.presentation.ui.activity.FeaturesActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.GalleryActivity;
import kk.draw.together.presentation.ui.activity.GalleryActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.HiddenDetailActivity;
import kk.draw.together.presentation.ui.activity.HiddenGalleryActivity;
import kk.draw.together.presentation.ui.activity.HiddenGalleryActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.LicenseActivity;
import kk.draw.together.presentation.ui.activity.LikeGalleyActivity;
import kk.draw.together.presentation.ui.activity.LikeGalleyActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.MyGalleryActivity;
import kk.draw.together.presentation.ui.activity.MyGalleryActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.PremiumPlanActivity;
import kk.draw.together.presentation.ui.activity.ProfileActivity;
import kk.draw.together.presentation.ui.activity.ProfileActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.QuizActivity;
import kk.draw.together.presentation.ui.activity.RoomActivity;
import kk.draw.together.presentation.ui.activity.RoomActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.RoomGalleryActivity;
import kk.draw.together.presentation.ui.activity.RoomGalleryActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.RoomsActivity;
import kk.draw.together.presentation.ui.activity.RoomsActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.SettingActivity;
import kk.draw.together.presentation.ui.activity.SettingActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.SignUpActivity;
import kk.draw.together.presentation.ui.activity.SignUpActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.SplashActivity;
import kk.draw.together.presentation.ui.activity.SplashActivityFieldInjector;
import kk.draw.together.presentation.ui.activity.TargetGalleryActivity;
import kk.draw.together.presentation.ui.activity.TargetGalleryActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivity;
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivityMembersInjector;
import kk.draw.together.presentation.ui.activity.TopActivity;
import kk.draw.together.presentation.ui.activity.TopActivityMembersInjector;
import kk.draw.together.presentation.view_models.BlocksViewModel;
import kk.draw.together.presentation.view_models.CreateRoomViewModel;
import kk.draw.together.presentation.view_models.DarkSideListViewModel;
import kk.draw.together.presentation.view_models.DarkSideUserGalleryViewModel;
import kk.draw.together.presentation.view_models.DonateViewModel;
import kk.draw.together.presentation.view_models.DrawDetailViewModel;
import kk.draw.together.presentation.view_models.DrawThemeHistoryViewModel;
import kk.draw.together.presentation.view_models.DrawViewModel;
import kk.draw.together.presentation.view_models.FeaturesViewModel;
import kk.draw.together.presentation.view_models.GalleryContentViewModel;
import kk.draw.together.presentation.view_models.GalleryParentViewModel;
import kk.draw.together.presentation.view_models.HiddenDetailViewModel;
import kk.draw.together.presentation.view_models.HiddenGalleryViewModel;
import kk.draw.together.presentation.view_models.LicenseViewModel;
import kk.draw.together.presentation.view_models.LikeGalleryViewModel;
import kk.draw.together.presentation.view_models.MyGalleryContentViewModel;
import kk.draw.together.presentation.view_models.MyGalleryParentViewModel;
import kk.draw.together.presentation.view_models.PremiumPlanViewModel;
import kk.draw.together.presentation.view_models.ProfileViewModel;
import kk.draw.together.presentation.view_models.QuizViewModel;
import kk.draw.together.presentation.view_models.RoomGalleryContentViewModel;
import kk.draw.together.presentation.view_models.RoomGalleryParentViewModel;
import kk.draw.together.presentation.view_models.RoomViewModel;
import kk.draw.together.presentation.view_models.RoomsViewModel;
import kk.draw.together.presentation.view_models.SignUpViewModel;
import kk.draw.together.presentation.view_models.TargetGalleryViewModel;
import kk.draw.together.presentation.view_models.ThemeGalleryContentViewModel;
import kk.draw.together.presentation.view_models.ThemeGalleryParentViewModel;
import kk.draw.together.presentation.view_models.TopViewModel;

import modules.ApplicationModule;
import modules.ProvideActivityLauncherFactory;
import modules.ProvideAnalyticsTrackerFactory;
import modules.ProvideAppPreferencesFactory;
import modules.ProvideBlockRepositoryFactory;
import modules.ProvideDrawActivityFactory;
import modules.ProvideDrawOptionsFactory;
import modules.ProvideDrawRepositoryFactory;
import modules.ProvideDrawSocketClientFactory;
import modules.ProvideDrawingLikeRepositoryFactory;
import modules.ProvideDrawingRepository2Factory;
import modules.ProvideDrawingRepositoryFactory;
import modules.ProvideFileUriProviderFactory;
import modules.ProvideFirebaseAuthFactory;
import modules.ProvideHouseRepositoryFactory;
import modules.ProvideImageFileSaverFactory;
import modules.ProvideLicenseRepositoryFactory;
import modules.ProvideLikeStateUpdaterFactory;
import modules.ProvideNavigatorFactory;
import modules.ProvideReportRepositoryFactory;
import modules.ProvideReviewPrompterFactory;
import modules.ProvideReviewRepositoryFactory;
import modules.ProvideTextValidatorFactory;
import modules.ProvideThemeRepositoryFactory;
import modules.ProvideUserRepositoryFactory;

import app.network.DrawSocketClient;

import app.drawing.presenter.DrawPresenterImpl;

import app.repository.BlockRepository;
import repository.DrawRepository;
import app.repository.DrawingLikeRepository;
import app.repository.DrawingRepository;
import app.repository.DrawingRepository2;
import app.repository.HouseRepository;
import app.repository.ImageFileSaver;
import app.repository.LicenseRepository;
import app.repository.ReportRepository;
import app.repository.ReviewRepository;
import app.repository.ThemeRepository;
import app.repository.UserRepository;

/**
 * Holds no state of its own. It is abstract and exposes only builder(), so every component
 * instance in this graph descends from an AppComponentImpl made by Builder.build.
 */
public abstract class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder with both module fields null, so two callers never share
   * builder state or the modules they set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must receive an ApplicationContextModule before build; build fills in the ApplicationModule
   * itself. The setter changes this builder and returns it, so calls can be chained before build.
   */
  public static final class Builder {
    /**
     * Stays null until build runs. No setter in this class assigns it, so its only value is the
     * default module created in build.
     */
    private ApplicationModule applicationModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * The value passes through Preconditions.checkNotNull before it is stored. Calling this again replaces the
     * earlier value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
      // module fails here at the call site instead of later inside build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Nothing in this builder ever sets applicationModule, so build always creates a new
     * ApplicationModule. The applicationContextModule field has no default and is only ever set
     * through the method of the same name. Each call returns a separate AppComponentImpl with its
     * own providers.
     */
    public AppComponent build() {
      // The new module is kept in the field, so a second build on the same Builder finds it
      // non-null and hands the same ApplicationModule instance to the second AppComponentImpl. The
      // two components still cache their provided objects separately.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      // Runs after the default module is assigned. If applicationContextModule was never set,
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule, and
      // no component is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The constructor only creates provider wrappers and runs no module factory. An exception
      // thrown by a factory therefore surfaces at the first get() that needs it, not here.
      return new AppComponentImpl(applicationModule, applicationContextModule);
    }
  }

  /**
   * Needs no input besides the app component, so build can be called straight away. Each call
   * yields a separate ActivityRetainedComponentImpl with its own cached ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * activity stays null until activity() is called. build passes it to Preconditions.checkBuilderRequirement and then to
   * ActivityComponentImpl, where DrawActivity's presenter is built from it.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Null until activity() is called. The stored instance is later used for every DrawActivity
     * presenter built by the resulting component.
     */
    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity throws NullPointerException here. A later call replaces the stored one,
      // and build uses whichever was set last.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when activity() was never called, so an ActivityComponentImpl
      // never holds a null activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedImpl, activity);
    }
  }

  /**
   * Carries all three parent components so the fragment component can read app-level providers and
   * pass view-model factory requests to its activity component.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // Null is rejected with NullPointerException. Repeating the call overwrites the earlier
      // fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build returns a new FragmentComponentImpl that shares the parent components held by
      // this builder.
      return new FragmentComponentImpl(appComponentImpl, activityRetainedImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Both savedStateHandle and viewModelLifecycle must have stored their values before build. build passes each one to Preconditions.checkBuilderRequirement
   * with its class and then to ViewModelComponentImpl.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Both input fields start null and are filled only through their setters, each of which
     * rejects null.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // The handle is checked first, so when both inputs are missing the IllegalStateException
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Maps view model class names to providers through getHiltViewModelMap(). A new instance is made for each
   * ViewModelComponentBuilder.build call.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    /**
     * Gives each view model provider access to the app component's cached providers, from which
     * every constructor argument in ViewModelSwitchingProvider.get is read.
     */
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Assigned by its field initializer, which Java runs before the constructor body. It therefore
     * already refers to this object when initialize passes it to the switching providers.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Typed as raw Provider, so putting these fields into the map's Provider<ViewModel> values is
     * an unchecked conversion. Each holds a ViewModelSwitchingProvider with no DoubleCheck
     * wrapper, unlike the app component's fields.
     */
    private Provider blocksViewModelProvider;

    private Provider createRoomViewModelProvider;

    private Provider darkSideListViewModelProvider;

    private Provider darkSideUserGalleryViewModelProvider;

    private Provider donateViewModelProvider;

    private Provider drawDetailViewModelProvider;

    private Provider drawThemeHistoryViewModelProvider;

    private Provider drawViewModelProvider;

    private Provider featuresViewModelProvider;

    private Provider galleryContentViewModelProvider;

    private Provider galleryParentViewModelProvider;

    private Provider hiddenDetailViewModelProvider;

    private Provider hiddenGalleryViewModelProvider;

    private Provider licenseViewModelProvider;

    private Provider likeGalleryViewModelProvider;

    private Provider myGalleryContentViewModelProvider;

    private Provider myGalleryParentViewModelProvider;

    private Provider premiumPlanViewModelProvider;

    private Provider profileViewModelProvider;

    private Provider quizViewModelProvider;

    private Provider roomGalleryContentViewModelProvider;

    private Provider roomGalleryParentViewModelProvider;

    private Provider roomViewModelProvider;

    private Provider roomsViewModelProvider;

    private Provider signUpViewModelProvider;

    private Provider targetGalleryViewModelProvider;

    private Provider themeGalleryContentViewModelProvider;

    private Provider themeGalleryParentViewModelProvider;

    private Provider topViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;

      // Runs once from the constructor, so all 29 provider fields are assigned before any caller
      // can reach getHiltViewModelMap.
      initialize(savedStateHandle, viewModelLifecycle);

    }

    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelLifecycle viewModelLifecycle) {
      // Ids 0 to 28 follow the alphabetical order of the view model names. Each must equal the
      // case number in ViewModelSwitchingProvider.get that builds that view model. Adding a view
      // model means a new field, a new id here, a new case, a map entry in getHiltViewModelMap() and a name in
      // getDependencyIds.
      this.blocksViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 0);
      this.createRoomViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 1);
      this.darkSideListViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 2);
      this.darkSideUserGalleryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 3);
      this.donateViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 4);
      this.drawDetailViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 5);
      this.drawThemeHistoryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 6);
      this.drawViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 7);
      this.featuresViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 8);
      this.galleryContentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 9);
      this.galleryParentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 10);
      this.hiddenDetailViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 11);
      this.hiddenGalleryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 12);
      this.licenseViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 13);
      this.likeGalleryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 14);
      this.myGalleryContentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 15);
      this.myGalleryParentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 16);
      this.premiumPlanViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 17);
      this.profileViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 18);
      this.quizViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 19);
      this.roomGalleryContentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 20);
      this.roomGalleryParentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 21);
      this.roomViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 22);
      this.roomsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 23);
      this.signUpViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 24);
      this.targetGalleryViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 25);
      this.themeGalleryContentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 26);
      this.themeGalleryParentViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 27);
      // Id 28 is the highest. The 29 ids from 0 to 28 match the expected size of 29 passed to the
      // map builder and the 29 names in getDependencyIds.
      this.topViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelComponentImpl, 28);
    }

    @Override
    public Map<String, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Builds a new ImmutableMap on each call. The keys are fixed strings, so renaming or moving
      // a view model class needs its key changed here as well. Guava's builder throws
      // IllegalArgumentException at build() if two entries share a key.
      // builderWithExpectedSize(29) only sizes the builder, and a 30th entry would still be
      // accepted.
      return ImmutableMap.<String, Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(29).put("kk.draw.together.presentation.view_models.BlocksViewModel", blocksViewModelProvider).put("kk.draw.together.presentation.view_models.CreateRoomViewModel", createRoomViewModelProvider).put("kk.draw.together.presentation.view_models.DarkSideListViewModel", darkSideListViewModelProvider).put("kk.draw.together.presentation.view_models.DarkSideUserGalleryViewModel", darkSideUserGalleryViewModelProvider).put("kk.draw.together.presentation.view_models.DonateViewModel", donateViewModelProvider).put("kk.draw.together.presentation.view_models.DrawDetailViewModel", drawDetailViewModelProvider).put("kk.draw.together.presentation.view_models.DrawThemeHistoryViewModel", drawThemeHistoryViewModelProvider).put("kk.draw.together.presentation.view_models.DrawViewModel", drawViewModelProvider).put("kk.draw.together.presentation.view_models.FeaturesViewModel", featuresViewModelProvider).put("kk.draw.together.presentation.view_models.GalleryContentViewModel", galleryContentViewModelProvider).put("kk.draw.together.presentation.view_models.GalleryParentViewModel", galleryParentViewModelProvider).put("kk.draw.together.presentation.view_models.HiddenDetailViewModel", hiddenDetailViewModelProvider).put("kk.draw.together.presentation.view_models.HiddenGalleryViewModel", hiddenGalleryViewModelProvider).put("kk.draw.together.presentation.view_models.LicenseViewModel", licenseViewModelProvider).put("kk.draw.together.presentation.view_models.LikeGalleryViewModel", likeGalleryViewModelProvider).put("kk.draw.together.presentation.view_models.MyGalleryContentViewModel", myGalleryContentViewModelProvider).put("kk.draw.together.presentation.view_models.MyGalleryParentViewModel", myGalleryParentViewModelProvider).put("kk.draw.together.presentation.view_models.PremiumPlanViewModel", premiumPlanViewModelProvider).put("kk.draw.together.presentation.view_models.ProfileViewModel", profileViewModelProvider).put("kk.draw.together.presentation.view_models.QuizViewModel", quizViewModelProvider).put("kk.draw.together.presentation.view_models.RoomGalleryContentViewModel", roomGalleryContentViewModelProvider).put("kk.draw.together.presentation.view_models.RoomGalleryParentViewModel", roomGalleryParentViewModelProvider).put("kk.draw.together.presentation.view_models.RoomViewModel", roomViewModelProvider).put("kk.draw.together.presentation.view_models.RoomsViewModel", roomsViewModelProvider).put("kk.draw.together.presentation.view_models.SignUpViewModel", signUpViewModelProvider).put("kk.draw.together.presentation.view_models.TargetGalleryViewModel", targetGalleryViewModelProvider).put("kk.draw.together.presentation.view_models.ThemeGalleryContentViewModel", themeGalleryContentViewModelProvider).put("kk.draw.together.presentation.view_models.ThemeGalleryParentViewModel", themeGalleryParentViewModelProvider).put("kk.draw.together.presentation.view_models.TopViewModel", topViewModelProvider).build();
    }

    /**
     * A single class serves all 29 view model providers. The id given at construction chooses one
     * branch of the switch in get, and the instance keeps no state besides that id and its
     * component references.
     */
    private static final class ViewModelSwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Fixed in the constructor and never changed, so a given provider always builds the same
       * view model type.
       */
      private final int id;

      ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // The id is fixed per instance in initialize and selects one view model. Every call builds
        // a new instance with new; nothing is kept between calls. All dependencies are read from
        // the app component's provider fields. Ids outside 0..28 throw AssertionError.
        switch (id) {
          case 0: // kk.draw.together.presentation.view_models.BlocksViewModel 
          // blockRepositoryProvider is DoubleCheck-wrapped in the app component. This
          // BlocksViewModel therefore shares its BlockRepository with the DrawDetailViewModel,
          // DrawViewModel and TargetGalleryViewModel created from the same app component.
          return new BlocksViewModel((BlockRepository) appComponentImpl.blockRepositoryProvider.get());

          case 1: // kk.draw.together.presentation.view_models.CreateRoomViewModel 
          // The socket client comes from drawSocketClient, called directly instead of through a
          // provider field like the HouseRepository next to it.
          return new CreateRoomViewModel(appComponentImpl.drawSocketClient(), (HouseRepository) appComponentImpl.houseRepositoryProvider.get());

          case 2: // kk.draw.together.presentation.view_models.DarkSideListViewModel 
          // DarkSideListViewModel and DarkSideUserGalleryViewModel read the same cached
          // DrawingRepository from case 14. Whichever is built first triggers its creation, which
          // also builds AppPreferences if that is not cached yet.
          return new DarkSideListViewModel((DrawingRepository) appComponentImpl.drawingRepositoryProvider.get());

          case 3: // kk.draw.together.presentation.view_models.DarkSideUserGalleryViewModel 
          return new DarkSideUserGalleryViewModel((DrawingRepository) appComponentImpl.drawingRepositoryProvider.get(), (UserRepository) appComponentImpl.userRepositoryProvider.get());

          case 4: // kk.draw.together.presentation.view_models.DonateViewModel 
          // DonateViewModel, like PremiumPlanViewModel in case 17, takes no arguments. Building it
          // touches no app provider and runs no module factory.
          return new DonateViewModel();

          case 5: // kk.draw.together.presentation.view_models.DrawDetailViewModel 
          // The casts match AppSwitchingProvider cases 15, 12, 16, 5 and 0.
          return new DrawDetailViewModel((ReportRepository) appComponentImpl.reportRepositoryProvider.get(), (BlockRepository) appComponentImpl.blockRepositoryProvider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get(), (ImageFileSaver) appComponentImpl.imageFileSaverProvider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 6: // kk.draw.together.presentation.view_models.DrawThemeHistoryViewModel 
          return new DrawThemeHistoryViewModel((ThemeRepository) appComponentImpl.themeRepositoryProvider.get());

          case 7: // kk.draw.together.presentation.view_models.DrawViewModel 
          // Arguments are evaluated left to right, so the ReportRepository (case 15) is obtained
          // before the BlockRepository (case 12). On a fresh component this first get() also
          // builds AppPreferences, since case 15 reads it.
          return new DrawViewModel((ReportRepository) appComponentImpl.reportRepositoryProvider.get(), (BlockRepository) appComponentImpl.blockRepositoryProvider.get());

          case 8: // kk.draw.together.presentation.view_models.FeaturesViewModel 
          return new FeaturesViewModel((HouseRepository) appComponentImpl.houseRepositoryProvider.get(), (ImageFileSaver) appComponentImpl.imageFileSaverProvider.get());

          case 9: // kk.draw.together.presentation.view_models.GalleryContentViewModel 
          // Worked trace on a fresh app component: drawingRepository2Provider.get() runs case 17,
          // which calls appPreferencesProvider.get() and builds AppPreferences through case 0;
          // DrawingRepository2 is then cached. The second argument's appPreferencesProvider.get()
          // returns that same cached AppPreferences, so both arguments share one preferences
          // object.
          return new GalleryContentViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 10: // kk.draw.together.presentation.view_models.GalleryParentViewModel 
          return new GalleryParentViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get());

          case 11: // kk.draw.together.presentation.view_models.HiddenDetailViewModel 
          // HiddenDetailViewModel receives AppPreferences here even though the inject overload for
          // HiddenDetailActivity sets no fields. The view model path is separate from activity
          // injection.
          return new HiddenDetailViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 12: // kk.draw.together.presentation.view_models.HiddenGalleryViewModel 
          return new HiddenGalleryViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 13: // kk.draw.together.presentation.view_models.LicenseViewModel 
          // LicenseRepository is read through licenseRepositoryProvider (case 18).
          return new LicenseViewModel((LicenseRepository) appComponentImpl.licenseRepositoryProvider.get());

          case 14: // kk.draw.together.presentation.view_models.LikeGalleryViewModel 
          // Three cached objects are passed: DrawingRepository2 (case 17), DrawingLikeRepository
          // (case 16) and AppPreferences (case 0). The same instances reach the other gallery view
          // models built from this app component.
          return new LikeGalleryViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 15: // kk.draw.together.presentation.view_models.MyGalleryContentViewModel 
          return new MyGalleryContentViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 16: // kk.draw.together.presentation.view_models.MyGalleryParentViewModel 
          // MyGalleryParentViewModel shares the UserRepository from case 11 with SettingActivity,
          // which receives it directly through its field injector.
          return new MyGalleryParentViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 17: // kk.draw.together.presentation.view_models.PremiumPlanViewModel 
          return new PremiumPlanViewModel();

          case 18: // kk.draw.together.presentation.view_models.ProfileViewModel 
          // TextValidator is read through textValidatorProvider (case 3), the same provider used
          // by CreateRoomActivity, SignUpActivity and TopActivity.
          return new ProfileViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(), (TextValidator) appComponentImpl.textValidatorProvider.get());

          case 19: // kk.draw.together.presentation.view_models.QuizViewModel 
          // QuizViewModel needs only DrawingRepository2, while the inject overload for
          // QuizActivity sets no fields.
          return new QuizViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get());

          case 20: // kk.draw.together.presentation.view_models.RoomGalleryContentViewModel 
          return new RoomGalleryContentViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 21: // kk.draw.together.presentation.view_models.RoomGalleryParentViewModel 
          return new RoomGalleryParentViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get());

          case 22: // kk.draw.together.presentation.view_models.RoomViewModel 
          // RoomViewModel, CreateRoomViewModel, FeaturesViewModel, RoomsViewModel and TopViewModel
          // all read the one HouseRepository cached by case 13. Creating that repository needs
          // both the application Context and AppPreferences.
          return new RoomViewModel((HouseRepository) appComponentImpl.houseRepositoryProvider.get());

          case 23: // kk.draw.together.presentation.view_models.RoomsViewModel 
          return new RoomsViewModel((HouseRepository) appComponentImpl.houseRepositoryProvider.get(), (ImageFileSaver) appComponentImpl.imageFileSaverProvider.get());

          case 24: // kk.draw.together.presentation.view_models.SignUpViewModel 
          return new SignUpViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get());

          case 25: // kk.draw.together.presentation.view_models.TargetGalleryViewModel 
          // The widest view model here, with four arguments from cases 17, 12, 16 and 0. On a
          // fresh component the first argument creates DrawingRepository2 and AppPreferences, the
          // next two create BlockRepository and DrawingLikeRepository, and the final
          // AppPreferences read hits the cache.
          return new TargetGalleryViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (BlockRepository) appComponentImpl.blockRepositoryProvider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 26: // kk.draw.together.presentation.view_models.ThemeGalleryContentViewModel 
          return new ThemeGalleryContentViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 27: // kk.draw.together.presentation.view_models.ThemeGalleryParentViewModel 
          return new ThemeGalleryParentViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get(), (DrawingLikeRepository) appComponentImpl.drawingLikeRepositoryProvider.get());

          case 28: // kk.draw.together.presentation.view_models.TopViewModel 
          // The only view model reading reviewRepositoryProvider (ReviewRepository, case 19). Building
          // it therefore also reaches ReviewPrompter and AppPreferences through that provider.
          return new TopViewModel((DrawingRepository2) appComponentImpl.drawingRepository2Provider.get(), (HouseRepository) appComponentImpl.houseRepositoryProvider.get(), (ReviewRepository) appComponentImpl.reviewRepositoryProvider.get());

          // Reached only if a provider was built with an id outside 0 to 28. AssertionError is an
          // Error, so handlers that catch Exception let it through.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the app component and the activity components. It owns one lazily created
   * ActivityRetainedLifecycle and passes itself to every ActivityComponentBuilder it creates, so
   * activity components made from it share that retained parent.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Set by its field initializer before the constructor body runs, so initialize can already
     * pass it to the switching provider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider activityRetainedProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck makes the lifecycle lazy and single per component. The factory runs on the
      // first getActivityRetainedLifecycle call, and later calls return the cached object.
      this.activityRetainedProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The raw Provider returns Object, so the cast is needed. This is the only read of the id 0
      // provider.
      return ((ActivityRetainedLifecycle) (activityRetainedProvider.get()));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a fresh builder, which must receive an activity before build.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Has one case, id 0, which is the only id initialize uses. Any other id throws AssertionError
     * on get().
     */
    private static final class ActivityRetainedSwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle 
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per activity built through ActivityComponentBuilder. Java chooses among the
   * inject overloads at compile time from the argument's declared type, so an activity passed
   * under a supertype that has its own overload gets that overload. Most overloads forward to a
   * private inject method that reads cached app providers, and five have empty bodies.
   */
  private static final class ActivityComponentImpl extends ActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private final Activity activity;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      // Kept for building the DrawActivity presenter. No other inject method reads it.
      this.activity = activityParam;

    }

    private BlocksActivity injectBlocksActivity(BlocksActivity instance) {
      // Worked trace on a fresh app component: activityLauncherProvider.get() runs case 1, which
      // first asks navigatorProvider for the Navigator from case 2 and caches it, then caches the
      // ActivityLauncher. Later injections of either type reuse these two objects.
      BlocksActivityMembersInjector.injectDependency(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private CreateRoomActivity injectCreateRoomActivity(CreateRoomActivity instance) {
      // The two setters run in order but do not depend on each other. TextValidator comes from
      // case 3, which reads the application Context.
      CreateRoomActivityFieldInjector.injectTextValidator(instance, (TextValidator) appComponentImpl.textValidatorProvider.get());
      CreateRoomActivityFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private DarkSideListActivity injectDarkSideListActivity(DarkSideListActivity instance) {
      DarkSideListActivityFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      // Navigator is read through navigatorProvider (case 2); ActivityLauncher (case 1) is
      // built from the same provider.
      DarkSideListActivityFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    private DarkSideUserGalleryActivity injectDarkSideUserGalleryActivity(
        DarkSideUserGalleryActivity instance) {
      DarkSideUserGalleryActivityFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      // DeepLinkActivity, like BlocksActivity, receives its ActivityLauncher through a helper
      // named injectDependency. The value is the same cached instance that every other
      // ActivityLauncher user gets.
      DeepLinkActivityMembersInjector.injectDependency(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private DrawActivity injectDrawActivity(DrawActivity instance) {
      // The presenter is built from the Activity given to ActivityComponentBuilder, not from the
      // instance argument. It comes from drawPresenterImpl, so each injection creates a new
      // DrawPresenterImpl.
      DrawActivityMembersInjector.injectPresenter(instance, drawPresenterImpl());
      // After the presenter, four cached app objects are set: AppPreferences, FileUriProvider,
      // AnalyticsTracker and ActivityLauncher, from cases 0, 7, 8 and 1.
      DrawActivityMembersInjector.injectPreferencesManager(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      DrawActivityMembersInjector.injectFileManager(instance, (FileUriProvider) appComponentImpl.fileUriProviderProvider.get());
      DrawActivityMembersInjector.injectTrackerManager(instance, (AnalyticsTracker) appComponentImpl.analyticsTrackerProvider.get());
      DrawActivityMembersInjector.injectNavigatorManager(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private DrawDetailActivity injectDrawDetailActivity(DrawDetailActivity instance) {
      // FirebaseAuth is read through firebaseAuthProvider (case 9). The same provider serves
      // ProfileActivity, SplashActivity and TopActivity.
      DrawDetailActivityMembersInjector.injectAuth(instance, (FirebaseAuth) appComponentImpl.firebaseAuthProvider.get());
      DrawDetailActivityMembersInjector.injectTrackerManager(instance, (AnalyticsTracker) appComponentImpl.analyticsTrackerProvider.get());
      DrawDetailActivityMembersInjector.injectFileManager(instance, (FileUriProvider) appComponentImpl.fileUriProviderProvider.get());
      DrawDetailActivityMembersInjector.injectNavigatorManager(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private DrawThemeHistoryActivity injectDrawThemeHistoryActivity(
        DrawThemeHistoryActivity instance) {
      // DrawThemeHistoryActivity gets only an ActivityLauncher, while its view model (case 6)
      // receives the ThemeRepository.
      DrawThemeHistoryActivityMembersInjector.injectDependency(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private FeaturesActivity injectFeaturesActivity(FeaturesActivity instance) {
      // FileUriProvider from case 7 is built from the application Context on first use. It is
      // shared with DrawActivity, DrawDetailActivity and RoomsActivity.
      FeaturesActivityMembersInjector.injectFileManager(instance, (FileUriProvider) appComponentImpl.fileUriProviderProvider.get());
      FeaturesActivityMembersInjector.injectNavigatorManager(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    /**
     * LikeStateUpdater is read through likeStateUpdaterProvider (case 10).
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      GalleryActivityFieldInjector.injectLikeStateUpdater(instance, (LikeStateUpdater) appComponentImpl.likeStateUpdaterProvider.get());
      return instance;
    }

    private HiddenGalleryActivity injectHiddenGalleryActivity(HiddenGalleryActivity instance) {
      HiddenGalleryActivityFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      // Both values are cached app-wide. The Navigator set here is the same object that
      // ActivityLauncher was built from.
      HiddenGalleryActivityFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    private LikeGalleyActivity injectLikeGalleyActivity(LikeGalleyActivity instance) {
      LikeGalleyActivityFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      LikeGalleyActivityFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      // Three setters run in the order Navigator, AppPreferences, LikeStateUpdater. None reads
      // another's result, so on a fresh component the order only decides which provider is created
      // first.
      LikeGalleyActivityFieldInjector.injectLikeStateUpdater(instance, (LikeStateUpdater) appComponentImpl.likeStateUpdaterProvider.get());
      return instance;
    }

    private MyGalleryActivity injectMyGalleryActivity(MyGalleryActivity instance) {
      MyGalleryActivityFieldInjector.injectLikeStateUpdater(instance, (LikeStateUpdater) appComponentImpl.likeStateUpdaterProvider.get());
      return instance;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileActivityFieldInjector.injectFirebaseAuth(instance, (FirebaseAuth) appComponentImpl.firebaseAuthProvider.get());
      return instance;
    }

    private RoomActivity injectRoomActivity(RoomActivity instance) {
      RoomActivityFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private RoomGalleryActivity injectRoomGalleryActivity(RoomGalleryActivity instance) {
      RoomGalleryActivityMembersInjector.injectPreferencesManager(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      // The object passed to injectPagingManager is the LikeStateUpdater from case 10.
      // GalleryActivity, LikeGalleyActivity, MyGalleryActivity, TargetGalleryActivity and
      // ThemeGalleryActivity receive that same object.
      RoomGalleryActivityMembersInjector.injectPagingManager(instance, (LikeStateUpdater) appComponentImpl.likeStateUpdaterProvider.get());
      return instance;
    }

    private RoomsActivity injectRoomsActivity(RoomsActivity instance) {
      RoomsActivityFieldInjector.injectFileUriProvider(instance, (FileUriProvider) appComponentImpl.fileUriProviderProvider.get());
      return instance;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
      SettingActivityFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      // SettingActivity is the only activity here given a repository directly. Its UserRepository
      // from case 11 is shared with the view models of cases 3, 16, 18 and 24.
      SettingActivityFieldInjector.injectUserRepository(instance, (UserRepository) appComponentImpl.userRepositoryProvider.get());
      SettingActivityFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      SignUpActivityFieldInjector.injectTextValidator(instance, (TextValidator) appComponentImpl.textValidatorProvider.get());
      SignUpActivityFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // SplashActivity gets only the FirebaseAuth from case 9, which is built from the
      // ApplicationModule alone.
      SplashActivityFieldInjector.injectFirebaseAuth(instance, (FirebaseAuth) appComponentImpl.firebaseAuthProvider.get());
      return instance;
    }

    private TargetGalleryActivity injectTargetGalleryActivity(TargetGalleryActivity instance) {
      TargetGalleryActivityMembersInjector.injectPreferencesManager(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      TargetGalleryActivityMembersInjector.injectPagingManager(instance, (LikeStateUpdater) appComponentImpl.likeStateUpdaterProvider.get());
      TargetGalleryActivityMembersInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    private ThemeGalleryActivity injectThemeGalleryActivity(ThemeGalleryActivity instance) {
      ThemeGalleryActivityMembersInjector.injectDependency(instance, (LikeStateUpdater) appComponentImpl.likeStateUpdaterProvider.get());
      return instance;
    }

    private TopActivity injectTopActivity(TopActivity instance) {
      // TopActivity receives five objects, as many as DrawActivity. On a fresh component the
      // Navigator read creates the Navigator, and the later ActivityLauncher read reuses it.
      TopActivityMembersInjector.injectAuth(instance, (FirebaseAuth) appComponentImpl.firebaseAuthProvider.get());
      TopActivityMembersInjector.injectValidatorManager(instance, (TextValidator) appComponentImpl.textValidatorProvider.get());
      TopActivityMembersInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      TopActivityMembersInjector.injectNavigatorManager(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      TopActivityMembersInjector.injectTrackerManager(instance, (AnalyticsTracker) appComponentImpl.analyticsTrackerProvider.get());
      return instance;
    }

    private DrawActivity getDrawActivity() {
      // Called anew by each drawPresenterImpl call. The result is not stored in this component.
      return ProvideDrawActivityFactory.provideDrawActivity(activity);
    }

    private DrawPresenterImpl drawPresenterImpl() {
      // Arguments are evaluated left to right: the DrawActivity from the stored activity, then the
      // cached DrawRepository, ImageFileSaver and ThemeRepository from cases 4, 5 and 6, and last
      // the draw options. No provider field caches the draw options, so ProvideDrawOptionsFactory
      // is called again on every presenter build.
      return new DrawPresenterImpl(getDrawActivity(), (DrawRepository) appComponentImpl.drawRepositoryProvider.get(), (ImageFileSaver) appComponentImpl.imageFileSaverProvider.get(), (ThemeRepository) appComponentImpl.themeRepositoryProvider.get(), ProvideDrawOptionsFactory.provideDrawOptions(appComponentImpl.applicationModule));
    }

    /**
     * Builds a new set on each call. ImmutableSet keeps the first occurrence and drops later
     * duplicates, so two helpers returning the same name would give fewer than 29 ids.
     */
    public Set<String> getDependencyIds() {
      // Lists the same 29 view models, in the same alphabetical order, as the keys of
      // ViewModelComponentImpl.getHiltViewModelMap(). Here the names come from the Resolved*Name helpers instead of
      // literals. The first six are passed singly and the remaining 23 in the array, giving 6 + 23
      // = 29.
      return ImmutableSet.of(ResolvedBlocksViewModelName.resolvedClassName(), ResolvedCreateRoomViewModelName.resolvedClassName(), ResolvedDarkSideListViewModelName.resolvedClassName(), ResolvedDarkSideUserGalleryViewModelName.resolvedClassName(), ResolvedDonateViewModelName.resolvedClassName(), ResolvedDrawDetailViewModelName.resolvedClassName(), new String[]{ResolvedDrawThemeHistoryViewModelName.resolvedClassName(), ResolvedDrawViewModelName.resolvedClassName(), ResolvedFeaturesViewModelName.resolvedClassName(), ResolvedGalleryContentViewModelName.resolvedClassName(), ResolvedGalleryParentViewModelName.resolvedClassName(), ResolvedHiddenDetailViewModelName.resolvedClassName(), ResolvedHiddenGalleryViewModelName.resolvedClassName(), ResolvedLicenseViewModelName.resolvedClassName(), ResolvedLikeGalleryViewModelName.resolvedClassName(), ResolvedMyGalleryContentViewModelName.resolvedClassName(), ResolvedMyGalleryParentViewModelName.resolvedClassName(), ResolvedPremiumPlanViewModelName.resolvedClassName(), ResolvedProfileViewModelName.resolvedClassName(), ResolvedQuizViewModelName.resolvedClassName(), ResolvedRoomGalleryContentViewModelName.resolvedClassName(), ResolvedRoomGalleryParentViewModelName.resolvedClassName(), ResolvedRoomViewModelName.resolvedClassName(), ResolvedRoomsViewModelName.resolvedClassName(), ResolvedSignUpViewModelName.resolvedClassName(), ResolvedTargetGalleryViewModelName.resolvedClassName(), ResolvedThemeGalleryContentViewModelName.resolvedClassName(), ResolvedThemeGalleryParentViewModelName.resolvedClassName(), ResolvedTopViewModelName.resolvedClassName()});
    }

    @Override
    public void inject(GalleryActivity activity) {
      // Each public inject overload forwards to its private inject method and discards the
      // returned instance.
      injectGalleryActivity(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component and its parents to the builder. Each call is a separate builder that
      // needs its own fragment.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedImpl, activityComponentImpl);
    }

    /**
     * LicenseActivity, HiddenDetailActivity, DonateActivity, QuizActivity and PremiumPlanActivity
     * have empty inject bodies. Nothing is set on them and no provider is touched, though their
     * view models still receive dependencies through the view model map.
     */
    @Override
    public void inject(LicenseActivity activity) {
    }

    @Override
    public void inject(HiddenDetailActivity activity) {
    }

    @Override
    public void inject(FeaturesActivity activity) {
      injectFeaturesActivity(activity);
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    @Override
    public void inject(RoomGalleryActivity activity) {
      injectRoomGalleryActivity(activity);
    }

    @Override
    public void inject(TopActivity activity) {
      injectTopActivity(activity);
    }

    @Override
    public void inject(DrawDetailActivity activity) {
      injectDrawDetailActivity(activity);
    }

    @Override
    public void inject(DrawThemeHistoryActivity activity) {
      injectDrawThemeHistoryActivity(activity);
    }

    @Override
    public void inject(CreateRoomActivity activity) {
      injectCreateRoomActivity(activity);
    }

    @Override
    public void inject(DeepLinkActivity activity) {
      injectDeepLinkActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(SignUpActivity activity) {
      injectSignUpActivity(activity);
    }

    @Override
    public void inject(DonateActivity activity) {
    }

    @Override
    public void inject(BlocksActivity activity) {
      injectBlocksActivity(activity);
    }

    @Override
    public void inject(MyGalleryActivity activity) {
      injectMyGalleryActivity(activity);
    }

    @Override
    public void inject(QuizActivity activity) {
    }

    @Override
    public void inject(DarkSideListActivity activity) {
      injectDarkSideListActivity(activity);
    }

    @Override
    public void inject(RoomsActivity activity) {
      injectRoomsActivity(activity);
    }

    @Override
    public void inject(DrawActivity activity) {
      injectDrawActivity(activity);
    }

    @Override
    public void inject(PremiumPlanActivity activity) {
    }

    @Override
    public void inject(ThemeGalleryActivity activity) {
      injectThemeGalleryActivity(activity);
    }

    @Override
    public void inject(TargetGalleryActivity activity) {
      injectTargetGalleryActivity(activity);
    }

    @Override
    public void inject(DarkSideUserGalleryActivity activity) {
      injectDarkSideUserGalleryActivity(activity);
    }

    @Override
    public void inject(LikeGalleyActivity activity) {
      injectLikeGalleyActivity(activity);
    }

    @Override
    public void inject(RoomActivity activity) {
      injectRoomActivity(activity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new dependency-id set and a new ViewModelComponentBuilder bound to
      // this activity's parents. That builder still needs a SavedStateHandle and a
      // ViewModelLifecycle before build. Each build gives a separate ViewModelComponentImpl whose
      // providers create new view models.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getDependencyIds(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedImpl));
    }

    @Override
    public void inject(HiddenGalleryActivity activity) {
      injectHiddenGalleryActivity(activity);
    }
  }

  /**
   * Injections here draw only on app-level providers; getHiltInternalFactoryFactory() is delegated to the owning activity
   * component.
   */
  private static final class FragmentComponentImpl extends FragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * Used to forward getHiltInternalFactoryFactory. The fragment injections read app providers
     * straight from appComponentImpl.
     */
    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      // GalleryFragment receives just the cached Navigator. The other three fragments also get
      // AppPreferences and ActivityLauncher.
      GalleryFragmentFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    /**
     * MyGalleryFragment, RoomGalleryFragment and ThemeGalleryFragment each receive AppPreferences,
     * ActivityLauncher and Navigator, in that order.
     */
    private MyGalleryFragment injectMyGalleryFragment(MyGalleryFragment instance) {
      MyGalleryFragmentFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      MyGalleryFragmentFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      MyGalleryFragmentFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    private RoomGalleryFragment injectRoomGalleryFragment(RoomGalleryFragment instance) {
      RoomGalleryFragmentFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      RoomGalleryFragmentFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      RoomGalleryFragmentFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    private ThemeGalleryFragment injectThemeGalleryFragment(ThemeGalleryFragment instance) {
      // On a fresh component, building ActivityLauncher also builds Navigator. The following
      // Navigator read therefore reuses the cached object instead of creating it.
      ThemeGalleryFragmentFieldInjector.injectAppPreferences(instance, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
      ThemeGalleryFragmentFieldInjector.injectActivityLauncher(instance, (ActivityLauncher) appComponentImpl.activityLauncherProvider.get());
      ThemeGalleryFragmentFieldInjector.injectNavigator(instance, (Navigator) appComponentImpl.navigatorProvider.get());
      return instance;
    }

    @Override
    public void inject(GalleryFragment fragment) {
      injectGalleryFragment(fragment);
    }

    @Override
    public void inject(ThemeGalleryFragment fragment) {
      injectThemeGalleryFragment(fragment);
    }

    @Override
    public void inject(RoomGalleryFragment fragment) {
      injectRoomGalleryFragment(fragment);
    }

    @Override
    public void inject(MyGalleryFragment fragment) {
      injectMyGalleryFragment(fragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Because the call is forwarded, a fragment and its host activity use the same dependency
      // ids and the same app and retained components. Each call still returns new objects.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Root of the graph. It stores both modules and 21 DoubleCheck providers, one per app-wide type,
   * each built lazily on its first get() and reused for the life of this object. Child components
   * read these fields directly, so they share every cached instance.
   */
  private static final class AppComponentImpl extends AppComponent {
    /**
     * Read through ApplicationContextModule_ProvideContextFactory.provideContext by every factory
     * call that needs a Context. Since the providers cache their results, each such factory runs
     * once, except the one in drawSocketClient.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every Provide*Factory call and to the DrawActivity presenter's draw options, so
     * all app objects come from this one module instance.
     */
    private final ApplicationModule applicationModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * All 21 provider fields are null until initialize runs in the constructor. After construction
     * every field is set and never reassigned.
     */
    private Provider blockRepositoryProvider;

    private Provider likeStateUpdaterProvider;

    private Provider themeRepositoryProvider;

    private Provider drawingRepository2Provider;

    private Provider drawRepositoryProvider;

    private Provider drawingLikeRepositoryProvider;

    private Provider navigatorProvider;

    private Provider imageFileSaverProvider;

    private Provider drawingRepositoryProvider;

    private Provider firebaseAuthProvider;

    private Provider houseRepositoryProvider;

    private Provider reviewRepositoryProvider;

    private Provider userRepositoryProvider;

    private Provider textValidatorProvider;

    private Provider licenseRepositoryProvider;

    private Provider reviewPrompterProvider;

    private Provider activityLauncherProvider;

    private Provider reportRepositoryProvider;

    private Provider fileUriProviderProvider;

    private Provider analyticsTrackerProvider;

    private Provider appPreferencesProvider;

    private AppComponentImpl(ApplicationModule applicationModuleParam, ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;
      // The modules are stored before initialize. The switching providers read
      // appComponentImpl.applicationModule and applicationContextModule later, when get() runs,
      // rather than the constructor parameters.
      initialize(applicationModuleParam, applicationContextModuleParam);

    }

    private DrawSocketClient drawSocketClient() {
      // Not cached: every call invokes provideDrawSocketClient again with the module and the
      // application Context. Its only caller in this code is case 1 of ViewModelSwitchingProvider.
      return ProvideDrawSocketClientFactory.provideDrawSocketClient(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private void initialize(final ApplicationModule applicationModuleParam, final ApplicationContextModule applicationContextModuleParam) {
      // The ids here do not follow field order: navigatorProvider (id 2) is set before
      // activityLauncherProvider (id 1), and reviewPrompterProvider (id 20) before reviewRepositoryProvider (id 19).
      // Each provider that another one reads is assigned first. AppSwitchingProvider.get reads
      // these fields only when it runs, and nothing calls get() during this method. Any order
      // therefore works, as long as every field is assigned before the first get().
      this.appPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 0));
      this.navigatorProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 2));
      this.activityLauncherProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 1));
      this.textValidatorProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 3));
      this.drawRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 4));
      this.imageFileSaverProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 5));
      this.themeRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 6));
      this.fileUriProviderProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 7));
      this.analyticsTrackerProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 8));
      this.firebaseAuthProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 9));
      this.likeStateUpdaterProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 10));
      this.userRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 11));
      this.blockRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 12));
      this.houseRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 13));
      this.drawingRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 14));
      this.reportRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 15));
      this.drawingLikeRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 16));
      this.drawingRepository2Provider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 17));
      this.licenseRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 18));
      this.reviewPrompterProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 20));
      // After this assignment all 21 fields hold a wrapper, and each id from 0 to 20 is used
      // exactly once.
      this.reviewRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider(appComponentImpl, 19));
    }

    private DrawTogetherApplication injectApplication(DrawTogetherApplication instance) {
      // Application injection reads AppPreferences. If this runs before any other use, this call
      // is where the preferences object is created and cached.
      DrawTogetherApplicationFieldInjector.injectAppPreferences(instance, (AppPreferences) appPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(DrawTogetherApplication app) {
      injectApplication(app);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call, so each request gets its own ActivityRetainedComponentImpl once
      // build runs.
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns the value of ImmutableSet.of() on every call.
      return ImmutableSet.of();
    }

    /**
     * Keeps no state apart from its id and the component. get() builds one object per id by
     * calling the matching module factory. It reads other types through the app component's
     * DoubleCheck fields, so dependencies are shared rather than rebuilt.
     */
    private static final class AppSwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      AppSwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // app.common.AppPreferences 
          // Case 0 is read by cases 6, 13, 14, 15, 17 and 20. Building any of those on a fresh
          // component therefore creates AppPreferences first, and DoubleCheck keeps that single
          // instance for the whole component.
          return ProvideAppPreferencesFactory.provideAppPreferences(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 1: // app.common.ActivityLauncher 
          // ActivityLauncher is built from the Navigator of case 2, read through
          // navigatorProvider. This is why that field is assigned before activityLauncherProvider in
          // initialize.
          return ProvideActivityLauncherFactory.provideActivityLauncher(appComponentImpl.applicationModule, (Navigator) appComponentImpl.navigatorProvider.get());

          case 2: // app.common.Navigator 
          // Depends only on the module. It is reached either directly or through case 1.
          return ProvideNavigatorFactory.provideNavigator(appComponentImpl.applicationModule);

          case 3: // app.common.TextValidator 
          return ProvideTextValidatorFactory.provideTextValidator(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 4: // repository.DrawRepository 
          return ProvideDrawRepositoryFactory.provideDrawRepository(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 5: // app.repository.ImageFileSaver 
          return ProvideImageFileSaverFactory.provideImageFileSaver(appComponentImpl.applicationModule);

          case 6: // app.repository.ThemeRepository 
          // Trace for a fresh component: the first themeRepositoryProvider.get() runs this case,
          // which calls appPreferencesProvider.get(), builds AppPreferences through case 0 and
          // caches it; ThemeRepository is then built and cached. A later get() on either field
          // runs no factory.
          return ProvideThemeRepositoryFactory.provideThemeRepository(appComponentImpl.applicationModule, (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 7: // app.common.FileUriProvider 
          return ProvideFileUriProviderFactory.provideFileUriProvider(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 8: // app.common.AnalyticsTracker 
          return ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 9: // com.google.firebase.auth.FirebaseAuth 
          // Like cases 2, 5, 10, 11, 12 and 16, this needs only the ApplicationModule, so building
          // it reads no other provider.
          return ProvideFirebaseAuthFactory.provideFirebaseAuth(appComponentImpl.applicationModule);

          case 10: // app.common.LikeStateUpdater 
          return ProvideLikeStateUpdaterFactory.provideLikeStateUpdater(appComponentImpl.applicationModule);

          case 11: // app.repository.UserRepository 
          return ProvideUserRepositoryFactory.provideUserRepository(appComponentImpl.applicationModule);

          case 12: // app.repository.BlockRepository 
          return ProvideBlockRepositoryFactory.provideBlockRepository(appComponentImpl.applicationModule);

          case 13: // app.repository.HouseRepository 
          // Needs both the Context and AppPreferences. Left-to-right evaluation obtains the
          // Context before AppPreferences.
          return ProvideHouseRepositoryFactory.provideHouseRepository(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 14: // app.repository.DrawingRepository 
          return ProvideDrawingRepositoryFactory.provideDrawingRepository(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 15: // app.repository.ReportRepository 
          return ProvideReportRepositoryFactory.provideReportRepository(appComponentImpl.applicationModule, (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 16: // app.repository.DrawingLikeRepository 
          return ProvideDrawingLikeRepositoryFactory.provideDrawingLikeRepository(appComponentImpl.applicationModule);

          case 17: // app.repository.DrawingRepository2 
          return ProvideDrawingRepository2Factory.provideDrawingRepository2(appComponentImpl.applicationModule, (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          case 18: // app.repository.LicenseRepository 
          return ProvideLicenseRepositoryFactory.provideLicenseRepository(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 19: // app.repository.ReviewRepository 
          // ReviewRepository is built from the ReviewPrompter of case 20, read through
          // reviewPrompterProvider. Case 20 in turn reads AppPreferences, so the chain is 19 to 20 to
          // 0.
          return ProvideReviewRepositoryFactory.provideReviewRepository(appComponentImpl.applicationModule, (ReviewPrompter) appComponentImpl.reviewPrompterProvider.get());

          case 20: // app.common.ReviewPrompter 
          // Reached on first use of reviewPrompterProvider. In this code that happens only while
          // case 19 builds the ReviewRepository, since no inject method reads
          // reviewPrompterProvider.
          return ProvideReviewPrompterFactory.provideReviewPrompter(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (AppPreferences) appComponentImpl.appPreferencesProvider.get());

          // Only ids 0 to 20 are valid. Any other id reaches this throw on the first get(), and
          // DoubleCheck stores nothing for a call that throws.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
