/*
 * Acts as the Android Application: onCreate builds the Dagger object graph, injects this object's
 * fields and the static injection points, starts crash reporting, logging and analytics libraries,
 * and installs a process-wide cookie manager. syncAuthToken copies the session cookie held in that
 * manager into the auth token store, and setSessionCookie writes it. logout wipes it, and
 * clearUserData extends logout by resetting every injected controller, the splash flags and the
 * injected shared preferences. The activity lifecycle callbacks track the current and last
 * activity plus the launching and inBackground flags, which isInForeground reads and
 * enterBackground updates.
 */
package com.brirelor.android;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.debug.hv.ViewServerActivityLifecycleCallbacks;
import com.facebook.Settings;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;
import com.splunk.mint.Mint;
import com.brirelor.android.auth.AuthTokenProvider;
import com.brirelor.android.auth.LoginHelper;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.AlarmsController;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.legacy.srv.BackgroundService;
import com.brirelor.android.legacy.util.ImageLoaderInit;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.logging.CrashReportingTree;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.push.gcm.GcmHelper;
import com.brirelor.android.ui.BaseActivity;

import dagger.ObjectGraph;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import javax.inject.Inject;

import roboguice.util.temp.Ln;

import timber.log.Timber;

public class BrirelorApp extends Application implements Application.ActivityLifecycleCallbacks {

    public static final String logTag = BrirelorApp.class.getSimpleName();

    @Inject  SharedPreferences sharedPrefs;
    @Inject  Preferences prefs;
    @Inject  GlobalPreferences globalPrefs;

    @Inject  AuthTokenProvider authTokenProvider;
    @Inject  AlarmsController alarmsController;
    @Inject  WakeModeController wakeModeController;
    @Inject  CommunityController communityController;
    @Inject  InvitesController invitesController;
    @Inject  ActivityController activityController;
    @Inject  ProfileController profileController;

    @Inject  GcmHelper gcmHelper;

    /**
     * Assigned before the object graph is created, so code run during graph creation or injection
     * can already call getInstance. Before onCreate it is null.
     */
    private static BrirelorApp instance;

    /**
     * currentActivity is the started or resumed activity and is cleared on pause; lastActivity
     * keeps the most recently paused, stopped or destroyed one so enterBackground can notify it.
     */
    private Activity currentActivity;
    private Activity lastActivity;
    private boolean inBackground = false;
    private boolean wasRestarted;
    private boolean launching = false;

    private ObjectGraph objectGraph;
    private CookieManager cookieManager;

    MobileAppTracker appTracker;

    /**
     * False from onCreate until the first activity starts, after enterBackground, and between an
     * activity's pause and the next start or resume.
     */
    public boolean isInForeground() {
        return !inBackground && !launching && currentActivity != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any activity can start, so the first onActivityStarted handles the launch
        // like a return from background.
        launching = true;

        registerActivityLifecycleCallbacks(this);

        // ViewServer
        registerActivityLifecycleCallbacks(new ViewServerActivityLifecycleCallbacks());

        // Set up Timber logging.
        Timber.plant(new CrashReportingTree());

        instance = this;

        objectGraph = ObjectGraph.create(createRootModule());

        // inject must come after the graph exists and before initAnalytics, which reads the
        // injected prefs and globalPrefs.
        objectGraph.inject(this);
        objectGraph.injectStatics();

        initAnalytics();

        // Setup cookies.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // As the process-wide default, this manager stores and sends cookies for HttpURLConnection
        // requests. ACCEPT_ALL keeps cookies from any host. Because this is the last step of
        // onCreate, the cookie methods below throw a NullPointerException if called before
        // onCreate completes.
        CookieHandler.setDefault(cookieManager);
    }

    public void syncAuthToken() {
        // Every cookie with the fixed name is saved in store order, so if several exist under
        // different URIs, the last one listed wins.
        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
        for (HttpCookie cookie : cookies) {
            if ("b29234495667a3a48a2dc128c345d49e".equals(cookie.getName())) {
                authTokenProvider.saveAuthToken(cookie.getValue());
            }
        }
    }

    public void setSessionCookie(String cookieValue) {
        CookieStore cookieStore = cookieManager.getCookieStore();

        // Search for previously saved cookies, update them if present
        boolean cookieUpdated = false;
        // Only the first matching cookie is updated; a new cookie is added only when no cookie has
        // the fixed name.
        List<HttpCookie> ready = cookieStore.getCookies();
        for (HttpCookie cookie : ready) {
            if ("b29234495667a3a48a2dc128c345d49e".equals(cookie.getName())) {
                cookie.setValue(cookieValue);
                cookieUpdated = true;
                break;
            }
        }

        // Add cookie to store if not present
        if (!cookieUpdated) {
            URI uri = URI.create("https://service.example");
            HttpCookie cookie = new HttpCookie("b29234495667a3a48a2dc128c345d49e", cookieValue);

            cookie.setDomain(".service.example");
            // Version 0 sends the cookie in the original Netscape format rather than the RFC 2965
            // format.
            cookie.setVersion(0);

            cookieStore.add(uri, cookie);
        }
    }

    public void logout() {
        // removeAll drops every stored cookie, not just the session one, so syncAuthToken cannot
        // copy a stale session back into the token store.
        cookieManager.getCookieStore().removeAll();
        authTokenProvider.clearAuthToken();
        gcmHelper.resetToken();

        LoginHelper.onLoggedOut(this, prefs);
        BackgroundService.startStatusCheck(this, false);
    }

