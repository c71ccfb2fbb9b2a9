package com.brirelor.android.logging;

import com.splunk.mint.Mint;

import java.util.Locale;

import timber.log.Timber;

/**
 * Sends log messages to Mint as breadcrumbs and reports logged throwables as exceptions.
 */
public class CrashReportingTree extends Timber.Tree {
    @Override
    public void i(String message, Object... args) {
        // Locale.US keeps formatted numbers the same on every device. The message is a format
        // string only when arguments are given; then a literal % must be written as %%.
        Mint.leaveBreadcrumb(args == null || args.length == 0
                ? message : String.format(Locale.US, message, args));
    }

    @Override
    public void w(String message, Object... args) {
        // The prefix becomes part of the format string and goes through the same breadcrumb path.
        i("WARN: " + message, args);
    }

    @Override
    public void w(Throwable throwable, String message, Object... args) {
        // The throwable is not reported here; only the message becomes a breadcrumb.
        w(message, args);
    }

    @Override
    public void e(String message, Object... args) {
        i("ERROR: " + message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        // A null message skips the breadcrumb but still reports the throwable.
        if (message != null) {
            e(message, args);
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

    /** Levels not overridden above (verbose, debug, wtf) are dropped. */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
