/*
 * Declares the application-wide dependency bindings: an event bus, the DalnoriaAPI client,
 * GoogleCloudMessaging and EasyTracker, each created once per object graph because of @Singleton.
 * Three of the four providers need a Context, which no method here provides; complete = false lets
 * the graph supply it from elsewhere. The injects list names the application class, service,
 * activities, fragments and adapters whose @Inject members the graph may fill from these bindings.
 */
package com.brirelor.android;

import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.otto.Bus;
import com.brirelor.android.bus.EnhancedBus;
import com.brirelor.android.legacy.srv.BackgroundService;
import com.brirelor.android.legacy.ui.invite.friends.ContactsAdapter;
import com.brirelor.android.legacy.ui.invite.friends.ContactsCursorAdapter;
import com.brirelor.android.legacy.ui.invite.friends.ContactsListFragment;
import com.brirelor.android.legacy.ui.invite.friends.FriendsListFragment;
import com.brirelor.android.ui.DialerActivity;
import com.brirelor.android.ui.IncomingAlarmActivity;
import com.brirelor.android.ui.InputGenderBirthdayFragment;
import com.brirelor.android.ui.InputNickNameFragment;
import com.brirelor.android.ui.ProfileDeleteActivity;
import com.brirelor.android.ui.ReportActivityAbuseActivity;
import com.brirelor.android.ui.UserInfoInputActivity;
import com.brirelor.android.ui.UserInputConfirmCodeFragment;
import com.brirelor.android.ui.UserInputPhoneFragment;
import com.brirelor.android.ui.WrongCountryActivity;
import com.brirelor.android.ui.auth.LoginActivity;
import com.brirelor.android.ui.auth.LoginInputConfirmCodeFragment;
import com.brirelor.android.ui.auth.LoginInputEmailFragment;
import com.brirelor.android.ui.auth.LoginInputPhoneFragment;
import com.brirelor.android.ui.debug.DebugVoipActivity;
import com.brirelor.android.ui.dialog.BlockUserDialogFragment;
import com.brirelor.android.ui.dialog.ConfirmDeleteContentFragment;
import com.brirelor.android.ui.dialog.FailedCallReasonPickerFragment;
import com.brirelor.android.ui.dialog.RateAppDialogFragment;
import com.brirelor.android.ui.push.InviteRequestActivity;
import com.brirelor.android.ui.push.SleepyFoundActivity;
import com.brirelor.android.ui.splash.SplashFirstConversationActivity;
import com.brirelor.android.ui.splash.SplashInviteViaSmsActivity;
import com.brirelor.android.ui.splash.SplashSetFirstAlarmActivity;
import com.brirelor.android.ui.splash.SplashTakeSelfieActivity;
import com.brirelor.android.ui.splash.SplashTurnOffVoicemailActivity;
import com.dalnoria.MissingPermissionException;
import com.dalnoria.dalnoria.DalnoriaAPI;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * library = true keeps the graph from reporting these providers as errors when no injected class
 * uses one of them.
 */
@dagger.Module(
        complete = false,
        library = true,
        injects = {
                BrirelorApp.class,
                BackgroundService.class,

                DebugVoipActivity.class,
                DialerActivity.class,
                IncomingAlarmActivity.class,
                SleepyFoundActivity.class,
                InviteRequestActivity.class,

                UserInfoInputActivity.class,
                WrongCountryActivity.class,

                LoginActivity.class,

                ReportActivityAbuseActivity.class,
                ProfileDeleteActivity.class,

                SplashSetFirstAlarmActivity.class,
                SplashInviteViaSmsActivity.class,
                SplashTurnOffVoicemailActivity.class,
                SplashTakeSelfieActivity.class,
                SplashFirstConversationActivity.class,

                InputGenderBirthdayFragment.class,
                UserInputPhoneFragment.class,
                UserInputConfirmCodeFragment.class,

                // Auth
                LoginInputEmailFragment.class,
                LoginInputPhoneFragment.class,
                LoginInputConfirmCodeFragment.class,
                InputNickNameFragment.class,

                // Dialogs
                FailedCallReasonPickerFragment.class,
                BlockUserDialogFragment.class,
                RateAppDialogFragment.class,
                WrongCountryActivity.FeedbackDialogFragment.class,
                ConfirmDeleteContentFragment.class,

                // Local contacts
                FriendsListFragment.class,
                ContactsListFragment.class,
                ContactsCursorAdapter.class,
                ContactsAdapter.class
        }
)
public class BootstrapModule {

    // Log tag for the permission failure in provideDalnoriaApi; it resolves to the simple class
    // name.
    private static final String TAG = BootstrapModule.class.getSimpleName();

    @Provides
    @Singleton
    Bus provideOttoBus() {
        // Callers that ask for Bus receive an EnhancedBus, and because of @Singleton all of them
        // in one graph share that one instance.
        return new EnhancedBus();
    }

    // A MissingPermissionException from setAndroidContext is only logged. The shared instance is
    // returned either way, so callers always receive a DalnoriaAPI.
    @Provides @Singleton
    DalnoriaAPI provideDalnoriaApi(Context context) {
        // The Context is attached to the instance before it is handed out, so injected callers get
        // a client that has already been given a Context, or has at least had the attempt made.
        DalnoriaAPI instance = DalnoriaAPI.instance();
        try {
            instance.setAndroidContext(context);
        } catch (MissingPermissionException e) {
            // Only MissingPermissionException is caught; any other exception from
            // setAndroidContext propagates out of the provider and fails the injection.
            Log.e(TAG, "Missing necessary permissions in Manifest.", e);
        }
        return instance;
    }

    @Provides @Singleton
    GoogleCloudMessaging provideGCM(Context context) {
        // The instance comes from the library's getInstance with the injected Context, and
        // @Singleton caches this first result for the graph.
        return GoogleCloudMessaging.getInstance(context);
    }

    // Same pattern as provideGCM: the tracker comes from the library's getInstance and is cached
    // once per graph.
    @Provides @Singleton
    EasyTracker provideTracker(Context c) { return EasyTracker.getInstance(c); }
}