    public void clearUserData() {
        // logout runs first, so cookies and tokens are gone before the controllers and preferences
        // are reset.
        logout();

        globalPrefs.clearSplashFlags();
        communityController.clearPagers();
        alarmsController.clearAlarms();
        wakeModeController.resetState();
        activityController.clearBadgeCount();
        profileController.clearSession();
        invitesController.resetState();

        // apply clears the in-memory values at once and writes to disk in the background.
        sharedPrefs.edit().clear().apply();
    }

    public GcmHelper getGcmHelper() {
        return gcmHelper;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // DI
    ////////////////////////////////////////////////////////////////////////////////

    private Object createRootModule() {
        return new RootModule();
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public void injectObject(Object object) {
        // Fills the @Inject fields of objects the graph does not construct. It throws a
        // NullPointerException before onCreate has built the graph.
        objectGraph.inject(object);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Analytics
    ////////////////////////////////////////////////////////////////////////////////

    private void initAnalytics() {
        // Mint
        Mint.disableNetworkMonitoring();
        Mint.initAndStartSession(this, getString(R.string.mint_api_key));
        // With no stored profile, neither Mint nor the app tracker gets a user identifier.
        Profile profile = prefs.getProfile();
        if (profile != null) {
            Mint.setUserIdentifier(String.valueOf(profile.getId()));
        }

        ImageLoaderInit.init(this);
        Settings.setPlatformCompatibilityEnabled(true);

        // RoboGuice logging.
        Ln.getConfig().setLoggingLevel(5);

        // Google Analytics.
        GoogleAnalytics.getInstance(this).setDryRun(false);

        // AppTracker
        MobileAppTracker.init(this, getString(R.string.hasoffers_id), getString(R.string.hasoffers_key));
        appTracker = MobileAppTracker.getInstance();
        appTracker.setDebugMode(false);
        // The install counts as an existing user once a device id is stored in the global-prefs
        // file.
        boolean existingUser = !isFirstLaunch();
        Timber.i("Existing User=" + existingUser);
        if (existingUser) {
            appTracker.setExistingUser(true);
        }
        // Runs on its own thread because the advertising id lookup blocks, so the tracker may
        // receive that id after the user ids below are set.
        fetchAdvertisingId();
        if (profile != null) {
            appTracker.setUserId(String.valueOf(profile.getId()));
            appTracker.setFacebookUserId(profile.getFbId());
        }
    }

    private boolean isFirstLaunch() {
        // Opens the preferences file by name instead of using the injected instance; a missing
        // device-id key means first launch.
        return getSharedPreferences("global-prefs", MODE_PRIVATE)
                .getString("device-id", null) == null;
    }

    private void fetchAdvertisingId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    appTracker.setGoogleAdvertisingId(info.getId(), info.isLimitAdTrackingEnabled());
                } catch (IOException | GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException | NullPointerException e) {
                    // Any listed failure, including a null info, falls back to the stored device
                    // id, so the tracker gets one identifier or the other.
                    appTracker.setAndroidId(globalPrefs.getDeviceId());
                }
            }
        }).start();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Env/lifecycle
    ////////////////////////////////////////////////////////////////////////////////

    public static BrirelorApp getInstance() {
        return instance;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        logLifecycle("Create" + (inBackground ? "!was" : ""), activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Assigned before the flag check, so isInForeground is already true once the flags are
        // cleared below.
        currentActivity = activity;
        logLifecycle("Start", activity);

        // Example: a cold start sets launching in onCreate. The first activity's start sees it,
        // sets wasRestarted, lets a BaseActivity check call availability, then clears both flags.
        // A later start of another activity skips this block.
        if (inBackground || launching) {
            wasRestarted = true;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).checkCallAvailability();
            }
            inBackground = false;
            launching = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        logLifecycle("Resume", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastActivity = activity;
        // During normal navigation the next activity starts before this one stops, which sets
        // currentActivity again. The stop callback then does not enter background.
        currentActivity = null;
        logLifecycle("Pause", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lastActivity = activity;
        logLifecycle("Stop", activity);
        // Enters background only when no activity has started since the last pause; the
        // inBackground check keeps this from running twice.
        if (currentActivity == null && !inBackground) {
            enterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logLifecycle("Save", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        lastActivity = activity;
        logLifecycle("Destroy" + (inBackground ? "!was" : ""), activity);
    }

    private void logLifecycle(String message, Activity activity) {
    }

    @Override
    public void onTrimMemory(int level) {
        logLifecycle("OnTrim[" + level + "]", null);
        // Levels below TRIM_MEMORY_UI_HIDDEN are ignored; at that level or above, the UI is
        // hidden, giving a second path into background.
        if (!inBackground && level >= TRIM_MEMORY_UI_HIDDEN) {
            enterBackground();
        }
        super.onTrimMemory(level);
    }

    private void enterBackground() {
        inBackground = true;
        wasRestarted = false;
        // lastActivity is cleared only after a BaseActivity is notified, so a reference to any
        // other activity stays until the next pause, stop or destroy replaces it.
        if (lastActivity != null && lastActivity instanceof BaseActivity) {
            ((BaseActivity) lastActivity).onSessionChecked();
            lastActivity = null;
        }
        currentActivity = null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
