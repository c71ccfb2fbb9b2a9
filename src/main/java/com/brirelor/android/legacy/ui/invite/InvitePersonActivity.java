/*
 * Activity that shows people one avatar at a time and lets the user drag or fling each one to the
 * top side to invite it or to the bottom side to reject it. The queue comes from the friends
 * loader when the user has a Facebook profile, and from the contacts loader otherwise. The head of
 * pendingPersons is the person on screen; after a drop it is removed, and the preloaded next
 * avatar takes its place. Sizes and the home position come from MeasureLayoutListener after the
 * first layout, and the touch and animation helpers read and write the package-private fields
 * directly. The local invited and rejected numbers are kept in preferences from onResume to
 * onPause.
 */
package com.brirelor.android.legacy.ui.invite;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.LoaderManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.facebook.Session;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.otto.Subscribe;
import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.R;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.events.LoggedInWithFbEvent;
import com.brirelor.android.legacy.api.invite.Friend;
import com.brirelor.android.legacy.api.invite.FriendsResponse;
import com.brirelor.android.legacy.api.invite.IPerson;
import com.brirelor.android.legacy.api.invite.local.Contact;
import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.legacy.ui.invite.friends.FriendsListActivity;
import com.brirelor.android.legacy.ui.view.RoundedImageView;
import com.brirelor.android.legacy.util.LogUtils;
import com.brirelor.android.ui.MainActivity;
import com.brirelor.android.ui.splash.SplashInviteViaSmsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

public class InvitePersonActivity extends InviteActivity implements View.OnTouchListener {

	public static final String LOG_TAG = InvitePersonActivity.class.getName();

	/**
	 * Both fields are set by the Dagger inject adapter before any lifecycle method runs.
	 */
	@Inject GlobalPreferences globalPrefs;
	@Inject InvitesController controller;

	LinearLayout topLayout;
	LinearLayout bottomLayout;
	ProgressBar progressBar;

	/**
	 * Equal to the avatar size dimension; used as the drag offset, the off-screen margin and the
	 * visibility limit.
	 */
	int avatarMargin;
	/**
	 * Home position of the avatar, read from its layout once the first layout pass is done.
	 */
	int homeLeft;
	int homeTop;

	private TextView messageText;

	/**
	 * Offset of the touch-down point inside the avatar, recorded by onTouch and subtracted while
	 * dragging.
	 */
	int downX = 0;
	int downY = 0;
	int dragX;
	int dragY;

	/**
	 * Set by the avatar's ACTION_DOWN; DragTouchListener only drags while it is true.
	 */
	Boolean touching = false;
	GestureDetector gestureDetector;
	TextView phoneText;

	/**
	 * True while the dragged avatar sits inside a side drop zone; read and cleared on release.
	 */
	boolean dropPending = false;

	/**
	 * Drag distance from the middle line at which the next avatar reaches full fade-in ratio; half
	 * the container height minus sideLayoutSize.
	 */
	int sideThreshold;
	/**
	 * Full height of a side layout, three times the dimension; only a third of it shows when at
	 * rest.
	 */
	int sideLayoutSize;
	boolean upperHalf;
	int bottomLimit;
	int topLimit;
	int containerHeight;

	/**
	 * Layout params saved before a throw and put back on the avatar after the swap animation.
	 */
	ViewGroup.LayoutParams avatarLayoutParams;
	ImageView avatarView;
	ImageView nextAvatarView;
	private boolean noFbProfile;

	/**
	 * One flag shared by every animation listener, so the most recent start or end sets it;
	 * touches are ignored while it is true.
	 */
	boolean animationRunning = false;
	IPerson currentPerson;
	/**
	 * Set once the queue has run out; it stops the drag from fading in a next avatar.
	 */
	boolean queueEmpty = false;

	/**
	 * Head is the person shown now, index 1 sits in nextAvatarView, and index 2 is only preloaded.
	 */
	List<? extends IPerson> pendingPersons = new ArrayList<>();
	/**
	 * Loaded in onResume and written back in onPause; the contacts load removes these numbers from
	 * the queue.
	 */
	Set<String> invitedNumbers;
	Set<String> rejectedNumbers;
	private Friend targetFriend;

