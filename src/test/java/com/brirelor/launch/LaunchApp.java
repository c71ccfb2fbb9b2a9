package com.brirelor.launch;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as a person would: the manifest's launcher activity under Robolectric, with the real
 * Application. Prints the view tree after start and after each click (-Dlaunch.clicks=id1,id2), writes it
 * to target/launch/screen*.txt and, with -Drobolectric.graphicsMode=NATIVE (x86 only), draws screen*.png.
 * Follows the activities that the app itself starts. The backend stand-in answers under the app's default
 * domain (build/hosts points it at this machine). Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    private final File out = new File("target/launch");
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("chatapp.example", 443, new File("target/backend-launch"));
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void launch() throws Exception {
        out.mkdirs();
        startProviders();
        // The person starting the app allows notifications when the splash screen asks.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        String name = found.get(0).activityInfo.name;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = start(main, null);
        snapshot(activity, "screen");
        String clicks = System.getProperty("launch.clicks", "");
        int n = 0;
        for (String id : clicks.split(",")) {
            if (id.isBlank()) continue;
            int res = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
            View view = res == 0 ? null : activity.findViewById(res);
            if (view == null) throw new IllegalArgumentException("no view with id " + id + " on " + activity);
            view.performClick();
            idle();
            activity = follow(activity);
            snapshot(activity, "screen-" + (++n) + "-" + id.trim());
        }
    }

    /** Android creates the manifest's content providers at start (the SDKs' init providers); Robolectric does not. */
    private void startProviders() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (RuntimeException | ClassNotFoundException e) {
                System.out.println("provider " + provider.name + " not started: " + e);
            }
        }
    }

    private Activity start(Intent intent, Activity parent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        if (parent != null) {
            parents.put(controller.get(), parent);
            intents.put(controller.get(), intent);
        }
        return follow(controller.get());
    }

    /** The activities that started the ones running, and the intents they started them with. */
    private final Map<Activity, Activity> parents = new HashMap<>();
    private final Map<Activity, Intent> intents = new HashMap<>();

    /**
     * The activity that the given one started, if any; when the given one finishes, the one that started it
     * (which gets its result, as Android delivers it); else the given one.
     */
    private Activity follow(Activity activity) throws Exception {
        // The app answers the backend on its own threads: wait (real time, up to launch.wait seconds) for the screen to move on.
        long until = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.wait", 10);
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) == null && !activity.isFinishing()
                && System.currentTimeMillis() < until) {
            Thread.sleep(100);
            idle();
        }
        if (next == null && activity.isFinishing() && parents.containsKey(activity)) {
            Activity parent = parents.remove(activity);
            Intent request = intents.remove(activity);
            System.out.println(activity.getClass().getSimpleName() + " finished, back to " + parent.getClass().getSimpleName());
            try {
                Shadows.shadowOf(parent).receiveResult(request, Shadows.shadowOf(activity).getResultCode(),
                        Shadows.shadowOf(activity).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without startActivityForResult: no result to deliver
            }
            idle();
            return follow(parent);
        }
        if (next == null || next.getComponent() == null) return activity;
        System.out.println(activity.getClass().getSimpleName() + " started " + next.getComponent().getClassName());
        return start(next, activity);
    }

    private void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void snapshot(Activity activity, String file) throws Exception {
        StringWriter text = new StringWriter();
        PrintWriter w = new PrintWriter(text);
        w.println("== " + activity.getClass().getName());
        dump(activity, activity.getWindow().getDecorView(), w, "");
        w.flush();
        System.out.print(text);
        try (FileOutputStream f = new FileOutputStream(new File(out, file + ".txt"))) {
            f.write(text.toString().getBytes("UTF-8"));
        }
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream f = new FileOutputStream(new File(out, file + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
    }

    private void dump(Activity activity, View view, PrintWriter w, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try { id = " #" + activity.getResources().getResourceEntryName(view.getId()); }
            catch (RuntimeException e) { id = " #" + Integer.toHexString(view.getId()); }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        w.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(activity, group.getChildAt(i), w, indent + "  ");
        }
    }
}
