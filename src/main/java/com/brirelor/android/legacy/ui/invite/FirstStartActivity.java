/*
 * Spins a dial image with twelve dots circling it while the take-off response loads. On each
 * resume it restarts loader 2 and starts a one-thread scheduler that posts to handler2 every 16
 * ms. handler2 runs startPlayback on the main thread, which moves the angle on by 0.2 degrees,
 * rotates the dial and places each dot on a circle. onPause shuts the scheduler down, so each
 * resume builds a new one. A successful take-off is saved to Preferences and hands over to the
 * activity class ActivityHelper picks; failures show an error or a toast.
 */
package com.brirelor.android.legacy.ui.invite;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.brirelor.android.R;
import com.brirelor.android.legacy.api.invite.TakeOffCommand;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.ui.ThrowableLoader;
import com.brirelor.android.legacy.util.ActivityHelper;
import com.brirelor.android.legacy.util.LogUtils;
import com.brirelor.android.legacy.util.Preferences;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirstStartActivity extends InviteActivity  {

	private ScheduledExecutorService scheduler;
	/**
	 * Created on the main thread during construction, so startPlayback and its view changes run on
	 * the UI thread; the scheduler thread only posts messages.
	 */
	Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			startPlayback();
		}
	};
	private ImageView dialView;
	/**
	 * Rotation in degrees, used by both the dial and the dots; startPlayback wraps it back to 0 at
	 * 360.
	 */
	private float angle = 0;
	/**
	 * Filled in onCreate from the ids mill_point_0 to mill_point_11; dot i sits 30*i degrees ahead
	 * of the dial angle.
	 */
	private ImageView[] dotViews = new ImageView[12];

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_start);
        query = new AQuery(this);
		// Must run before the first resume, since each animation frame reads dialView and
		// dotViews.
		scheduleTutorialPictureChange();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarting loader 2 sends the take-off request again every time the screen resumes.
		onPlayFinished2();
		resetScrollPositions();
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideTutorial();
	}

	private void hideTutorial() {
		// shutdown stops further periodic runs; messages already posted to handler2 are still
		// handled.
		if (scheduler != null)
			scheduler.shutdown();
	}

	private void resetScrollPositions() {
		// A new executor is needed on each resume because a shut-down executor cannot be
		// restarted.
		scheduler = Executors.newScheduledThreadPool(1);
		// With a 16 ms delay and 0.2 degrees per step, a full turn takes 1800 steps, at least 28.8
		// s.
		scheduler.scheduleWithFixedDelay(new Runnable() {
			public void run() {
				handler2.sendMessage(handler2.obtainMessage());
			}
		}, 16, 16, TimeUnit.MILLISECONDS);

	}

	final void startPlayback() {
		LogUtils.debug(FirstStartActivity.class.getName(), "angle: " + angle);
		angle += 0.2f;
		findAvailableTutorialPicture();
		isWaitingForUser();
		// Example: 359.8 plus 0.2 gives 360, that frame is drawn at 360 (the same as 0), and then
		// the angle resets.
		if (angle >= 360)
			angle = 0f;
	}


    private void isWaitingForUser() {
        for (int i = 0; i < 12; i++)
            getTutorialPicture(i);
    }

	private void scheduleTutorialPictureChange() {
		dialView = query.id(R.id.image_view_first).getImageView();

		for (int i = 0; i < 12; i++) {
			int viewId = getResources().getIdentifier("mill_point_" + i,
					"id", getPackageName());
			dotViews[i] = query.id(viewId).getImageView();
		}
	}

	private void getTutorialPicture(int num) {
		View dotView = dotViews[num];
		// Twelve dots at 30-degree steps cover the full circle evenly.
		float currentAngle = 30f * (num);

		// Example: a dial 200 px wide gives r = (int)(100 * 0.99) = 99.
		int r = (int) ((dialView.getWidth() / 2) * 0.99f);
		// At angle 0, dot 0 gets cos = 1 and sin = 0, so its center is at the dial's left plus 2r
		// and its top plus r. Screen y grows downward, so a rising angle moves the dots clockwise.
		int dotLeft = (int) (dialView.getLeft() + r + r
				* Math.cos(Math.toRadians(angle + currentAngle))
				- dotView.getWidth() / 2);
		int dotTop = (int) (dialView.getTop() + r + r
				* Math.sin(Math.toRadians(currentAngle + angle))
				- dotView.getHeight() / 2);

		// Both sides use the dot's width, so each dot is laid out square; its margins set the
		// top-left corner.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(dotView.getWidth(),
						dotView.getWidth()));
		layoutParams.setMargins(dotLeft, dotTop, 0, 0);

		dotView.setLayoutParams(layoutParams);

	}

    private void findAvailableTutorialPicture() {
        // A new matrix each frame makes the rotation absolute rather than cumulative. MATRIX scale
        // type is required for setImageMatrix to take effect, and the pivot is the center of the
        // drawable's bounds.
        Matrix mat = new Matrix();
        dialView.setScaleType(ImageView.ScaleType.MATRIX);
        mat.postRotate(angle, dialView.getDrawable().getBounds().width() / 2, dialView.getDrawable().getBounds().height() / 2);
        dialView.setImageMatrix(mat);
    }

    private void onPlayFinished2() {
        final LoaderManager loaderManager = getLoaderManager();
        loaderManager.restartLoader(2, new Bundle(), takeOffLoaderCallbacks);
    }

    /**
     * Taking off callback
     */
    protected LoaderManager.LoaderCallbacks<TakeOffResponse> takeOffLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<TakeOffResponse>() {

        @Override
        public void onLoadFinished(Loader<TakeOffResponse> tLoader, TakeOffResponse s) {
	        handleResult(tLoader, s);
        }

        @Override
        public Loader<TakeOffResponse> onCreateLoader(int i, Bundle bundle) {
	        // Loading is marked on here and cleared in handleResult and onLoaderReset.
	        onLoadingChanged(true);
	        return new ThrowableLoader<TakeOffResponse>(FirstStartActivity.this, null) {
		        @Override
		        public TakeOffResponse loadData() {
			        return (TakeOffResponse) new TakeOffCommand(FirstStartActivity.this).execute();
		        }
	        };
        }

        public void handleResult(Loader<TakeOffResponse> loader, TakeOffResponse takeOffResponse) {
	        onLoadingChanged(false);
	        dismissLoading();

		    // A load error takes precedence; a null response with no error only clears the loading
		    // state.
		    Exception ex = getLoadError(loader);
		    if (ex != null) {
			    showError(ex);
		    } else if (takeOffResponse != null) {
			    final TakeOffResponse response = takeOffResponse;
			    // On failure the first error is toasted and the screen stays open with the dial
			    // still spinning.
			    if (!response.isSuccess()) {
				    Toast.makeText(FirstStartActivity.this, response.getFirstError(),
						    Toast.LENGTH_SHORT).show();
			    } else {
				    // The response is saved before leaving so the next activity can read it.
				    new Preferences(FirstStartActivity.this).setTakeOffResponse(response);
				    // Seeded with this class so ActivityHelper is asked at least once, and asked
				    // again until it names a different activity.
				    Class<? extends Activity> mainActivityClass = FirstStartActivity.class;
				    while (mainActivityClass == FirstStartActivity.class)
					    mainActivityClass = ActivityHelper
							    .getActivityClass(FirstStartActivity.this);
				    Intent intent = new Intent(FirstStartActivity.this, mainActivityClass);
				    startActivity(intent);
				    finish();
			    }
		    }
        }

        @Override
        public void onLoaderReset(Loader<TakeOffResponse> tLoader) {
            // A reset only clears the loading flag; no result is handled.
            onLoadingChanged(false);
        }
    };

}
