/*
 * Base for RoboSpice requests on BrirelorApi: loadDataFromNetwork calls the subclass's
 * fetchResponse, optionally syncs the auth token, throws ApiError for an unsuccessful response,
 * and returns the result through processResult. Subclasses supply fetchResponse and may override
 * processResult or set shouldUpdateToken before the request runs.
 */
package com.brirelor.android.network.api;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.model.ApiError;
import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.network.CustomRetryPolicy;
import com.brirelor.android.network.BrirelorApi;

public abstract class BrirelorCommand<RESPONSE> extends RetrofitSpiceRequest<RESPONSE, BrirelorApi> {

    private boolean shouldUpdateToken;

    //----------------------------------------------------------------------------------------------
    public BrirelorCommand(Class<RESPONSE> responseType) {
        super(responseType, BrirelorApi.class);
        setRetryPolicy(new CustomRetryPolicy());
    }

    @Override
    public RESPONSE loadDataFromNetwork() {
        BrirelorResponse<RESPONSE> brirelorResponse = fetchResponse();

        // This check comes before the success check, so a failed response still syncs the token;
        // an exception thrown from fetchResponse skips the sync.
        if (shouldUpdateToken) {
            BrirelorApp.getInstance().syncAuthToken();
        }

        // ApiError must be unchecked, since this override declares no exceptions.
        if (!brirelorResponse.isSuccess()) {
            throw new ApiError(brirelorResponse.getErrors());
        }

        return processResult(brirelorResponse.getResult());
    }

    /**
     * The default passes the result through unchanged; GetActivityCommand overrides it to filter
     * items.
     */
    protected RESPONSE processResult(RESPONSE result) {
        return result;
    }

    //----------------------------------------------------------------------------------------------
    protected abstract BrirelorResponse<RESPONSE> fetchResponse();

    //----------------------------------------------------------------------------------------------
    public boolean getShouldUpdateToken() {
        return shouldUpdateToken;
    }

    public void setShouldUpdateToken(boolean shouldUpdateToken) {
        this.shouldUpdateToken = shouldUpdateToken;
    }
}
