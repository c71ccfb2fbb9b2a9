/*
 * Holds the outcome of an API call: a success flag, a code, a message, a list of APIError entries
 * and an extra Bundle. Errors are added through addError or parseErrorsFromJson. The getters then
 * read the first entry or search by error code, and fall back to the plain message when the list
 * is empty.
 */
package com.brirelor.android.legacy.api.response;

import android.os.Bundle;

import com.brirelor.android.legacy.api.APIError;
import com.brirelor.android.legacy.exception.NetworkException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response {
    private boolean success;
    private String mErrorMessage;
    private String mCode;
    private List<APIError> mErrors;

    private Bundle mExtra;
    /**
     * Returns normally, even for an empty list, unless some recorded error has the "_no_internet"
     * code.
     */
    public void throwExceptionIfNetworkError() {
        for (APIError error : mErrors) {
            if ("_no_internet".equals(error.getError())) {
                throw new NetworkException("Network error");
            }
        }
    }

    public Bundle getExtra() {
        return mExtra;
    }

    public void setExtra(Bundle extra) {
        this.mExtra = extra;
    }

    /**
     * Starts with code "ok" and success true, so a new Response counts as successful until
     * setSuccess(false) is called.
     */
    public Response() {
        this("ok", "No_error");
    }

    public Response(String code, String errorMessage) {
        mErrorMessage = errorMessage;
        mCode = code;
        success = true;
        mErrors = new ArrayList<APIError>();
        mExtra = new Bundle();
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * With no errors this returns the message from the constructor or setErrorMessage; otherwise
     * it returns the alert text of the earliest added error.
     */
    public String getFirstError() {
        if (mErrors.isEmpty()) {
            return mErrorMessage;
        } else {
            final APIError error = mErrors.iterator().next();
            return error.getAlert();
        }
    }

    /**
     * Gives the sentinel "no_code" rather than null when the list is empty.
     */
    public String getFirstErrorCode() {
        if (mErrors.isEmpty()) {
            return "no_code";
        } else {
            final APIError error = mErrors.iterator().next();
            return error.getError();
        }
    }

    /**
     * A null code never matches, and the scan stops at the first error whose code is equal.
     */
    public boolean hasErrorCode(final String errorCode) {
        if (errorCode != null) {
            for (APIError error : mErrors) {
                if (errorCode.equals(error.getError())) {
                    return true;
                }
            }
        }

        return false;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void addError(APIError error) {
        mErrors.add(error);
    }

    public List<APIError> getErrors() {
        return mErrors;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Each item needs "error" and "alert" strings, while "param" is optional. A JSONException ends
     * parsing silently: errors added before the bad item stay, and later items are dropped.
     */
    public void parseErrorsFromJson(JSONArray errors) {
        try {
            for (int i = 0; i < errors.length(); i++) {
                JSONObject errorObj = errors.getJSONObject(i);
                APIError apiError = new APIError(
                        errorObj.getString("error"),
                        errorObj.getString("alert")
                );
                if (errorObj.has("param")) {
                    apiError.setParam(errorObj.getString("param"));
                }
                mErrors.add(apiError);
            }
        } catch (JSONException ignored) {
        }
    }
}
