/*
 * Loader callbacks for the remote friend list that feeds the queue when the user has a Facebook
 * profile. Loading state is cleared first. A loader exception is then shown as an error, a failed
 * response as a toast with its first error, and a successful one goes to prepareQueue.
 */
package com.brirelor.android.legacy.ui.invite;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brirelor.android.legacy.api.invite.Friend;
import com.brirelor.android.legacy.api.invite.FriendsResponse;

import java.util.List;

class FriendsCallbacks implements LoaderManager.LoaderCallbacks {

	final InvitePersonActivity activity;

	FriendsCallbacks(InvitePersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleFriendsResult(
			(Loader<FriendsResponse>)loader,
			(FriendsResponse)data
		);
	}

	@Override
	public Loader<FriendsResponse> onCreateLoader(int id, Bundle args) {
		activity.setLoading(true);
		// A new FriendsLoader with no preloaded result each time, so every restartLoader fetches
		// again.
		return new com.brirelor.android.legacy.ui.invite.FriendsLoader(
				this,
				activity,
				null
			);
	}

	public void handleFriendsResult(
		Loader<FriendsResponse> loader,
		FriendsResponse result
	) {
		activity.setLoading(false);
		activity.finishLoading();
		activity.hideProgress();
		// The loader's exception is checked before the result, so an error wins even when a result
		// is present.
		Exception error = activity.getLoadError(loader);
		if (error != null) {
			activity.showError(error);
			activity.getTutorialPicture(View.INVISIBLE);
		} else if (result != null) {
			if (result.isSuccess()) {
				List<Friend> friends = result.getFriends();
				// An empty list reaches showPersons, which shows the empty state.
				activity.prepareQueue(friends);
			} else {
				activity.getTutorialPicture(View.INVISIBLE);
				Toast.makeText(activity, result.getFirstError(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Only resets the loading state; the queue built earlier stays as it is.
		activity.setLoading(false);
		activity.hideProgress();
	}
}
