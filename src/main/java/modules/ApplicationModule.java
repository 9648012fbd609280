/*
 * Builds the app's shared objects, each method constructing one object from the Context or from
 * other objects it takes as parameters. AppPreferences is the most common input: the drawing,
 * house, report, theme and review-prompter methods all take it, so it has to exist before them.
 * ReviewRepository likewise needs a ReviewPrompter, and ActivityLauncher needs a Navigator. The
 * methods keep no state of their own; each Provide*Factory class calls one of them.
 */
package modules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.common.ActivityLauncher;
import app.common.AnalyticsTracker;
import app.common.AppPreferences;
import app.common.FileUriProvider;
import app.common.LikeStateUpdater;
import app.common.Navigator;
import app.common.ReviewPrompter;
import app.common.TextValidator;
import app.drawing.presenter.DrawOptions;
import app.network.DrawSocketClient;
import app.repository.BlockRepository;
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
import com.google.firebase.auth.FirebaseAuth;
import repository.DrawRepository;

/**
 * How the application-wide objects are made. Each is made once and kept by DaggerAppComponent;
 * the socket client and the draw options are made anew for each caller.
 */
public final class ApplicationModule {
  /**
   * The launcher gets whatever Navigator the caller passes in; this method never creates a
   * Navigator itself.
   */
  public ActivityLauncher provideActivityLauncher(Navigator navigator) {
    return new ActivityLauncher(navigator);
  }

  public AnalyticsTracker provideAnalyticsTracker(Context context) {
    return new AnalyticsTracker(context);
  }

  public AppPreferences provideAppPreferences(Context context) {
    return new AppPreferences(context);
  }

  public BlockRepository provideBlockRepository() {
    return new BlockRepository();
  }

  public DrawingRepository provideDrawingRepository(Context context, AppPreferences preferences) {
    return new DrawingRepository(context, preferences);
  }

  /**
   * The Handler is bound to the main looper, so anything posted through it runs on the main
   * thread, whatever thread built the options.
   */
  public DrawOptions provideDrawOptions() {
    return new DrawOptions(new Handler(Looper.getMainLooper()));
  }

  /**
   * Only the Context is passed in: DrawRepository builds its own AppPreferences from it rather
   * than reusing the AppPreferences made by provideAppPreferences.
   */
  public DrawRepository provideDrawRepository(Context context) {
    return new DrawRepository(context);
  }

  public DrawSocketClient provideDrawSocketClient(Context context) {
    return new DrawSocketClient(context);
  }

  public DrawingLikeRepository provideDrawingLikeRepository() {
    return new DrawingLikeRepository();
  }

  public DrawingRepository2 provideDrawingRepository2(AppPreferences preferences) {
    return new DrawingRepository2(preferences);
  }

  public ReportRepository provideReportRepository(AppPreferences preferences) {
    return new ReportRepository(preferences);
  }

  public FileUriProvider provideFileUriProvider(Context context) {
    return new FileUriProvider(context);
  }

  /**
   * Returns the default FirebaseAuth instance instead of constructing one, so every holder sees
   * the same signed-in user.
   */
  public FirebaseAuth provideFirebaseAuth() {
    return FirebaseAuth.getInstance();
  }

  public LikeStateUpdater provideLikeStateUpdater() {
    return new LikeStateUpdater();
  }

  public HouseRepository provideHouseRepository(Context context, AppPreferences preferences) {
    return new HouseRepository(context, preferences);
  }

  public ImageFileSaver provideImageFileSaver() {
    return new ImageFileSaver();
  }

  public LicenseRepository provideLicenseRepository(Context context) {
    return new LicenseRepository(context);
  }

  public Navigator provideNavigator() {
    return new Navigator();
  }

  public ReviewPrompter provideReviewPrompter(Context context, AppPreferences preferences) {
    return new ReviewPrompter(context, preferences);
  }

  /**
   * The repository wraps the ReviewPrompter it is given, so the prompter must be built before this
   * method runs.
   */
  public ReviewRepository provideReviewRepository(ReviewPrompter reviewPrompter) {
    return new ReviewRepository(reviewPrompter);
  }

  public TextValidator provideTextValidator(Context context) {
    return new TextValidator(context);
  }

  public ThemeRepository provideThemeRepository(AppPreferences preferences) {
    return new ThemeRepository(preferences);
  }

  public UserRepository provideUserRepository() {
    return new UserRepository();
  }
}
