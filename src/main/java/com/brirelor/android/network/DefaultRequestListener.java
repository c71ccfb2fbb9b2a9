/*
 * RoboSpice listener that passes results to onSuccess(T) and sorts failures by exception type
 * before falling back to a toast. onRequestFailure unwraps the SpiceException's cause and routes
 * it to handleApiError, handleNetworkError or one of three hooks that return false by default.
 * Unless a subclass overrides a hook, the user sees the failure's localized message, and
 * onFinished then runs, on failure only. Unlike DefaultCallback, the Context is held strongly for
 * the listener's lifetime.
 */
package com.brirelor.android.network;

import android.content.Context;
import android.widget.Toast;

import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;
import com.brirelor.android.model.ApiError;
import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.push.gcm.GcmHelper;
import com.brirelor.android.ui.UserInfoInputActivity;
import com.brirelor.android.ui.WrongCountryActivity;

import retrofit.RetrofitError;

public abstract class DefaultRequestListener<T> implements RequestListener<T> {

    private final Context contextRef;

    public DefaultRequestListener(Context context) {
        this.contextRef = context;
    }

    protected abstract void onSuccess(T result);

    @Override
    public void onRequestSuccess(T result) {
        onSuccess(result);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        final Throwable cause;
        final boolean handled;

        Throwable e = spiceException.getCause();
        // The toast text comes from the cause when there is one; a NoNetworkException with no
        // cause shows its own message. For example, a NetworkException wrapping an HTTP-kind
        // RetrofitError is not claimed by handleNetworkError and toasts the RetrofitError's
        // message.
        cause = e != null ? e : spiceException;
        // Only a NetworkException with a cause is inspected further; one without a cause drops to
        // the final else and reaches handleOtherError.
        if (spiceException instanceof NetworkException && e != null) {
            if (e instanceof ApiError) {
                handled = handleApiError((ApiError) e);
            }
            else if (e instanceof RetrofitError) {
                handled = handleNetworkError((RetrofitError) e);
            }
            else {
                // A NetworkException wrapping neither ApiError nor RetrofitError is passed whole
                // to handleOtherError, not its cause.
                handled = handleOtherError(spiceException);
            }
        }
        else if (spiceException instanceof NoNetworkException) {
            handled = handleNoNetwork((NoNetworkException) spiceException);
        }
        else if (spiceException instanceof RequestCancelledException) {
            handled = handleCancelled((RequestCancelledException) spiceException);
        }
        else {
            handled = handleOtherError(spiceException);
        }

        if (!handled) {
            showToast(cause.getLocalizedMessage());
        }

        onFinished();
    }

    protected void onFinished() {}

    protected void showToast(String message) {
        if (contextRef != null) {
            Toast.makeText(contextRef, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches DefaultCallback.handleApiError. no_auth logs out and starts the no-auth screen yet
     * still returns false, so a toast follows; need_data without missing fields, and unknown
     * codes, also return false.
     */
    protected boolean handleApiError(ApiError error) {
        final Context context = BrirelorApp.getInstance().getApplicationContext();
        final BrirelorResponse.Error firstError = error.getFirstError();

        switch (firstError.getError()) {

            case "no_auth": {
                BrirelorApp.getInstance().logout();
                LaunchedNoAuthActivity.start(context);
                break;
            }

            case "need_data": {
                if (firstError.getMissingFields() != null) {
                    UserInfoInputActivity.startNewTask(context, firstError.getMissingFields());
                    return true;
                }
                break;
            }

            case "wrong_country": {
                WrongCountryActivity.start(context);
                return true;
            }

            case "token_404": {
                final GcmHelper gcmHelper = BrirelorApp.getInstance().getGcmHelper();
                gcmHelper.resetToken();
                gcmHelper.registerDevice(true);
                return true;
            }
        }
        return false;
    }

    protected boolean handleNetworkError(RetrofitError error) {
        // Returns true for connection-level failures even when no Context was given, which
        // suppresses the fallback toast.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            if (contextRef != null) {
                showToast(contextRef.getString(R.string.network_error_try_later));
            }
            return true;
        }
        return false;
    }

    /**
     * The three hooks below are extension points: returning true from an override marks the
     * failure handled and suppresses the fallback toast.
     */
    protected boolean handleOtherError(SpiceException exception) {
        return false;
    }

    protected boolean handleNoNetwork(NoNetworkException exception) {
        return false;
    }

    protected boolean handleCancelled(RequestCancelledException exception) {
        return false;
    }
}
