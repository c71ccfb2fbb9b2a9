/*
 * Creates uniquely named temporary files for the app in the "temp" folder under the app's external
 * files directory, naming each with a timestamp prefix, and returns null instead of throwing when
 * creation fails.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public final class Files {

    /**
     * The pattern yields digits plus underscores ending in "_". File.createTempFile appends random
     * digits and the suffix after it, so two files made in the same second still get different
     * names.
     */
    public static final SimpleDateFormat TEMP_FILE_NAME_PREFIX_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.US);

    @Nullable
    public static File createTempFile(@NonNull Context context, @NonNull String fileExtension) {
        final String tempFileNamePrefix = TEMP_FILE_NAME_PREFIX_FORMAT.format(new Date());
        // If getExternalFilesDir returns null, File.createTempFile falls back to the system's
        // default temp directory.
        final File tempFileDirectory = context.getExternalFilesDir("temp");
        File result = null;
        try {
            result = File.createTempFile(tempFileNamePrefix, fileExtension, tempFileDirectory); /* prefix, suffix, directory */
        } catch (IOException e) {
            // The failure is logged and callers see null, so each caller must check for it.
            Timber.e(e, "Failed to create temp file.");
        }
        return result;
    }

}
