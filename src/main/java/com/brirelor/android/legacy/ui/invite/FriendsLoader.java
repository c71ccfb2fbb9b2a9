/*
 * Background loader that runs the friends-list command and returns its response. FriendsCallbacks
 * handles the result on the main thread.
 */
package com.brirelor.android.legacy.ui.invite;

import android.content.Context;

import com.brirelor.android.legacy.api.invite.FriendsListCommand;
import com.brirelor.android.legacy.api.invite.FriendsResponse;
import com.brirelor.android.legacy.ui.ThrowableLoader;

class FriendsLoader extends ThrowableLoader<FriendsResponse> {

	final FriendsCallbacks callbacks;

	FriendsLoader(FriendsCallbacks parent, Context context, FriendsResponse loaded) {
		super(context, loaded);
		callbacks = parent;
	}

	/**
	 * Runs off the main thread through ThrowableLoader; the callbacks read any exception through
	 * getLoadError.
	 */
	@Override
	public FriendsResponse loadData() {
		return fetchFriends();
	}

	public FriendsResponse fetchFriends() {
		FriendsListCommand command = new FriendsListCommand(callbacks.activity);
		// Filter name passed through to the friends-list command unchanged.
		command.setFilter("with_not_my_invite");
		return (FriendsResponse)command.execute();
	}
}
