/*
 * Holds the friends parsed from a list reply and maps single JSON items to Friend objects.
 */
package com.brirelor.android.legacy.api.invite;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirelor.android.legacy.api.response.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendsResponse extends Response {

    private List<Friend> friends = new ArrayList<>();

    /**
     * Always starts with the ok status pair, even when the list request failed.
     */
    public FriendsResponse() {
        super("ok", "No_error");
    }

    /**
     * The naming policy maps a Java field such as fbId to the JSON key fb_id.
     */
    public static Friend friendFromJson(JSONObject json) {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

        return gson.fromJson(json.toString(), Friend.class);
    }

    public List<Friend> getFriends() {
        return friends;
    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }
}
