/*
 * Sends the collected friend ids to /invites/friends/invite and reduces the reply to an ok
 * Response or a default one. Ids must be added with addFriend before prepare builds the body.
 */
package com.brirelor.android.legacy.api.invite;

import android.app.Activity;

import com.brirelor.android.legacy.api.APICommand;
import com.brirelor.android.legacy.api.response.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsCommand extends APICommand<Response> {

    private List<String> friendIds;

    public InviteFriendsCommand(Activity activity) {
        super(activity);
        this.friendIds = new ArrayList<>();
        url = "/invites/friends/invite";
    }

    /**
     * Duplicates are kept. getFriendIds returns the live list, so callers can also change it
     * directly.
     */
    public void addFriend(String id) {
        getFriendIds().add(id);
    }

    public List<String> getFriendIds() {
        return friendIds;
    }

    @Override
    protected void prepare() throws JSONException {
        params = new JSONObject();
        params.put("friends", new JSONArray(friendIds));
    }

    @Override
    protected Response parseResponse(JSONObject json) throws JSONException {
        // Stays a default Response unless success is true; a missing success key throws
        // JSONException.
        Response resp = new Response();
        if(json.getBoolean("success")) {
            resp = new Response("ok", "No_error");
        }
        return resp;
    }
}
