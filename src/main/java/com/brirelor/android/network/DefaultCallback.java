/*
 * Adapts Retrofit callbacks to a single onSuccess(T) hook. A successful envelope delivers its
 * result, while a refused envelope, wrapped in ApiError, and a transport failure both go through
 * handleError. handleError tries the network or API handler and shows a toast with the exception
 * message when neither claims the error. It then calls onFinished, which runs only on error paths.
 * The caller's Context is held weakly, so toasts are skipped once it has been collected.
 */
package com.brirelor.android.network;

import android.content.Context;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;
import com.brirelor.android.model.ApiError;
import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.push.gcm.GcmHelper;
import com.brirelor.android.ui.UserInfoInputActivity;
import com.brirelor.android.ui.WrongCountryActivity;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Raw Retrofit Callback: success() casts the body to BrirelorResponse unchecked, so an endpoint with
 * another body type throws ClassCastException here.
 */
public abstract class DefaultCallback<T> implements Callback {

    protected final WeakReference<Context> contextRef;

    public abstract void onSuccess(T result);

    public DefaultCallback(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object brirelorApiResponse, Response response) {
        handleResponse((BrirelorResponse) brirelorApiResponse, response);
    }

    public void handleResponse(BrirelorResponse<T> response, Response res) {
        if (response.isSuccess()) {
            onSuccess(response.getResult());
        } else {
            handleError(new ApiError(response.getErrors()));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        handleError(error);
    }

    public void onFinished() {}

    public void handleError(Exception error) {
        boolean handled = false;
        if (error instanceof RetrofitError) {
            handled = handleNetworkError((RetrofitError) error);
        }
        else if (error instanceof ApiError) {
            handled = handleApiError((ApiError) error);
        }

        if (!handled) {
            showToast(error.getLocalizedMessage());
        }

        onFinished();
    }

    protected void showToast(String message) {
        if (contextRef.get() != null) {
            Toast.makeText(contextRef.get(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected boolean handleNetworkError(RetrofitError error) {
        // Only connection-level failures get the generic network message; HTTP, conversion and
        // unexpected errors return false and toast their own message. It returns true even when
        // the Context is gone and nothing is shown.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            if (contextRef.get() != null) {
                showToast(contextRef.get().getString(R.string.network_error_try_later));
            }
            return true;
        }
        return false;
    }

    protected boolean handleApiError(ApiError error) {
        // Uses the application context, not contextRef, so the screens below can start even when
        // the caller's Context is gone.
        final Context context = BrirelorApp.getInstance().getApplicationContext();
        final BrirelorResponse.Error firstError = error.getFirstError();

        switch (firstError.getError()) {

            // Logs out and opens the no-auth screen but breaks instead of returning true, so
            // handleError also shows a toast with the error message.
            case "no_auth": {
                BrirelorApp.getInstance().logout();
                LaunchedNoAuthActivity.start(context);
                break;
            }

            case "need_data": {
                // When the missing fields are null, need_data is not handled and falls through to
                // the toast.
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

            // token_404 resets the token GcmHelper holds and re-registers with
            // registerDevice(true); no toast follows.
            case "token_404": {
                final GcmHelper gcmHelper = BrirelorApp.getInstance().getGcmHelper();
                gcmHelper.resetToken();
                gcmHelper.registerDevice(true);
                return true;
            }
        }
        return false;
    }
}
