/*
 * Opens the movie layout inside a menu drawer and shows a tutorial half a second after creation;
 * closing the drawer ends the activity.
 */
package com.brirelor.android.ui;

import android.os.Bundle;
import android.os.Handler;

import com.brirelor.android.R;
import com.brirelor.android.legacy.ui.invite.InviteActivity;

public class MovieActivity extends InviteActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupMenuDrawer(R.layout.activity_movie);
		setupLayoutListener();
		// The Handler is created on the main thread here, so showTutorial runs on that thread 500
		// ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showTutorial();
			}
		}, 500);
	}

	@Override
	protected void onDrawerClosed() {
		finish();
	}
}
