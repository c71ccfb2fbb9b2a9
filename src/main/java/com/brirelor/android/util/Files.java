package com.brirelor.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/** Files for photos: a new file to shoot into, and the path behind a picked image's URI. */
public final class Files {
    private static final SimpleDateFormat FILE_NAME_PREFIX_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.US);

    private Files() {}

    /**
     * A new empty file in the app's external pictures folder, named by the time, with suffix;
     * null when it cannot be made.
     */
    public static File createFile(Context context, String suffix) {
        final String prefix = FILE_NAME_PREFIX_FORMAT.format(new Date());
        final File directory = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(prefix, suffix, directory);
        } catch (IOException e) {
            Timber.e(e, "Failed to create file.");
            return null;
        }
    }

    /** The file path of a content or file URI; null when the provider gives none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        final Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
