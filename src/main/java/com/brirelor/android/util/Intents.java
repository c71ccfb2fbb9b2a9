package com.brirelor.android.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.brirelor.android.BrirelorApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A {@link Intent} utility class.
 */
public final class Intents {

    private Intents() {
    }

    /**
     * Can this intent be resolved by an activity?
     */
    public static boolean canResolve(Intent intent, Context context) {
        // resolveActivity returns null when no installed activity matches the intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }
        return false;
    }

    /**
     * <p>Creates a new chooser {@link Intent} to select an activity based on the specified packages
     * and the specified source intent.</p>
     * <p/>
     * <p>If no activity of the specified packages matches, this methods returns {@code null}. If a single
     * activity matches, this method returns a new {@code Intent} targeted at that activity
     * based on the source intent.</p>
     */
    public static Intent createChooserForPackages(Intent source, CharSequence title,
            Collection<String> packages, Context context) {

        final PackageManager packageManager = context.getPackageManager();
        // Every activity able to handle the source intent, before filtering by package.
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(source, 0);

        final ArrayList<ResolveInfo> infos = new ArrayList<>();
        for (ResolveInfo info : activities) {
            // Only activities whose package is in the given collection are kept; an empty
            // collection leaves none.
            if (packages.contains(info.activityInfo.packageName)) {
                infos.add(info);
            }
        }

        // Targets are ordered by their user-visible label, loaded again on each comparison.
        java.util.Collections.sort(infos, new Comparator<ResolveInfo>() {
            @Override
            public int compare(ResolveInfo first, ResolveInfo second) {
                return first.activityInfo.loadLabel(packageManager).toString().compareTo(
                        second.activityInfo.loadLabel(packageManager).toString()
                );
            }
        });

        Intent intent = null;
        final List<Intent> intents = new ArrayList<>();

        for (ResolveInfo info : infos) {
            // Each target gets its own copy, so the caller's source intent is never modified.
            intent = (Intent) source.clone();
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            intents.add(intent);
        }

        // No match returns null, and one match returns that targeted intent with no chooser shown.
        if (intents.isEmpty()) {
            intent = null;
        } else if (intents.size() == 1) {
            intent = intents.get(0);
        } else {
            // With several matches the last sorted target becomes the chooser's main intent and
            // the rest go in as initial intents. For example, with labels A, B and C, C is passed
            // to createChooser and A and B become the extra.
            intent = Intent.createChooser(intents.remove(intents.size() - 1), title);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));
        }

        return intent;
    }

    /**
     * Creates an {@link Intent} to select an image from the user's library.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Intent createImagePickerIntent() {
        Intent intent;

        // From KitKat the document picker is used; older versions fall back to GET_CONTENT.
        if (Versions.isApiLevelAtLeast(Build.VERSION_CODES.KITKAT)) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }

        intent.addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Only the pre-KitKat GET_CONTENT intent is wrapped in a chooser, with no title.
        if (!Versions.isApiLevelAtLeast(Build.VERSION_CODES.KITKAT)) {
            intent = Intent.createChooser(intent, null);
        }

        return intent;
    }

    /**
     * Create an {@link Intent} suitable for launching the camera app on the device.
     */
    public static Intent createImageCaptureIntent(File file) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // With a null file no output Uri is set, and the camera app chooses where the result goes.
        if (file != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        return intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }

    public static Intent createViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent createEmailIntent(String email, String subject, String body) {
        return new Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:" + Strings.nullToEmpty(email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
    }

    /** Creates an intent to share an image with text. */
    public static Intent createShareImageIntent(Uri podcastImage, String text) {
        return new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_STREAM, podcastImage);
    }

    public static Intent createShareTopicIntent(int topicId) {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/*")
                .putExtra(Intent.EXTRA_TEXT, String.format(Locale.US, "https://share.example/topics/%d", topicId));
    }

    public static Intent createRateAppIntent() {
        // The store app's market scheme is tried first; the web page is used only when nothing
        // resolves it.
        Intent intent = createViewIntent("market://details?id=com.brirelor.android");
        if (!Intents.canResolve(intent, BrirelorApp.getInstance().getApplicationContext())) {
            intent = createViewIntent("https://play.google.com/store/apps/details?id=com.brirelor.android");
        }
        return intent;
    }
}
