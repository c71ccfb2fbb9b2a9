/*
 * Loader callbacks for the server invite of a single non-local person, started by inviteFriend. A
 * failed response is shown as a toast. A successful one clears the pending friend invite request
 * held by the user session.
 */
package com.brirelor.android.legacy.ui.invite;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.widget.Toast;

import com.brirelor.android.legacy.api.invite.FriendInviteRequest;
import com.brirelor.android.legacy.api.response.Response;

class InviteCallbacks implements LoaderManager.LoaderCallbacks {

	final InvitePersonActivity activity;

	InviteCallbacks(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleInviteResult(
			(Loader<Response>)loader,
			(Response)data
		);
	}

	@Override
	public Loader<Response> onCreateLoader(int id, Bundle args) {
		// args carries the "id" put in by inviteFriend and is passed through to the loader.
		activity.setLoading(true);
		return new com.brirelor.android.legacy.ui.invite.InviteLoader(
				this,
				activity,
				null,
				args
			);
	}

	/**
	 * Unlike the friends callbacks, this handler does not hide the progress bar, so the queue view
	 * is left as it is.
	 */
	public void handleInviteResult(Loader<Response> loader, Response result) {
		activity.setLoading(false);
		activity.finishLoading();
		if (result != null) {
			if (!result.isSuccess()) {
				Toast.makeText(activity, result.getFirstError(), Toast.LENGTH_LONG).show();
			} else {
				// With the request cleared, rejectFriend no longer starts a server reject for
				// non-local persons.
				activity.getUserSession().setFriendInviteRequest((FriendInviteRequest) null);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Only resets the loading state; no result is shown.
		activity.setLoading(false);

	}
}
