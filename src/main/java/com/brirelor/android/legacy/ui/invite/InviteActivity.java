/*
 * Base invite screen that runs a frame-by-frame tutorial in a bottom drawer, plays a demo clip
 * through PlaybackService and drives Facebook login and publish-permission requests. Subclasses
 * call setupMenuDrawer and setupLayoutListener. After that, tutorialIndex, playableStatus and the
 * shared handler link the drawer listener, the play button, tutorialRunnable and playbackReceiver,
 * which advance frames, stop at fixed frames and scroll the caption rows with playback progress.
 * Facebook session changes arrive through facebookCallback, and publishPermissionPending sends
 * them to a read or a publish phase that ends in authWithToken or the overridable grant hooks. Bus
 * and receiver registration is added in onResume and removed in onPause.
 */
package com.brirelor.android.legacy.ui.invite;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.octo.android.robospice.SpiceManager;
import com.splunk.mint.Mint;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.auth.LoginHelper;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.LoggedInWithFbEvent;
import com.brirelor.android.legacy.APIActivity;
import com.brirelor.android.legacy.domain.ScrollInterval;
import com.brirelor.android.legacy.enu.BroadcastEvent;
import com.brirelor.android.legacy.enu.PlayableStatus;
import com.brirelor.android.legacy.srv.BackgroundService;
import com.brirelor.android.legacy.srv.PlaybackService;
import com.brirelor.android.legacy.ui.ThrowableLoader;
import com.brirelor.android.legacy.util.ActivityHelper;
import com.brirelor.android.legacy.util.LogUtils;
import com.brirelor.android.legacy.util.StringUtils;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.util.Assets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

public abstract class InviteActivity extends APIActivity {
    public static final String TAG = InviteActivity.class.getName();

    @Inject protected SpiceManager spice;
    @Inject ProfileController controller;
    @Inject Bus bus;
    @Inject public Analytics analytics;

    protected MenuDrawer menuDrawer;
    ImageView tutorialImage;
    protected int contentHeight = 0;
    protected int contentWidth = 0;
    /**
     * Index of the next frame to show, so tutorialIndex - 1 is the frame on screen and a test
     * against 165 means the audio frame is showing. A value of 214 marks a finished run, and 1
     * restarts it.
     */
    int tutorialIndex = 1;
    private ImageView playPauseButton;
    public AQuery query;
    protected UiLifecycleHelper facebookHelper;
    /**
     * Filled in onCreate and scanned in order by getTutorialDelay, so the first matching interval
     * wins.
     */
    private List<ScrollInterval> scrollIntervals = new ArrayList<>();
    /**
     * Scroll distance in pixels that corresponds to 100 percent of playback.
     */
    private int scrollRange = 4000;


    /**
     * Must run before any tutorial callback, because it creates menuDrawer and looks up
     * tutorialImage and playPauseButton, which the listeners and tutorialRunnable use without null
     * checks. The menu size of 2000 holds only until setupLayoutListener replaces it with the
     * measured content height.
     */
    protected void setupMenuDrawer(int contentViewResId) {
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM, 0);
        menuDrawer.setMenuSize(2000);
        menuDrawer.setContentView(contentViewResId);
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        menuDrawer.setMenuView(R.layout.invite_step_screen_info_tap_to_start);
        menuDrawer.setDropShadowEnabled(false);
        menuDrawer.setDrawOverlay(false);
        int touchBezelSize = getResources().getDimensionPixelSize(R.dimen.invite_invite_bezel_offset);
        menuDrawer.setTouchBezelSize(touchBezelSize);
        menuDrawer.setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
            @Override
            public void onDrawerSlide(float openRatio, int offsetPixels) {
            }

