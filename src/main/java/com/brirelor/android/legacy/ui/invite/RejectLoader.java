/*
 * Background loader that sends the reject command for the id in its arguments and returns the
 * server response. RejectCallbacks handles the result.
 */
package com.brirelor.android.legacy.ui.invite;

import android.content.Context;
import android.os.Bundle;

import com.brirelor.android.legacy.api.invite.RejectRequestCommand;
import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.legacy.ui.ThrowableLoader;

class RejectLoader extends ThrowableLoader<Response> {

	final RejectCallbacks callbacks;
	final Bundle args;

	RejectLoader(RejectCallbacks parent, Context context, Response loaded, Bundle args) {
		super(context, loaded);
		callbacks = parent;
		this.args = args;
	}

	@Override
	public Response loadData() {
		return rejectRequest();
	}

	public Response rejectRequest() {
		RejectRequestCommand command = new RejectRequestCommand(callbacks.activity);
		// The "id" placed by rejectFriend is passed to the command as its Facebook id.
		command.setFbId(args.getString("id"));
		return command.execute();
	}
}
