/*
 * Base for one synchronous JSON POST call made through the shared BrirelorAPI client. A subclass
 * sets url, fills params in prepare() and turns the reply into its Response type in
 * parseResponse(). execute() runs prepare and posts to the base URL plus url, as a multipart
 * upload when multipart is set. It then copies the server errors from the reply into the response,
 * and the response may be made to throw on a network error. The result is null when prepare or
 * parsing fails with a JSONException.
 */
package com.brirelor.android.legacy.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.legacy.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class APICommand<T extends Response> {

    protected BrirelorAPI api;
    protected String url;
    /**
     * Sent as the Api-Version header on the JSON path.
     */
    protected String apiVersion = "3.0";
    protected JSONObject params;
    protected Context context;
    protected Activity activity;
    protected boolean retryOnFailure = false;
    protected boolean multipart = false;
    protected boolean throwOnNetworkError = true;
    /**
     * Replaced on every execution with the errors parsed from the latest reply.
     */
    protected List<APIError> errors = new ArrayList<>();

    public APICommand(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.api = BrirelorAPI.getInstance(activity);
    }

    protected APICommand(Context context) {
        this.context = context;
        this.api = BrirelorAPI.getInstance(context);
    }

    protected abstract void prepare() throws JSONException;
    protected abstract T parseResponse(JSONObject jsonObject) throws JSONException;

    public T execute() {
        // url must be assigned before execute; it is a path appended to the API base URL.
        if (url == null) {
            throw new IllegalStateException("Command url cannot be null");
        }
        T response = null;
        try  {
            prepare();
            // Only JSONException is caught here; a NetworkException thrown unchecked from
            // executeJson propagates to the caller.
            response = executeSync();
        } catch (JSONException e) {
            Log.e("apicommand", "prepare failed for " + url + ": " + e.getLocalizedMessage(), e);
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private T executeSync() {
        String fullUrl = api.getBaseUrl() + url;
        HttpPost httpPost = new HttpPost(fullUrl);
        // A null params is replaced by an empty object, so the JSON path always sends an object
        // body.
        params = params == null ? new JSONObject() : params;
        JSONObject reply;
        if (multipart) {
            reply = api.uploadImage(httpPost, params, apiVersion);
        } else {
            reply = api.executeJson(httpPost, params, apiVersion);
        }
        LogUtils.debug(APICommand.class.getName(), "executeInSyncWay:" + url + ": params: " + params.toString() + ", response: " + url + " : " + reply.toString());
        T response = null;
        try {
            // Errors are parsed before parseResponse so they can be appended to the response it
            // builds.
            this.errors = parseErrors(reply);
            response = parseResponse(reply);
            if (response != null) {
                response.getErrors().addAll(errors);
                // Success is only ever lowered: a response that reports success becomes
                // unsuccessful if any errors were collected.
                if (response.isSuccess()) {
                    response.setSuccess(errors.size() == 0);
                }
            }
        } catch (JSONException e) {
            Log.e("apicommand", e.getLocalizedMessage(), e);
        }
        if (shouldThrowOnNetworkError() && response != null) {
            response.throwExceptionIfNetworkError();
        }
        return response;
    }

    protected List<APIError> parseErrors(JSONObject reply) throws JSONException {
        List<APIError> retError = new ArrayList<>();
        // Errors are read only when the reply has success=false; e.g.
        // {"success":false,"errors":[{"error":"e","alert":"a"}]} yields one APIError with error e
        // and alert a, while a missing success key or errors array gives an empty list.
        if (reply.has("success") && !reply.getBoolean("success")) {
            if (reply.has("errors")) {
                JSONArray errorsJSON = reply.getJSONArray("errors");
                int size = errorsJSON.length();
                for (int i = 0; i < size; i++) {
                    JSONObject errorJSON = errorsJSON.getJSONObject(i);
                    // Each entry needs error and alert strings, otherwise getString throws
                    // JSONException and executeSync's catch leaves the response null.
                    APIError apiError = new APIError(errorJSON.getString("error"), errorJSON.getString("alert"));
                    if (errorJSON.has("param")) {
                        apiError.setParam(errorJSON.getString("param"));
                    }
                    retError.add(apiError);
                }
            }
        }
        return retError;
    }

    public boolean shouldThrowOnNetworkError() {
        return throwOnNetworkError;
    }
}