            @Override
            public void onDrawerStateChange(int oldState, int newState) {
                LogUtils.debug(TAG, "oldState = " + oldState + ", newState = " + newState + ", tutorialImageIndex = " + tutorialIndex);
                // Dragging an open drawer while frame 44, 120 or 182 is showing is how the user
                // continues past a pause point.
                if (isWaitingForUser() && oldState == MenuDrawer.STATE_OPEN && newState == MenuDrawer.STATE_DRAGGING) {
                    LogUtils.debug(InviteActivity.class.getName(), "Page with scroll to continue text, user is scrolling menu up");
                    scheduleTutorialPictureChange();
                } else if (newState == MenuDrawer.STATE_OPEN && !isWaitingForUser()) {
                    // On the audio frame with playback paused, only the frame image is restored;
                    // the clip stays paused here.
                    if (tutorialIndex - 1 == 165 && playableStatus == PlayableStatus.PAUSED) {
                        LogUtils.debug(InviteActivity.class.getName(), "User opened bottom menu -> PlaybackService.resume");
                        tutorialImage.setImageDrawable(getTutorialPicture(165));
                    } else if (playableStatus == PlayableStatus.READY_TO_PLAY && tutorialIndex - 1 != 165) {
                        // Resumes the animation when the drawer is reopened away from the audio
                        // frame and nothing is playing.
                        LogUtils.debug(InviteActivity.class.getName(), "User opened bottom menu  -> changeTutorialPicture");
                        scheduleTutorialPictureChange();
                    } else {
                        LogUtils.debug(InviteActivity.class.getName(), "User opened bottom menu  -> skip because of play or ready to play state");
                    }
                } else if (newState == MenuDrawer.STATE_CLOSED && oldState == MenuDrawer.STATE_OPENING) {
                    LogUtils.debug(InviteActivity.class.getName(), "User closed bottom menu");

                    // restart the tutorial after it has been completed
                    if (tutorialIndex == 214) {
                        tutorialIndex = 1;
                    }
                    // findAvailableTutorialPicture may move tutorialIndex past missing frames, so
                    // the frame shown can be later than the index before the call.
                    Drawable pic = findAvailableTutorialPicture();
                    if (pic != null && tutorialIndex - 1 != 165) {
                        LogUtils.debug(InviteActivity.class.getName(), "set image drawable");
                        tutorialImage.setImageDrawable(pic);
                    }
                    // Pending frame changes are cancelled only while the index is below 213.
                    if (tutorialIndex < 213) {
                        handler.removeCallbacks(tutorialRunnable);
                    }
                    // Closing mid-playback pauses the clip and records PAUSED, which onResume
                    // later checks.
                    if (playableStatus == PlayableStatus.PLAYING) {
                        PlaybackService.sendPause(getApplicationContext());
                        playableStatus = PlayableStatus.PAUSED;
                    }
                    onDrawerClosed();
                }
            }
        });


        tutorialImage = (ImageView) findViewById(R.id.invite_intro_image);
        tutorialImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the drawer only after the last frame has been passed.
                if (tutorialIndex == 214) {
                    hideTutorial();
                }
            }
        });

        playPauseButton = (ImageView) findViewById(R.id.invite_intro_speaking_button);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reacts only while frame 165 or 182 is on screen, and taps on any
                // other frame are ignored.
                if (tutorialIndex - 1 == 165 || tutorialIndex - 1 == 182) {
                    switch (playableStatus) {
                        case READY_TO_PLAY:
                            // Setting 166 keeps tutorialIndex - 1 at 165 for the whole playback,
                            // which is the value onPause, onResume and the drawer listener test.
                            // From frame 182 this also jumps back to the audio frame.
                            tutorialIndex = 166;
                            query.id(R.id.invite_intro_horizontal_container).visibility(View.VISIBLE);
                            tutorialImage.setImageDrawable(getTutorialPicture(166));
                            startPlayback();
                            break;
                        case PLAYING:
                            PlaybackService.sendPause(getApplicationContext());
                            playableStatus = PlayableStatus.PAUSED;
                            tutorialImage.setImageDrawable(getTutorialPicture(165));
                            break;
                        case PAUSED:
                            PlaybackService.sendResume(getApplicationContext());
                            playableStatus = PlayableStatus.PLAYING;
                            tutorialImage.setImageDrawable(getTutorialPicture(166));
                            break;
                    }

                }
            }
        });
    }

    /**
     * Hook called after the drawer closes; the base only logs.
     */
    protected void onDrawerClosed() {
        Log.d(TAG, "closed");
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back resets the tutorial and stops any playback instead of leaving
        // the screen.
        if (menuDrawer != null && menuDrawer.getDrawerState() == MenuDrawer.STATE_OPEN) {
            tutorialIndex = 1;

            query.id(R.id.invite_intro_horizontal_container).visibility(View.INVISIBLE);
            hideTutorial();

            if (playableStatus != PlayableStatus.READY_TO_PLAY) {
                PlaybackService.sendStop(getApplicationContext());
                playableStatus = PlayableStatus.READY_TO_PLAY;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Completion is tracked only when the index is past 213, that is, once the final frame was
     * reached.
     */
    private void hideTutorial() {
        menuDrawer.closeMenu(true);

        if (tutorialIndex > 213) {
            analytics.trackInvite("show_tutorial_completed");
        }
    }

    public void showTutorial() {
        menuDrawer.openMenu(true);
        analytics.trackInvite("show_tutorial");
    }

    /**
     * Removing the callback before posting keeps at most one pending frame change, so repeated
     * calls do not speed up the animation.
     */
    private void scheduleTutorialPictureChange() {
        LogUtils.debug(TAG, "changeTutorialPicture() index: " + tutorialIndex + ", delay: " + getTutorialDelay());

        handler.removeCallbacks(tutorialRunnable);
        handler.postDelayed(tutorialRunnable, getTutorialDelay());
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getDrawable then throws NotFoundException,
     * which this method turns into null.
     */
    private Drawable getTutorialPicture(int index) {
        Drawable pic;
        try {
            int imageResId = getResources().getIdentifier("t_" + index, "drawable", getPackageName());
            pic = getResources().getDrawable(imageResId);
        } catch (Resources.NotFoundException nfe) {
            LogUtils.debug(TAG, "getTutorialPic() NotFoundException. index = " + index);
            pic = null;
        }
        return pic;
    }

    // skips missing frames until one is found or the last frame is reached
    private Drawable findAvailableTutorialPicture() {
        // Example: with tutorialIndex 50 and no t_50 resource, the index becomes 51 and the lookup
        // repeats. A miss at 213 or above returns null and leaves the index unchanged.
        Drawable pic;

        try {
            int imageResId = getResources().getIdentifier("t_" + tutorialIndex, "drawable", getPackageName());
            pic = getResources().getDrawable(imageResId);
        } catch (Resources.NotFoundException nfe) {
            LogUtils.debug(TAG, "getTutorialPic() NotFoundException. index = " + tutorialIndex);
            if (tutorialIndex >= 213) {
                pic = null;
            } else {
                tutorialIndex++;
                pic = findAvailableTutorialPicture();
            }
        }

        return pic;
    }

    /**
     * Single handler on which every frame change is posted and cancelled.
     */
    Handler handler = new Handler();
    /**
     * Set locally whenever a command is sent to the playback service, not confirmed by it.
     */
    PlayableStatus playableStatus = PlayableStatus.READY_TO_PLAY;

    /**
     * Each run shows the next available frame and advances the index. It then reschedules itself
     * unless the audio frame 165 or a pause point is now showing, where playback or a user drag
     * takes over.
     */
    Runnable tutorialRunnable = new Runnable() {
        @Override
        public void run() {
            Drawable pic = findAvailableTutorialPicture();
            LogUtils.debug(TAG, "changeTutorialPicture.run(): " + tutorialIndex);
            if (pic != null) {
                tutorialImage.setImageDrawable(pic);
                tutorialIndex++;
                if (tutorialIndex - 1 != 165 && !isWaitingForUser()) {
                    scheduleTutorialPictureChange();
                }
            } else {
                // With no frame left the chain stops. After 500 ms the drawer closes only if
                // tutorialIndex is 214, meaning frame 213 was the last one shown.
                LogUtils.debug(TAG, "tutorial pic is: " + pic + ", state: " + menuDrawer.getDrawerState() + ". Remove callback");
                handler.removeCallbacks(tutorialRunnable);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tutorialIndex - 1 == 213) {
                            hideTutorial();
                        }
                    }
                }, 500);
            }
        }
    };

    /**
     * Example: after frame 44 is shown, tutorialIndex is 45, 45 - 1 = 44 is a pause point and this
     * returns true.
     */
    private boolean isWaitingForUser() {
        return pausePointIndices.contains(tutorialIndex - 1);
    }

    private static final List<Integer> pausePointIndices = Arrays.asList(44, 120, 182);

    /**
     * Uses tutorialIndex - 2 and converts the interval's seconds to milliseconds. Example: after
     * frame 10 is shown, tutorialIndex is 11, and 11 - 2 = 9 matches (9, 9, 1.2), giving 1200 ms.
     * With no match the delay is 100 ms.
     */
    protected int getTutorialDelay() {
        for (ScrollInterval interval : scrollIntervals) {
            if (tutorialIndex - 2 >= interval.getFrom() && tutorialIndex - 2 <= interval.getTo()) {
                return (int) (1000.0 * interval.getDelay());
            }
        }
        return 100;
    }

    /**
     * Returns both caption rows to their start once playback ends.
     */
    private void resetScrollPositions() {
        ((HorizontalScrollView) query.id(R.id.invite_intro_text_top_scroll_container).getView()).fullScroll(View.FOCUS_LEFT);
        ((HorizontalScrollView) query.id(R.id.invite_intro_text_bottom_scroll_container).getView()).fullScroll(View.FOCUS_LEFT);
    }

    /**
     * Maps playback percent to a pixel offset; for example, 25 percent gives 4000 * 25 / 100 =
     * 1000. Only forward moves are applied, so late or repeated updates never scroll back, and
     * both rows move to the same x.
     */
    private void scrollToPercent(float percent) {
        int x = (int) (scrollRange * percent / 100f);

        HorizontalScrollView scrollView = (HorizontalScrollView) query.id(R.id.invite_intro_text_top_scroll_container).getView();

        if (scrollView.getScrollX() == x) {
            // already there
        } else if (x > scrollView.getScrollX()) {
            LogUtils.debug(InviteActivity.class.getName(), "after percent: " + percent + ", x = " + x);
            scrollView.scrollTo(x, 0);
            ((HorizontalScrollView) query.id(R.id.invite_intro_text_bottom_scroll_container).getView()).scrollTo(x, 0);
        }
    }

    /**
     * Called from the layout listener once contentWidth is known, with both left spacers set to
     * half the content width.
     */
    protected void initScrollViews() {
        query.id(R.id.invite_intro_text_top_spacer_left).width(contentWidth / 2, false);
        query.id(R.id.invite_intro_text_bottom_spacer_left).width(contentWidth / 2, false);
        // the text is scrolled by playback progress only, so user touches are consumed
        ((HorizontalScrollView) query.id(R.id.invite_intro_text_top_scroll_container).getView()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        ((HorizontalScrollView) query.id(R.id.invite_intro_text_bottom_scroll_container).getView()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Listens for the playback service's update broadcast and is registered in onResume.
     */
    BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if ("ru.budist.media.service.UPDATE".equals(intent.getAction())) {
                    boolean isPlaying = intent.getBooleanExtra("ru.budist.media.service.IS_PLAYING", false);
                    int duration = intent.getIntExtra("ru.budist.media.service.DURATION", -1);
                    int position = intent.getIntExtra("ru.budist.media.service.POSITION", -1);
                    boolean isNotNull = intent.getBooleanExtra("ru.budist.media.service.PLAYABLE_NOT_NULL", false);
                    if (isPlaying) {
                        // Example: position 30000 of duration 120000 gives 25 percent.
                        scrollToPercent(((float) position / (float) duration) * 100f);
                    } else {
                        // The clip counts as finished when the update reports stopped, progress
                        // past zero and no playable left, while this activity still records
                        // PLAYING.
                        if (position > 0 && !isNotNull && playableStatus == PlayableStatus.PLAYING) {
                            onPlayFinished2();
                        }
                    }
                }
            }
        }
    };

    /**
     * Starts the bundled demo clip in PlaybackService and marks PLAYING without waiting for the
     * service to report back.
     */
    private void startPlayback() {
        com.brirelor.android.legacy.media.Playable playable = com.brirelor.android.legacy.media.PlayableFactory.create(1, Assets.fromRaw(R.raw.demo_burikav), com.brirelor.android.legacy.enu.MediaType.CALL_PREVIEW);
        Intent playIntent = new Intent(this, com.brirelor.android.legacy.srv.PlaybackService.class);
        playIntent.setAction("ru.budist.media.service.PLAY_ENTRY");
        playIntent.putExtra("PLAYABLE_TYPE", playable);
        startService(playIntent);
        playableStatus = PlayableStatus.PLAYING;
    }

    /**
     * One-shot listener that runs after the first layout. It records the content size, sizes the
     * drawer to the full height, removes itself with the method the API level provides and then
     * sizes the caption spacers.
     */
    protected void setupLayoutListener() {
        final View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        childAt.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        LogUtils.debug(TAG, "onGlobalLayout(): " + childAt.getHeight());
                        contentHeight = childAt.getHeight();
                        contentWidth = childAt.getWidth();
                        if (menuDrawer != null) {
                            menuDrawer.setMenuSize(contentHeight);
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            childAt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            childAt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        initScrollViews();
                    }
                });
    }

    /**
     * Acts only when a session is already open and permission requests are allowed. The base
     * isPermissionRequestAllowed returns false, so by default only the log line runs.
     */
    protected void checkFacebookSession() {
        Session session = Session.getActiveSession();

        LogUtils.debug(TAG, "facebook session: " + session);
        if (session != null && session.isOpened() && isPermissionRequestAllowed()) {
            if (!hasRequiredPermissions(session)) {
                requestPublishPermissions(session);
                analytics.trackInvite("facebook_reauth");
            }
        }
    }

    protected boolean isPermissionRequestAllowed() {
        return false;
    }

    private Session.StatusCallback facebookCallback = new com.facebook.Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    protected void showReadPermissionDialog() {
        Log.w(TAG, "read not granted");
        new AlertDialog.Builder(this).setMessage(R.string.FACEBOOK_READ_PERMISSION_NOT_GRANTED).setCancelable(false)
                .setPositiveButton(R.string.BUTTON_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                })
                .show();
    }

    protected void showPublishPermissionDialog() {
        Log.w(TAG, "publish not granted");
        new AlertDialog.Builder(this).setMessage(R.string.FACEBOOK_PUBLISH_PERMISSION_NOT_GRANTED).setCancelable(false)
                .setPositiveButton(R.string.BUTTON_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     * publishPermissionPending decides the phase: false means the callback answers the read login,
     * true means it answers requestPublishPermissions. Cancellation or authorization errors show a
     * dialog or fall back to authWithToken. An opened session with a non-blank token reports the
     * read grant, or in the publish phase clears the flag and checks the granted set.
     */
    protected void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (exception instanceof FacebookOperationCanceledException ||
                exception instanceof FacebookAuthorizationException) {
            if (!publishPermissionPending) {
                showReadPermissionDialog();
                analytics.trackInvite("facebook_auth_error");
            } else {
                analytics.trackInvite("facebook_reauth_no");
                if (isPublishDialogAllowed()) {
                    showPublishPermissionDialog();
                } else {
                    authWithToken(session.getAccessToken());
                }
            }
        } else {
            if (state.isOpened() && StringUtils.isNotBlank(session.getAccessToken())) {
                if (!publishPermissionPending) {
                    analytics.trackInvite("facebook_auth_ok");
                    Log.i(TAG, "got read");
                    Profile me = getUserSession().getProfile();
                    // A profile already linked to Facebook skips the server login; otherwise the
                    // token goes to authWithToken.
                    if (me != null && me.hasFbProfile()) {
                        onReadPermissionsGranted();
                    } else {
                        authWithToken(session.getAccessToken());
                    }
                    // hasRequiredPermissions is evaluated before the allow check, so controller
                    // settings are reloaded even when requests are not allowed.
                    if (!hasRequiredPermissions(session) && isPermissionRequestAllowed()) {
                        requestPublishPermissions(session);
                    }
                } else {
                    Log.i(TAG, "got publish");
                    publishPermissionPending = false;
                    if (hasRequiredPermissions(session)) {
                        authWithToken(session.getAccessToken());
                        onPublishPermissionsGranted();
                        analytics.trackInvite("facebook_reauth_yes");
                    } else {
                        analytics.trackInvite("facebook_reauth_no");
                        if (isPublishDialogAllowed()) {
                            showPublishPermissionDialog();
                        } else {
                            authWithToken(session.getAccessToken());
                        }
                    }
                }
            }
        }
        if (exception != null) {
            LogUtils.debug(InviteActivity.class.getName(), "onSessionStateChange error: " + exception.getMessage(), exception);
        }
    }

    protected void onReadPermissionsGranted() {
        Log.i(TAG, "onFbConnectedAndReadPermissionsGranted");
    }

    protected boolean isPublishDialogAllowed() {
        return false;
    }

    /**
     * The pending flag blocks a second request while one is outstanding. If the session throws
     * UnsupportedOperationException, it is reported through Mint.logException and the flag stays
     * set.
     */
    protected void requestPublishPermissions(Session session) {
        if (!publishPermissionPending) {
            publishPermissionPending = true;
            Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, getResources().getStringArray(R.array.facebook_permissions));
            try {
                session.requestNewPublishPermissions(newPermissionsRequest);
            } catch (UnsupportedOperationException e) {
                Mint.logException(new IllegalStateException("Session:" + session, e));
            }
        }
    }

    protected boolean publishPermissionPending = false;

    /**
     * Checks the granted permissions against the facebook_permissions array. Every call also
     * passes the result to controller.loadSettings.
     */
    protected boolean hasRequiredPermissions(Session session) {
        List<String> permissions = session.getPermissions();
        boolean hasRequiredPermissions = containsAll(getResources().getStringArray(R.array.facebook_permissions), permissions);
        controller.loadSettings(hasRequiredPermissions);
        return hasRequiredPermissions;
    }

    /**
     * Returns true for an empty required array, and false as soon as one required permission is
     * missing.
     */
    protected boolean containsAll(String[] sourcePermissions, Collection<String> currentPermissions) {
        for (String requiredPermission : sourcePermissions) {
            if (!currentPermissions.contains(requiredPermission)) {
                return false;
            }
        }
        return true;
    }


    protected void onPublishPermissionsGranted() {
        Log.i(TAG, "onPublishPermissionsWereGranted");
    }

    /**
     * Shows frame 165 again and bumps tutorialIndex, 166 to 167 after a normal playback. The next
     * frame change then uses 167 - 2 = 165, which matches no interval, so it follows after the 100
     * ms default.
     */
    private void onPlayFinished2() {
        LogUtils.debug(InviteActivity.class.getName(), "onPlayFinished()");

        query.id(R.id.invite_intro_horizontal_container).visibility(View.INVISIBLE);
        resetScrollPositions();
        playableStatus = PlayableStatus.READY_TO_PLAY;
        tutorialImage.setImageDrawable(getTutorialPicture(165));
        tutorialIndex++;
        scheduleTutorialPictureChange();
    }

    /**
     * Injection runs right after super.onCreate, so spice, controller, bus and analytics are set
     * before later lifecycle calls. The Facebook helper must exist before onResume, onPause and
     * onDestroy use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrirelorApp.getInstance().injectObject(this);
        query = new AQuery(this);

        facebookHelper = new UiLifecycleHelper(this, facebookCallback);
        facebookHelper.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            checkFacebookSession();
        }

        // Matched in this order against tutorialIndex - 2, with delays in seconds. Values 98 and
        // 99 take their single-value entries, and only 100 falls through to the (98, 100) range.
        scrollIntervals.add(new ScrollInterval(9, 9, 1.2));
        scrollIntervals.add(new ScrollInterval(10, 17, 0.09));
        scrollIntervals.add(new ScrollInterval(21, 21, 0.3));
        scrollIntervals.add(new ScrollInterval(28, 28, 0.4));
        scrollIntervals.add(new ScrollInterval(29, 42, 0.05));

        scrollIntervals.add(new ScrollInterval(60, 60, 1.5));
        scrollIntervals.add(new ScrollInterval(62, 65, 0.09));
        scrollIntervals.add(new ScrollInterval(66, 66, 0.2));
        scrollIntervals.add(new ScrollInterval(67, 75, 0.09));
        scrollIntervals.add(new ScrollInterval(76, 76, 0.2));
        scrollIntervals.add(new ScrollInterval(77, 90, 0.09));

        scrollIntervals.add(new ScrollInterval(98, 98, 0.15));
        scrollIntervals.add(new ScrollInterval(99, 99, 0.3));
        scrollIntervals.add(new ScrollInterval(98, 100, 0.15));
        scrollIntervals.add(new ScrollInterval(101, 101, 0.3));
        scrollIntervals.add(new ScrollInterval(102, 102, 0.15));
        scrollIntervals.add(new ScrollInterval(103, 103, 0.4));
        scrollIntervals.add(new ScrollInterval(104, 118, 0.05));

        scrollIntervals.add(new ScrollInterval(137, 137, 0.2));
        scrollIntervals.add(new ScrollInterval(138, 154, 0.09));

        scrollIntervals.add(new ScrollInterval(167, 181, 0.05));

        scrollIntervals.add(new ScrollInterval(201, 201, 0.5));

        scrollIntervals.add(new ScrollInterval(212, 212, 2));
    }

    /**
     * Unwraps the error a ThrowableLoader captured; any other loader yields null.
     */
    @Override
    protected Exception getLoadError(Loader loader) {
        return loader instanceof ThrowableLoader ? ((ThrowableLoader) loader).getException() : null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        facebookHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The bus is registered only between onResume and onPause, so this runs only while the
     * activity is resumed.
     */
    @Subscribe
    public void onFbConnected(LoggedInWithFbEvent event) {
        showProgress(false);
        updateViews();
        if (event.success) {
            handleLoggedIn();
            onReadPermissionsGranted();
        }
    }

    protected void handleLoggedIn() {
        BackgroundService.startStatusCheck(this, false);
        LoginHelper.onLoggedIn(getApplicationContext(), getUserSession());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        facebookHelper.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        controller.onResume(this, spice);
        facebookHelper.onResume();
        // Both receivers registered here are removed again in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter(BroadcastEvent.STATUS_CHANGED.getValue()));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ru.budist.media.service.UPDATE");
        registerReceiver(playbackReceiver, intentFilter);
        // Restarts the frame animation when returning to an open drawer that is neither at a pause
        // point nor playing.
        if (menuDrawer != null && menuDrawer.getDrawerState() == MenuDrawer.STATE_OPEN && !isWaitingForUser() && playableStatus == PlayableStatus.READY_TO_PLAY) {
            LogUtils.debug(InviteActivity.class.getName(), "onResume and state is opened");
            scheduleTutorialPictureChange();
        }

        // Resumes playback that onPause paused on the audio frame, and shows the caption strip
        // again.
        if (tutorialIndex - 1 == 165 && playableStatus == PlayableStatus.PAUSED) {
            LogUtils.debug(InviteActivity.class.getName(), "onResume -> PlaybackService.resume");
            PlaybackService.sendResume(getApplicationContext());
            query.id(R.id.invite_intro_horizontal_container).visibility(View.VISIBLE);
            playableStatus = PlayableStatus.PLAYING;
        }

        LogUtils.debug(InviteActivity.class.getName(), "onResume status: " + playableStatus);
    }

    /**
     * On a status change, the screen is replaced by whichever activity ActivityHelper picks, and
     * activities above it are cleared.
     */
    protected BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug(InviteActivity.class.getName(), "statusChangedReceiver.onReceive()");
            Class activityClass = ActivityHelper.getActivityClass(InviteActivity.this);
            LogUtils.debug(InviteActivity.class.getName(), "getActivityClass = " + activityClass);
            Intent activityIntent = new Intent(InviteActivity.this, activityClass);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activityIntent);
            finish();
        }
    };

    @Override
    protected void onPause() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        } catch (IllegalArgumentException ignore) {
        }
        bus.unregister(this);
        controller.onPause(this);
        super.onPause();
        // Records PAUSED only for playback on the audio frame, so onResume resumes it. The final
        // sendPause is sent in every state.
        if (tutorialIndex - 1 == 165 && playableStatus == PlayableStatus.PLAYING) {
            LogUtils.debug(InviteActivity.class.getName(), "onPause: pause music ");
            PlaybackService.sendPause(getApplicationContext());
            playableStatus = PlayableStatus.PAUSED;
        }
        facebookHelper.onPause();
        try {
            handler.removeCallbacks(tutorialRunnable);
        } catch (Exception e) {
            LogUtils.debug(InviteActivity.class.getName(), e);
        }
        try {
            unregisterReceiver(playbackReceiver);
        } catch (IllegalArgumentException ignore) {
        }
        PlaybackService.sendPause(getApplicationContext());
    }

    /**
     * Shows progress before handing the token to the controller; onFbConnected turns progress off
     * again.
     */
    protected void authWithToken(String token) {
        LogUtils.debug(InviteActivity.class.getName(), "authWithToken");
        showProgress(true);
        controller.loginWithFacebook(token);
    }


}
