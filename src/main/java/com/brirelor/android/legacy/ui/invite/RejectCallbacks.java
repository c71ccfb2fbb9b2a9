/*
 * Loader callbacks for the server reject started by rejectFriend while a friend invite request is
 * pending. A failed response is shown as a toast. A successful one clears the request, so later
 * rejects stay local.
 */
package com.brirelor.android.legacy.ui.invite;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.widget.Toast;

import com.brirelor.android.legacy.api.invite.FriendInviteRequest;
import com.brirelor.android.legacy.api.response.Response;

class RejectCallbacks implements LoaderManager.LoaderCallbacks {

	final InvitePersonActivity activity;

	RejectCallbacks(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleRejectResult(
			(Loader<Response>)loader,
			(Response)data
		);
	}

	@Override
	public Loader<Response> onCreateLoader(int id, Bundle args) {
		activity.setLoading(true);
		// args carries the "id" put in by rejectFriend.
		return new com.brirelor.android.legacy.ui.invite.RejectLoader(this, activity, null, args);
	}

	/**
	 * Like the invite handler, it leaves the progress bar and queue views alone.
	 */
	public void handleRejectResult(Loader<Response> loader, Response result) {
		activity.setLoading(false);
		activity.finishLoading();
		if (result != null) {
			if (!result.isSuccess()) {
				Toast.makeText(activity, result.getFirstError(), Toast.LENGTH_LONG).show();
			} else {
				// Once cleared, rejectFriend skips the server for later non-local rejects.
				activity.getUserSession().setFriendInviteRequest((FriendInviteRequest) null);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Only resets the loading state.
		activity.setLoading(false);
	}
}
