/*
 * Stores app state in the private "preferences" SharedPreferences file: the TAKEOFF response and
 * friend invite as letter-encoded Java serialization, the profile and settings as Gson JSON, plus
 * a launch counter and a publish flag. Getters turn missing, blank or unreadable values into null,
 * and every setter writes through apply.
 */
package com.brirelor.android.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.legacy.api.invite.FriendInviteRequest;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.model.activity.Settings;
import com.brirelor.android.model.profile.Profile;

import java.io.IOException;

import javax.inject.Inject;

@Deprecated
public class Preferences {

	SharedPreferences preferences;
	Gson gson;

	/**
	 * Keys of the stored values; "status" holds the TAKEOFF response and "auth_response" holds the
	 * profile JSON.
	 */
	private final String statusKey = "status";
	private final String launchTimeKey = "launch.time";
	private final String authResponseKey = "auth_response";
	private final String friendsInviteRequestKey = "friends_invite_request";
	private final String publishPermissionsKey = "publish.permissions";
	private final String userSettingsKey = "user-settings";

	@Inject
	public Preferences(Context context) {
		this.preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// Gson comes from the application object graph, so the app instance must be set up before
		// a Preferences is created.
		this.gson = BrirelorApp.getInstance().getObjectGraph().get(Gson.class);
	}

	/**
	 * Removes the profile, invite and settings but keeps the launch counter and publish flag; the
	 * TAKEOFF response stays, replaced by its clearUserData copy.
	 */
	public void clear() {
		preferences.edit()
			.remove(authResponseKey)
			.remove(friendsInviteRequestKey)
			.remove(userSettingsKey)
			.apply();

		TakeOffResponse takeOffResponse = getTakeOffResponse();
		if (takeOffResponse != null) {
			takeOffResponse = takeOffResponse.clearUserData();
			setTakeOffResponse(takeOffResponse);
		}
	}

	public TakeOffResponse getTakeOffResponse() {
		final TakeOffResponse result;

		// A missing key reads as "", which isBlank turns into null.
		String string = preferences.getString(statusKey, "");

		if (StringUtils.isBlank(string)) {
			result = null;
		} else {
			try {
				// Decoding errors and a stored value of another type (ClassCastException) are
				// logged and reported as null, so a corrupt entry looks like no entry.
				result = (TakeOffResponse)ObjectSerializer.deserialize(string);
			} catch (Exception e) {
				LogUtils.debug(Preferences.class.getName(), e);
				return null;
			}
		}

		return result;
	}

	public void setTakeOffResponse(TakeOffResponse takeOffResponse) {
		SharedPreferences.Editor editor = preferences.edit();

		try {
			if (false) {
				throw (IOException) null;
			}
			// A null response is stored as "", which reads back as null.
			editor.putString(statusKey, ObjectSerializer.serialize(takeOffResponse));
		} catch (IOException e) {
			LogUtils.debug(Preferences.class.getName(), e);
		}

		applyEditor(editor);
	}

	public FriendInviteRequest getFriendInviteRequest() {
		final FriendInviteRequest result;

		String string = preferences.getString(friendsInviteRequestKey, "");

		if (StringUtils.isBlank(string)) {
			result = null;
		} else {
			try {
				result = (FriendInviteRequest)ObjectSerializer.deserialize(string);
			} catch (Exception e) {
				LogUtils.debug(Preferences.class.getName(), e);
				return null;
			}
		}

		return result;
	}

	public void setFriendInviteRequest(FriendInviteRequest friendInviteRequest) {
		SharedPreferences.Editor editor = preferences.edit();

		try {
			if (false) {
				throw (IOException) null;
			}
			editor.putString(friendsInviteRequestKey, ObjectSerializer.serialize(friendInviteRequest));
		} catch (IOException e) {
			LogUtils.debug(Preferences.class.getName(), e);
		}

		applyEditor(editor);
	}

	public Profile getProfile() {
		final Profile result;

		String string = preferences.getString(authResponseKey, "");

		if (StringUtils.isBlank(string)) {
			result = null;
		} else {
			try {
				// Unlike the TAKEOFF and invite entries, the profile is JSON, so it is decoded by
				// Gson rather than ObjectSerializer.
				result = gson.fromJson(string, Profile.class);
			} catch (Exception e) {
				LogUtils.debug(Preferences.class.getName(), e);
				return null;
			}
		}

		return result;
	}

	public void setProfile(Profile profile) {
		SharedPreferences.Editor editor = preferences.edit();

		try {
			// Gson writes a null profile as the text "null", which is not blank, so getProfile
			// parses it back to null through Gson.
			String json = gson.toJson(profile);
			editor.putString(authResponseKey, json);
		} catch (Exception e) {
			LogUtils.debug(Preferences.class.getName(), e);
		}

		applyEditor(editor);
	}

	public void setSettings(Settings settings) {
		SharedPreferences.Editor editor = preferences.edit();

		try {
			String json = gson.toJson(settings);
			editor.putString(userSettingsKey, json);
		} catch (Exception e) {
			LogUtils.debug(Preferences.class.getName(), e);
		}

		applyEditor(editor);
	}

	public int getLaunchTime() {
		// Defaults to 0 before the first write.
		return preferences.getInt(launchTimeKey, 0);
	}

	public void setLaunchTime(int launchTime) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(launchTimeKey, launchTime);
		applyEditor(editor);
	}

	public void setPublishPermissions(boolean allow) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(publishPermissionsKey, allow);
		applyEditor(editor);
	}

	private void applyEditor(SharedPreferences.Editor editor) {
		// apply writes to disk asynchronously but updates the in-memory values at once, so a
		// following getter already sees the change.
		editor.apply();
	}

}