	private Random random = new Random();

	/**
	 * Disk-cached, with no memory cache, and shows the same image when the URI is empty or loading
	 * fails.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY).delayBeforeLoading(0).showImageForEmptyUri(2130837979).showImageOnFail(2130837979).build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.invite_person_layout);

		ViewGroup rootContainer = (ViewGroup)findViewById(android.R.id.content);
		final View targetView = rootContainer.getChildAt(0);

		gestureDetector = new GestureDetector(this, new ThrowGestureListener(this));

		topLayout = (LinearLayout)findViewById(R.id.top_layout);
		bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);

		// The avatar's listener only records the touch-down, and the drag itself runs in
		// DragTouchListener on the content root.
		avatarView = (RoundedImageView)findViewById(R.id.imageView);
		avatarView.setOnTouchListener(this);

		nextAvatarView = (RoundedImageView)findViewById(R.id.waiting_avatar);
		progressBar = (ProgressBar)findViewById(R.id.progressBar3);

		messageText = (TextView)findViewById(R.id.message_text);

		phoneText = (TextView)findViewById(R.id.phone_text);
		phoneText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

		// Optional person passed in the intent; prepareQueue puts it first.
		targetFriend = getIntent().getParcelableExtra("person");

		// Sizes are only known once the layout has been measured
		targetView.getViewTreeObserver().addOnGlobalLayoutListener(
			new MeasureLayoutListener(this, targetView)
		);
		query = new AQuery(this);

		getTutorialPicture(View.INVISIBLE);

		// Chooses the source once: contacts without a Facebook profile, the friends loader with
		// one.
		noFbProfile = !getUserSession().getProfile().hasFbProfile();

		if (noFbProfile) {
			loadContacts();
			messageText.setText(R.string.invite_from_contacts_hint);
			messageText.setCompoundDrawables(null, null, null, null);
		} else {
			loadFriends();
		}

		// Dragging is handled on the content root so that the avatar can be moved over the whole
		// screen.
		targetView.setOnTouchListener(new DragTouchListener(this));

		getTutorialPicture(View.INVISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.invite_person_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.action_show_list:
				// Opens the list when the user has a Facebook profile, or when the controller
				// already holds contacts.
				if (!noFbProfile || controller.hasContacts()) {
					startActivity(new Intent(InvitePersonActivity.this, FriendsListActivity.class));
				}
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

    /**
     * Extends the base intent so that it clears the activities above it and selects the MORE tab.
     */
    @Override
    public Intent createLaunchIntent() {
        return super.createLaunchIntent()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("com.brirelor.android.extra.TAB_IDX", MainActivity.Tab.MORE.getIndex());
    }

