package com.brirelor.android.legacy.ui;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

/**
 * Loader that keeps the exception its load threw instead of crashing; on an exception it delivers
 * the data it was created with. A delivered result is kept and delivered again on the next start.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {
    private static final String TAG = "ThrowableLoader";

    private final D data;
    private D delivered;
    private Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    public D loadInBackground() {
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            Log.d(TAG, "Exception loading data", e);
            exception = e;
            return data;
        }
    }

    /** Loads the data on the loader's thread; a RuntimeException it throws is kept. */
    public abstract D loadData();

    /** The exception the last load threw, or null. */
    public Exception getException() {
        return exception;
    }

    /** Returns the last exception and forgets it. */
    public Exception clearException() {
        final Exception throwable = exception;
        exception = null;
        return throwable;
    }

    @Override
    public void deliverResult(D result) {
        if (isReset()) {
            return;
        }
        delivered = result;
        super.deliverResult(result);
    }

    @Override
    protected void onStartLoading() {
        if (delivered != null) {
            deliverResult(delivered);
        }
        if (takeContentChanged() || delivered == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        delivered = null;
    }
}
