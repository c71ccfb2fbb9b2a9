package com.brirelor.wakiex.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import backend.Backend;

/** The app's start as a new person sees it: the real App, the splash, sign-up, then the required profile fields, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("chatapp.example", 443, new File("target/backend-start"));
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void aNewPersonGoesFromTheSplashThroughSignUpToTheRequiredFields() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Android creates the manifest's content providers (the SDKs' init providers) at start; Robolectric does not.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Android starts what the manifest names by class name: each of them is built.
        PackageInfo app = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                        | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        for (ComponentInfo[] components : new ComponentInfo[][] {app.activities, app.services, app.receivers, app.providers}) {
            for (ComponentInfo component : components == null ? new ComponentInfo[0] : components) Class.forName(component.name);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The splash waits for the app's takeoff with the backend (answered on the app's own threads).
        Intent signUp = nextStarted(splash);
        assertEquals(NoAuthSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Sign-up asks the new person for their info, which asks for the required fields first.
        Intent userInfo = nextStarted(Robolectric.buildActivity(NoAuthSignUpActivity.class, signUp).setup().get());
        assertEquals(InputUserInfoActivity.class.getName(), userInfo.getComponent().getClassName());
        Intent required = nextStarted(Robolectric.buildActivity(InputUserInfoActivity.class, userInfo).setup().get());
        assertEquals(InputRequiredFieldsActivity.class.getName(), required.getComponent().getClassName());
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        long until = System.currentTimeMillis() + 15_000;
        while (next == null && System.currentTimeMillis() < until) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity.getClass().getSimpleName() + " opened no screen", next);
        return next;
    }
}