	/**
	 * Returns true only when it starts the SMS-invite splash, that is, with no Facebook profile
	 * and the splash not yet shown.
	 */
	private boolean hideTutorial() {
		boolean result = false;
		if (noFbProfile) {
			if (!globalPrefs.wasSmsInviteSplashShown()) {
				SplashInviteViaSmsActivity.start(this);
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		controller.onResume(this, spice);
		if (!hideTutorial()) {
			if (noFbProfile) {
				// The controller is told the invites were shown only when no splash was started.
				controller.reportInvitesShownOnce();
			}
		}

		// Read before resetScrollPositions, because a contacts load filters against these sets.
		invitedNumbers = globalPrefs.getInvitedLocalContacts();
		rejectedNumbers = globalPrefs.getRejectedLocalContacts();

		resetScrollPositions();
	}

	private void resetScrollPositions() {
		if (noFbProfile) {
			loadContacts();
		}
	}

	@Override
	protected void onPause() {
		// Saves the sets changed by inviteFriend and rejectFriend since onResume.
		globalPrefs.setInvitedLocalContacts(invitedNumbers);
		globalPrefs.setRejectedLocalContacts(rejectedNumbers);

		controller.onPause(this);
		super.onPause();
	}

	// Puts the person passed in the intent first, followed by everybody else
	void prepareQueue(Collection<? extends IPerson> friends) {
		if (targetFriend != null) {
			final List<IPerson> persons = new ArrayList<>();
			final String targetId = targetFriend.getId();

			persons.add(targetFriend);
			// Drops any duplicate of the target by id: target 7 with friends [3, 7, 9] gives [7,
			// 3, 9].
			for (IPerson friend : friends) {
				if (!targetId.equals(friend.getId())) {
					persons.add(friend);
				}
			}

			showPersons(persons);

			final Session session = Session.getActiveSession();
			// The automatic throw starts only when an open session already has the needed
			// permissions; otherwise onPublishPermissionsGranted starts it later.
			if (session != null && session.isOpened()) {
				if (hasRequiredPermissions(session)) {
					startPlayback();
				}
			}
		} else {
			showPersons(friends);
		}
	}

	@Override
	protected boolean isPermissionRequestAllowed() {
		return true;
	}

	@Override
	protected boolean isPublishDialogAllowed() {
		return true;
	}

	@Override
	protected void onReadPermissionsGranted() {
		super.onReadPermissionsGranted();
		if (!noFbProfile) {
            loadFriends();
		}
	}

	@Override
	protected void onPublishPermissionsGranted() {
		super.onPublishPermissionsGranted();
		startPlayback();
	}

	@Subscribe
	@Override
	public void onFbConnected(LoggedInWithFbEvent event) {
		super.onFbConnected(event);
	}

	private void startPlayback() {
		// Posted on a Handler bound to the main thread, so AutoThrowTask runs there two seconds
		// later.
		new Handler().postDelayed(new AutoThrowTask(this), 2000);
	}

	void setAvatarAlpha(ImageView imageView, float ratio) {
		imageView.setAlpha(ratio);
	}

	private void inviteFriend(IPerson friend) {

		Log.d(LOG_TAG, "inviteFriend: " + friend);

		// Local contacts are only recorded by phone number and reported to the controller; other
		// persons get a server invite.
		if (friend.isLocal()) {
			final Contact contact = (Contact)friend;
			controller.reportInviteSent(contact.getPhone());
			invitedNumbers.add(contact.getPhone());
		} else {
			checkFacebookSession();

			final Bundle args = new Bundle(1);
			args.putString("id", friend.getId());
			// Loader 8 is restarted, so an invite still running for a previous person is replaced.
			getLoaderManager().restartLoader(8, args, inviteCallbacks);
		}

		analytics.trackInvite("game_up");
	}

	private void rejectFriend(IPerson friend) {
		// Local contacts are remembered by phone number so that the next contacts load leaves them
		// out.
		if (friend.isLocal()) {
			final Contact contact = (Contact)friend;
			rejectedNumbers.add(contact.getPhone());
		} else if (getUserSession().getFriendInviteRequest() != null) {
			final Bundle args = new Bundle(1);
			args.putString("id", friend.getId());
			getLoaderManager().restartLoader(6, args, rejectCallbacks);
		}

		analytics.trackInvite("game_down");
	}

    protected LoaderManager.LoaderCallbacks<Response> rejectCallbacks = new RejectCallbacks(this);

	// Puts the avatar back to its initial place
	final void isWaitingForUser() {
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(
					(int)getResources().getDimension(R.dimen.invite_person_avatar_size),
					(int)getResources().getDimension(R.dimen.invite_person_avatar_size)
				)
			);
		// Rebuilds params at homeLeft/homeTop with the same negative right and bottom margins used
		// while dragging.
		params.setMargins(homeLeft, homeTop, -avatarMargin, -avatarMargin);
		avatarView.setLayoutParams(params);
	}

	/**
	 * Recomputes the limits from the current side layout heights; called after each drag step and
	 * after each animation.
	 */
	final void scheduleTutorialPictureChange() {
		topLimit = topLayout.getHeight();
		bottomLimit = containerHeight - bottomLayout.getHeight();
	}

	private String findAvailableTutorialPicture() {
		String[] pictures = getResources().getStringArray(R.array.drop_phrases);
		// Picks a random entry; an empty array would make nextInt throw.
		return pictures[random.nextInt(pictures.length)];
	}

	private String onPlayFinished2() {
		String[] pictures = getResources().getStringArray(R.array.pull_phrases);
		return pictures[random.nextInt(pictures.length)];
	}

	/**
	 * Fades the header, avatar container and hint text to zero over one second; DragTouchListener
	 * only calls it while the header is still fully opaque.
	 */
	final void fadeOutHints() {
		ObjectAnimator animator1 =
			ObjectAnimator.ofFloat(query.id(R.id.header_container).getView(), "alpha", 0f);
		ObjectAnimator animator2 =
			ObjectAnimator.ofFloat(query.id(R.id.avatar_container).getView(), "alpha", 0f);
		ObjectAnimator animator3 =
			ObjectAnimator.ofFloat(query.id(R.id.message_text).getView(), "alpha", 0f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000);
		set.setInterpolator(new BounceInterpolator());
		set.playTogether(animator1, animator2, animator3);
		set.start();
	}

	/**
	 * Cross-fades the thrown avatar out and the preloaded next avatar in; the listener then resets
	 * the avatar and loads the new head.
	 */
	final void swapAvatarWithNext() {
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(avatarView, "alpha", 0f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextAvatarView, "alpha", 1f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000);
		set.setInterpolator(new BounceInterpolator());
		set.playTogether(animator1, animator2);
		set.addListener(new SwapAvatarAnimationListener(this));
		set.start();
	}

	// Invites (direction == true) or rejects the first person of the queue
	void processNextPerson(boolean direction) {
		// An empty queue leaves everything as it is, so an extra drop after the last person does
		// nothing.
		if (!pendingPersons.isEmpty()) {
			final IPerson removed = pendingPersons.remove(0);

			if (direction) {
				inviteFriend(removed);
			} else {
				rejectFriend(removed);
			}

			query.id(R.id.message_text_sent).invisible();
			query.id(R.id.phone_text).invisible();
		}
	}

	final void showNextAvatar() {
		loadCurrentAvatar();
	}

	final void loadCurrentAvatar() {
		// The head becomes currentPerson, and the avatar view shows its photo once
		// CurrentAvatarLoadingListener gets it.
		if (pendingPersons.size() > 0) {
			currentPerson = pendingPersons.get(0);
			final String photoUri = currentPerson.getPhotoUri();

			ImageLoader.getInstance().displayImage(
				photoUri,
				avatarView,
				imageOptions,
				new CurrentAvatarLoadingListener(this, photoUri)
			);
		} else {
			// With no one left, the empty message replaces the avatar, and queueEmpty stops
			// further next-avatar fades.
			showEmptyState();
			queueEmpty = true;
		}
	}

	final void preloadNextAvatar() {
		// The next avatar is loaded invisible at alpha 0 so that the drag can fade it in up to one
		// third.
		if (pendingPersons.size() > 1) {
			String photoUrl = pendingPersons.get(1).getPhotoUri();
			nextAvatarView.setAlpha(0.0f);
			nextAvatarView.setVisibility(View.INVISIBLE);
			ImageLoader.getInstance().displayImage(
				photoUrl,
				nextAvatarView,
				imageOptions,
				new NextAvatarLoadingListener(this)
			);
			// The third person is only fetched into the cache through loadImage and is not shown.
			if (pendingPersons.size() > 2) {
				photoUrl = pendingPersons.get(2).getPhotoUri();
				preloadAvatar(photoUrl);
			}
		} else {
			// With at most one person left there is no next avatar to fade in.
			nextAvatarView.setVisibility(View.GONE);
		}
	}

	private void preloadAvatar(String photoUri) {
		ImageLoader.getInstance().loadImage(
			photoUri,
			imageOptions,
			new PreloadAvatarLoadingListener(this)
		);
	}

	protected LoaderManager.LoaderCallbacks<Response> inviteCallbacks = new InviteCallbacks(this);

	/**
	 * Sets the height to sideLayoutSize and pushes the layout off its edge, so that only margin
	 * pixels stay visible: with 300 and 100 the margin is -200.
	 */
	void setSideLayoutSize(LinearLayout layout, int margin, boolean top) {
		LinearLayout.LayoutParams layoutParams =
			((LinearLayout.LayoutParams)layout.getLayoutParams());
		layoutParams.height = sideLayoutSize;

		layoutParams.setMargins(
			0,
			top ? margin - sideLayoutSize : 0,
			0,
			top ? 0 : margin - sideLayoutSize
		);
		layout.setLayoutParams(layoutParams);
	}

	/**
	 * Animates both margins from where the drag left them back to home and fades the next avatar
	 * out over one second.
	 */
	final void moveAvatarToCenter() {
		final RelativeLayout.LayoutParams params =
			(RelativeLayout.LayoutParams)avatarView.getLayoutParams();
		final ValueAnimator animator1 =
			ObjectAnimator.ofInt(new int[] { params.leftMargin, homeLeft });
		animator1.addUpdateListener(new CenterLeftMarginUpdater(this, params, animator1));

		final ValueAnimator animator2 = ObjectAnimator.ofInt(new int[] { params.topMargin, homeTop });
		animator2.addUpdateListener(new CenterTopMarginUpdater(this, params, animator2));

		ObjectAnimator alphaAnimator =
			ObjectAnimator.ofFloat(nextAvatarView, "alpha", 0.0f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000);
		set.setInterpolator(new BounceInterpolator());
		set.playTogether(animator1, animator2, alphaAnimator);
		set.addListener(new MoveToCenterAnimationListener(this));
		set.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only records the touch-down while no animation runs; returning false leaves the rest of
		// the gesture to the container's listener.
		if (!animationRunning) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					touching = true;
					downX = (int)event.getX();
					downY = (int)event.getY();
					// These params are restored on the avatar after a throw.
					avatarLayoutParams = v.getLayoutParams();
					break;
				case MotionEvent.ACTION_UP:
					touching = false;
					LogUtils.debug(InvitePersonActivity.class.getName(), "on touch avatar up");
					break;
			}
		}
		return false;
	}


	/**
	 * Moves the avatar out over the top (invite) or bottom (reject) edge; the person is
	 * handled once the animation ends.
	 */
	void animateAvatarToSide(
		final boolean upperHalf,
		final int startX,
		boolean finalAnimation
	) {
		RelativeLayout.LayoutParams params =
			(RelativeLayout.LayoutParams)avatarView.getLayoutParams();

		final ValueAnimator animator1 =
			ObjectAnimator.ofInt(new int[] { params.leftMargin, startX });

		animator1.addUpdateListener(new SideLeftMarginUpdater(this, params, animator1));

		// Target -avatarMargin puts the avatar fully above the container, and containerHeight puts
		// it fully below.
		int topMargin = upperHalf
			? 0 - avatarMargin
			: containerHeight;
		final ValueAnimator animator2 =
			ObjectAnimator.ofInt(
				new int[] { params.topMargin, topMargin }
			);
		animator2.addUpdateListener(new SideTopMarginUpdater(this, params, animator2));

		AnimatorSet set = new AnimatorSet();
		// The automatic throw from AutoThrowTask uses a slower eased 600 ms, a fling a linear 300
		// ms.
		set.setInterpolator(
			finalAnimation
				? new AccelerateDecelerateInterpolator()
				: new LinearInterpolator()
		);
		set.playTogether(animator1, animator2);
		set.setDuration(finalAnimation ? 600 : 300);
		set.addListener(new MoveToSideAnimationListener(this, upperHalf));
		set.start();
	}

	final void animateSideLayout(final boolean top) {

		LogUtils.debug(InvitePersonActivity.class.getName(), "animateSideLayout: " + top);

		// The top side gets a random drop phrase and the bottom a random pull phrase;
		// SideLayoutAnimationListener clears it at the end.
		query.id(top ? R.id.top_hint_text : R.id.bottom_hint_text).text(
			top
				? findAvailableTutorialPicture()
				: onPlayFinished2()
		);

		final LinearLayout layout = top ? topLayout : bottomLayout;

		final LinearLayout.LayoutParams params =
			(LinearLayout.LayoutParams)layout.getLayoutParams();

		// With sideLayoutSize 300 the visible part grows from 100 to 300, the sent text fades in,
		// then the part shrinks back to 100.
		final ValueAnimator animator1 =
			ObjectAnimator.ofInt(new int[] { sideLayoutSize / 3, sideLayoutSize });

		animator1.addUpdateListener(new SideLayoutGrowUpdater(this, animator1, params, top));

		final ValueAnimator animator2 =
			ObjectAnimator.ofInt(new int[] { sideLayoutSize, sideLayoutSize / 3 });
		animator2.addUpdateListener(new SideLayoutShrinkUpdater(this, animator2, params, top));

		ObjectAnimator animator3 =
			ObjectAnimator.ofFloat(
				query.id(R.id.message_text_sent).getView(),
				"alpha",
				1f
			);

		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new BounceInterpolator());
		// Runs one after another, so the side stays fully open while the sent text fades in.
		set.playSequentially(animator1, animator3, animator2);
		set.addListener(new SideLayoutAnimationListener(this, top));
		set.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	void setAnimating(String animation, boolean started) {
		LogUtils.debug(InvitePersonActivity.class.getName(), "setAnimationStarted tag: " + animation + ", value " + started);
		// The tag only goes to the debug log; the last caller sets the shared flag.
		animationRunning = started;
	}

	private void loadFriends() {
		// restartLoader with id 3 drops any earlier friends load, so each call fetches anew.
		getLoaderManager().restartLoader(3, null, friendsCallbacks);
	}

	private void loadContacts() {
		// Id 2 is restarted on every onResume when there is no Facebook profile, so the contacts
		// list is rebuilt each time.
		getLoaderManager().restartLoader(2, null, contactsCallbacks);
	}

	protected LoaderManager.LoaderCallbacks<FriendsResponse> friendsCallbacks = new FriendsCallbacks(this);

    protected LoaderManager.LoaderCallbacks<Cursor> contactsCallbacks = new ContactsCallbacks(this);

	/** Shows or hides the loading dialog while one of the loaders runs. */
	void setLoading(boolean loading) {
		showProgress(loading);
	}

	/** A load is over: the loading dialog goes. */
	void finishLoading() {
		dismissLoading();
	}

	final void hideProgress() {
		// Also makes the five queue views visible through getTutorialPicture.
		progressBar.setVisibility(View.GONE);
		getTutorialPicture(View.VISIBLE);
	}

	/**
	 * Applies one visibility to the sent text, phone text, avatar container, hint text and header
	 * together.
	 */
	void getTutorialPicture(int visibility) {
		query.id(R.id.message_text_sent).visibility(visibility);
		query.id(R.id.phone_text).visibility(visibility);
		query.id(R.id.avatar_container).visibility(visibility);
		query.id(R.id.message_text).visibility(visibility);
		query.id(R.id.header_container).visibility(visibility);
	}

	private void showPersons(Collection<? extends IPerson> persons) {
		if (persons.isEmpty()) {
			showEmptyState();
		} else {
			// Copies the given collection, so later removals do not touch the caller's list.
			this.pendingPersons = new ArrayList<>(persons);
			showNextAvatar();
		}
	}

	private void showEmptyState() {
		TextView emptyView = (TextView)findViewById(R.id.empty_view);
		emptyView.setVisibility(View.VISIBLE);
		// Joins two strings with a blank line between them.
		emptyView.setText(String.format("%s\n\n%s", getString(R.string.no_friends), getString(R.string.reconnect_from_loaded_style)));

		avatarView.setVisibility(View.GONE);
		// Hides the queue views but leaves the empty message visible.
		getTutorialPicture(View.INVISIBLE);
	}
}
