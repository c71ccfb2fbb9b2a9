package com.brirelor.android.logging;

import com.splunk.mint.Mint;

import java.util.Locale;

import timber.log.Timber;

/**
 * Sends log messages to Mint as breadcrumbs and reports logged throwables as exceptions.
 */
public class CrashReportingTree extends Timber.HollowTree {
    @Override
    public void a(String message, Object... args) {
        // Locale.US keeps formatted numbers the same on every device. The message is a format
        // string, so a literal % must be written as %%.
        Mint.leaveBreadcrumb(String.format(Locale.US, message, args));
    }

    @Override
    public void b(String message, Object... args) {
        // The prefix becomes part of the format string and goes through the same breadcrumb path.
        a("WARN: " + message, args);
    }

    @Override
    public void a(Throwable throwable, String message, Object... args) {
        // The throwable is not reported here; only the message becomes a breadcrumb.
        b(message, args);
    }

    @Override
    public void c(String message, Object... args) {
        a("ERROR: " + message, args);
    }

    @Override
    public void b(Throwable throwable, String message, Object... args) {
        // A null message skips the breadcrumb but still reports the throwable.
        if (message != null) {
            c(message, args);
        }

        Exception exception;
        // Non-Exception throwables are wrapped so that logException gets an Exception, with the
        // original as its cause.
        if (throwable instanceof Exception) {
            exception = (Exception) throwable;
        } else {
            exception = new Exception(throwable);
        }
        Mint.logException(exception);
    }
}
