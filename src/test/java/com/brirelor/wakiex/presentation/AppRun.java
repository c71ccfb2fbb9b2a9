package com.brirelor.wakiex.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test helper: the app's own start (the real App and its screens) against the backend stand-in. */
public final class AppRun {
    private AppRun() {}

    /** The backend stand-in under the app's default domain, on the port its URLs use. */
    public static Backend backend(String name) throws IOException {
        return Backend.start("chatapp.example", 443, new File("target/backend-" + name));
    }

    /**
     * A signed-up person whose account the backend gives to this device; they took the onboarding subscription
     * (set paid on the backend by this test code), so the app opens its main screen. Returns their user id.
     */
    public static String signedUp(Backend backend, String name, String gender) {
        String userId = backend.giveNewDevicesTo(name, gender);
        backend.setPaid(userId, "newbie_onboarding", true);
        return userId;
    }

    /** What Android does at start and Robolectric does not: the manifest's content providers; notifications allowed. */
    public static void deviceStart() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The person of {@link #signedUp} opens the app: the splash opens the main screen. */
    public static MainActivity signedIn() throws Exception {
        deviceStart();
        Intent main = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The next screen the activity starts, waiting up to 15 s while the app's threads and main looper run. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(activity.getClass().getSimpleName() + " to open a screen",
                () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen of that class among the ones the activity started (the last of them), waiting as waitFor does. */
    public static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to open", () -> {
            for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first screen of that class that anything in the app started (screens it passes over are dropped), waiting as waitFor does. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " to open", () -> {
            Intent next;
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * After a test: the app closes its connection (a closed connection ignores its socket's callbacks) and the main
     * looper runs what was already posted and the frames due (a list's pending layout binds its rows there), so none
     * of this test's work reaches the next test's start, where no application is set yet.
     */
    public static void leave() {
        App.get().wsConnection.close();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (the backend answers on the app's own threads), at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < until) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(100);
        }
        assertNotNull("timed out waiting for " + what, null);
    }
}
