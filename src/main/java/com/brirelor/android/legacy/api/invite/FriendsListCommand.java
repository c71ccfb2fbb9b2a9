/*
 * Fetches the friend list from /invites/friends/list and converts the reply into a
 * FriendsResponse. prepare adds offset, limit and filter only when they hold a usable value, and
 * parseFriendsResponse reads each returned item through FriendsResponse.friendFromJson.
 */
package com.brirelor.android.legacy.api.invite;

import android.content.Context;

import com.brirelor.android.legacy.api.APICommand;
import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.legacy.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsListCommand extends APICommand {

    private int offset = 0;
    private int limit = 0;
    private String filter;

    public FriendsListCommand(Context activity) {
        super(activity);
        url = "/invites/friends/list";
    }

    @Override
    protected void prepare() throws JSONException {
        // A fresh params object on each call means no values are left over from an earlier
        // prepare. Offset and limit are sent only when positive and filter only when not blank, so
        // unset values stay out of the request body.
        params = new JSONObject();

        if (offset > 0) {
            params.put("offset", offset);
        }
        if (limit > 0) {
            params.put("limit", limit);
        }
        if (StringUtils.isNotBlank(filter)) {
            params.put("filter", filter);
        }
    }

    @Override
    protected Response parseResponse(JSONObject json) throws JSONException {
        return parseFriendsResponse(json);
    }

    /**
     * getBoolean throws JSONException if success is missing. A false success, a missing count, a
     * count of zero or less, or a missing items array each yield an empty friend list. Count only
     * gates parsing, so a count of 5 with two items gives two friends.
     */
    protected FriendsResponse parseFriendsResponse(JSONObject json) throws JSONException {
        FriendsResponse response = new FriendsResponse();
        if (json.getBoolean("success")) {
            JSONObject result = json.getJSONObject("result");
            if (result.has("count")) {
                int count = result.getInt("count");
                if (count > 0) {
                    if (result.has("items")) {
                        JSONArray items = result.getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            response.getFriends().add(FriendsResponse.friendFromJson(items.getJSONObject(i)));
                        }
                    }
                }
            }
        }
        return response;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
