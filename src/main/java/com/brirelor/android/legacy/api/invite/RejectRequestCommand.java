/*
 * Rejects a friend invite by posting the fbId set through setFbId to /invites/friends/reject, and
 * reports success as an ok Response.
 */
package com.brirelor.android.legacy.api.invite;

import android.app.Activity;

import com.brirelor.android.legacy.api.APICommand;
import com.brirelor.android.legacy.api.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RejectRequestCommand extends APICommand<Response> {

    private String fbId;

    public RejectRequestCommand(Activity activity) {
        super(activity);
        url = "/invites/friends/reject";
    }

    @Override
    protected void prepare() throws JSONException {
        params = new JSONObject();
        // org.json drops a key whose value is null, so calling this before setFbId sends an empty
        // body.
        params.put("fb_id", fbId);
    }

    @Override
    protected Response parseResponse(JSONObject json) throws JSONException {
        Response resp = new Response();
        if(json.getBoolean("success")) {
            resp = new Response("ok", "No_error");
        }
        return resp;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }
}
