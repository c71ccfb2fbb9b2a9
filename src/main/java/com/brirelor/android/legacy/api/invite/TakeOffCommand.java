/*
 * Calls /brirelor/takeoff with an empty body and turns the reply into a TakeOffResponse, either
 * deserialized from the result object or marked unsuccessful.
 */
package com.brirelor.android.legacy.api.invite;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirelor.android.legacy.api.APICommand;
import com.brirelor.android.legacy.api.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeOffCommand extends APICommand {

    public TakeOffCommand(Context context) {
        super(context);
        url = "/brirelor/takeoff";
    }

    @Override
    protected void prepare() {
        params = new JSONObject();
    }

    @Override
    protected Response parseResponse(JSONObject json) throws JSONException {
        return parseTakeOffResponse(json);
    }

    protected TakeOffResponse parseTakeOffResponse(JSONObject json) throws JSONException {
        TakeOffResponse resp = new TakeOffResponse();

        // Because has is checked first, a reply without success falls to the failure branch
        // instead of throwing.
        if (json.has("success") && json.getBoolean("success")) {
            JSONObject result = json.getJSONObject("result");
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            // Replaces the instance created above, so only what Gson reads from result fills the
            // returned object; a missing result throws JSONException.
            resp = gson.fromJson(result.toString(), TakeOffResponse.class);
        } else {
            resp.setSuccess(false);
        }

        return resp;
    }

}
