/*
 * Background loader that sends one invite for the person id found in its arguments and returns the
 * server response. InviteCallbacks handles the result.
 */
package com.brirelor.android.legacy.ui.invite;

import android.content.Context;
import android.os.Bundle;

import com.brirelor.android.legacy.api.invite.InviteFriendsCommand;
import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.legacy.ui.ThrowableLoader;

class InviteLoader extends ThrowableLoader<Response> {

	final InviteCallbacks callbacks;
	final Bundle args;

	InviteLoader(InviteCallbacks parent, Context context, Response loaded, Bundle args) {
		super(context, loaded);
		callbacks = parent;
		this.args = args;
	}

	@Override
	public Response loadData() {
		return sendInvite();
	}

	public Response sendInvite() {
		InviteFriendsCommand command = new InviteFriendsCommand(callbacks.activity);
		// Reads the "id" string that inviteFriend put in the bundle; this loader sends one id per
		// request.
		command.addFriend(args.getString("id"));
		return command.execute();
	}
}
