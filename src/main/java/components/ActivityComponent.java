package components;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import kk.draw.together.presentation.ui.activity.BlocksActivityInjector;
import kk.draw.together.presentation.ui.activity.CreateRoomActivityInjector;
import kk.draw.together.presentation.ui.activity.DarkSideListActivityInjector;
import kk.draw.together.presentation.ui.activity.DarkSideUserGalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.DeepLinkActivityInjector;
import kk.draw.together.presentation.ui.activity.DonateActivityInjector;
import kk.draw.together.presentation.ui.activity.DrawActivityInjector;
import kk.draw.together.presentation.ui.activity.DrawDetailActivityInjector;
import kk.draw.together.presentation.ui.activity.DrawThemeHistoryActivityInjector;
import kk.draw.together.presentation.ui.activity.FeaturesActivityInjector;
import kk.draw.together.presentation.ui.activity.GalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.HiddenDetailActivityInjector;
import kk.draw.together.presentation.ui.activity.HiddenGalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.LicenseActivityInjector;
import kk.draw.together.presentation.ui.activity.LikeGalleyActivityInjector;
import kk.draw.together.presentation.ui.activity.MyGalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.PremiumPlanActivityInjector;
import kk.draw.together.presentation.ui.activity.ProfileActivityInjector;
import kk.draw.together.presentation.ui.activity.QuizActivityInjector;
import kk.draw.together.presentation.ui.activity.RoomActivityInjector;
import kk.draw.together.presentation.ui.activity.RoomGalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.RoomsActivityInjector;
import kk.draw.together.presentation.ui.activity.SettingActivityInjector;
import kk.draw.together.presentation.ui.activity.SignUpActivityInjector;
import kk.draw.together.presentation.ui.activity.SplashActivityInjector;
import kk.draw.together.presentation.ui.activity.TargetGalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivityInjector;
import kk.draw.together.presentation.ui.activity.TopActivityInjector;

/**
 * Bound to one activity: injects it and builds the components of its fragments.
 */
public abstract class ActivityComponent
    implements dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent,
    BlocksActivityInjector, CreateRoomActivityInjector, DarkSideListActivityInjector,
    DarkSideUserGalleryActivityInjector, DeepLinkActivityInjector, DonateActivityInjector,
    DrawActivityInjector, DrawDetailActivityInjector, DrawThemeHistoryActivityInjector,
    FeaturesActivityInjector, GalleryActivityInjector, HiddenDetailActivityInjector,
    HiddenGalleryActivityInjector, LicenseActivityInjector, LikeGalleyActivityInjector,
    MyGalleryActivityInjector, PremiumPlanActivityInjector, ProfileActivityInjector,
    QuizActivityInjector, RoomActivityInjector, RoomGalleryActivityInjector, RoomsActivityInjector,
    SettingActivityInjector, SignUpActivityInjector, SplashActivityInjector,
    TargetGalleryActivityInjector, ThemeGalleryActivityInjector, TopActivityInjector {
}
