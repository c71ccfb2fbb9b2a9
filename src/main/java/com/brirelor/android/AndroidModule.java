/*
 * Supplies the application context and a set of Android system services to the Dagger graph, each
 * as a singleton. Most providers take the Context bound by provideAppContext and derive their
 * service from it, so that binding is the root the others depend on. The SMS manager and the
 * main-thread handler come from static lookups and need no Context.
 */
package com.brirelor.android;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.brirelor.android.inject.MainThread;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Android services and the application context, taken from the running BrirelorApp. A library
 * module: other modules use what they need of it.
 */
@Module(library = true)
public class AndroidModule {

    @Provides @Singleton
    Context provideAppContext() {
        // Every Context-taking provider in this module receives this value.
        return BrirelorApp.getInstance();
    }

    @Provides @Singleton
    SharedPreferences provideDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides @Singleton
    PackageInfo providePackageInfo(Context context) {
        try {
            // Flags of 0 request only the basic package details, which is enough for the version
            // fields read from the app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Provider methods cannot declare checked exceptions, so the lookup failure is
            // rethrown unchecked and resolving PackageInfo fails.
            throw new IllegalStateException(e);
        }
    }

    @Provides @Singleton
    Resources provideResources(Context context) {
        return context.getResources();
    }

    @Provides @Singleton
    AssetManager provideAssetManager(Context context) {
        return context.getAssets();
    }

    @Provides @Singleton
    TelephonyManager provideTelephonyManager(Context context) {
        // getSystemService returns Object, so the cast is needed; the same pattern serves the
        // power and notification managers below.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides @Singleton
    SmsManager provideSmsManager() {
        // getDefault targets the default subscription and needs no Context.
        return SmsManager.getDefault();
    }

    @Provides @Singleton
    PowerManager providePowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Provides @Singleton
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides @Singleton
    AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    /**
     * The MainThread qualifier keeps this binding apart from any unqualified Handler, so injection
     * sites must carry the same annotation.
     */
    @Provides @Singleton @MainThread
    Handler provideMainThreadHandler() {
        // Work posted to this handler runs on the UI thread, whichever thread posts it.
        return new Handler(Looper.getMainLooper());
    }
}
