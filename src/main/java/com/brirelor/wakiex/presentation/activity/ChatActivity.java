/*
 * Hosts a chat screen. It builds a ChatFragment from intent extras on first creation, or looks up
 * the existing one after recreation. The fragment then pushes the peer user, the online-status
 * flag and the typing state back through setChatInfo and setTyping, which redraw the toolbar
 * title, avatar, badges and subtitle. Subtitle changes fade out, swap the text and fade back in.
 * Once a user with a timezone arrives, a Handler runnable makes the subtitle alternate every five
 * seconds between status and the user's local time. A short tap outside the input controls hides
 * the keyboard.
 */
package com.brirelor.wakiex.presentation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.chat.ChatTypingType;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.foundation.UserUtils;
import com.brirelor.wakiex.presentation.fragment.ChatFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ChatActivity extends BaseActivity {

    /**
     * Used three ways: as the fragment container (R.id.content), as the connectivity-view anchor,
     * and as the root searched for input controls.
     */
    ViewGroup contentView;

    TextView toolbarTitle;
    TextView toolbarSubtitle;
    SimpleDraweeView avatarView;
    ImageView primaryBadgeView;
    ImageView secondaryBadgeView;
    View userInfoWrapper;

    private boolean showOnlineStatus;
    /**
     * Null means not typing, TEXT shows the typing subtitle, and any other value shows the
     * voice-recording subtitle.
     */
    private ChatTypingType typing;

    private ChatFragment fragment;
    private User user;

    /**
     * The casts need User and Chat to implement Parcelable, or a ClassCastException is thrown at
     * runtime.
     */
    public static void start(Context context, User author, Chat chat) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ARG_AUTHOR", (Parcelable) author);
        intent.putExtra("ARG_CHAT", (Parcelable) chat);
        context.startActivity(intent);
    }

    public static void start(Context context, String chatId) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ARG_CHAT_ID", chatId);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start(Context, String) but returns it for the caller to launch.
     */
    public static Intent getStarterIntent(Context context, String chatId) {
        final Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ARG_CHAT_ID", chatId);
        return intent;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // After recreation the fragment manager restores the fragment itself, so it is only looked
        // up by tag; creating one here as well would add a second copy.
        if (savedInstanceState == null) {
            final String chatId = getIntent().getStringExtra("ARG_CHAT_ID");
            // A chat id takes precedence. Without one, the author/chat pair is passed on, and
            // either may be null if the extra was absent.
            if (chatId == null) {
                final User author = getIntent().getParcelableExtra("ARG_AUTHOR");
                final Chat chat = getIntent().getParcelableExtra("ARG_CHAT");
                if (chat != null) chat.getId();
                fragment = ChatFragment.newInstance(author, chat);
            } else {
                fragment = ChatFragment.newInstance(chatId);
            }

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // This tag must match the findFragmentByTag lookup in the restore branch.
            transaction.replace(R.id.content, fragment, "ololo");
            transaction.commit();
        } else {
            fragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("ololo");
        }

        setConnectivityViewAnchor(contentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending subtitleChanger so it cannot keep reposting itself and touching views
        // after destroy.
        handler.removeCallbacks(subtitleChanger);
    }

    public void setTyping(ChatTypingType typing){
        this.typing = typing;
        setChatInfo();
    }

    public void setChatInfo(User user, boolean showOnlineStatus) {
        // Posts the rotation only on the first change from no user to a user with a timezone.
        // Later calls do not post again, so the runnable is not queued twice and its pace is not
        // doubled.
        if (this.user == null && user != null && user.getTimezone() != null) {
            handler.postDelayed(subtitleChanger, 5000);
        }

        this.user = user;
        this.showOnlineStatus = showOnlineStatus;

        setChatInfo();
    }

    /**
     * With no user, only the default title is shown. Otherwise the typing state decides the
     * subtitle first, and status or local time is used only when no one is typing.
     */
    private void setChatInfo() {
        if (user == null) {
            toolbarTitle.setText(R.string.chat_screen_name);
            return;
        }

        avatarView.setVisibility(View.VISIBLE);
        UserUtils.fillAvatarAndBadges(avatarView, primaryBadgeView, secondaryBadgeView, user, false, false);
        userInfoWrapper.setOnClickListener((v) -> fragment.onChatInfoClick(user));

        toolbarTitle.setText(showOnlineStatus ? getAuthorFormattedName(user) : user.getName());

        String subTitle = UserUtils.getChatUserStatus(this, user);

        if (typing == null) {
            // Visibility depends on the status text, even when the local time replaces that text
            // below.
            toolbarSubtitle.setVisibility(showOnlineStatus && !TextUtils.isEmpty(subTitle) ? View.VISIBLE : View.GONE);

            if (showTimeZone && user.getTimezone() != null) {
                // Show the user's local time instead of the status
                long diff = user.getTimezone().getOffset(System.currentTimeMillis()) - TimeZone.getDefault().getOffset(System.currentTimeMillis());
                subTitle = getString(R.string.chat_user_time, DateFormat.getTimeFormat(this).format(System.currentTimeMillis() + diff));
            }
        } else if (typing == ChatTypingType.TEXT) {
            toolbarSubtitle.setVisibility(View.VISIBLE);
            subTitle = getString(R.string.chat_subtitle_typing);
        } else {
            toolbarSubtitle.setVisibility(View.VISIBLE);
            subTitle = getString(R.string.chat_subtitle_recording_voice);
        }

        String currentSubtitle = toolbarSubtitle.getText().toString();

        // Non-empty text is animated only when it differs from what is shown, so repeated calls do
        // not make the subtitle flicker. Empty text is set at once, without animation.
        if (!TextUtils.isEmpty(subTitle)) {
            if (!subTitle.equals(currentSubtitle)) {
                changeSubtitleText(subTitle);
            }
        } else {
            toolbarSubtitle.setText(subTitle);
        }


    }

    /**
     * Stops an in-flight fade so two sequences do not fight over the subtitle's alpha.
     */
    private void cancelAnimation() {
        if (subtitleAnimator != null) subtitleAnimator.cancel();
    }

    private Animator subtitleAnimator;
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Fades out over 150 ms, accelerating, then swaps the text while it is invisible and fades
     * back in over 150 ms, decelerating, for 300 ms in total. The set is kept so the next change
     * can cancel it.
     */
    private void changeSubtitleText(String text) {
        cancelAnimation();

        Animator fadeOutAnimation = ObjectAnimator.ofFloat(toolbarSubtitle, "alpha", 0.f);
        fadeOutAnimation.setDuration(150);
        fadeOutAnimation.setInterpolator(accelerateInterpolator);
        fadeOutAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                toolbarSubtitle.setText(text);
            }
        });

        Animator fadeInAnimation = ObjectAnimator.ofFloat(toolbarSubtitle, "alpha", 1.f);
        fadeInAnimation.setDuration(150);
        fadeInAnimation.setInterpolator(decelerateInterpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOutAnimation, fadeInAnimation);
        animatorSet.start();

        subtitleAnimator = animatorSet;
    }

    private Handler handler = new Handler();
    /**
     * Starts false, so the first tick, five seconds after the user arrives, switches the subtitle
     * to local time.
     */
    private boolean showTimeZone = false;
    // Alternates the subtitle between the user's status and local time every 5 seconds
    private final Runnable subtitleChanger = new Runnable() {
        @Override
        public void run() {
            showTimeZone = !showTimeZone;
            setChatInfo();

            // Reposts itself, so the alternation runs until onDestroy removes it.
            handler.postDelayed(this, 5000L);
        }
    };

    /**
     * Uses the project's own TextUtils by its full name, because android.text.TextUtils is the
     * imported one.
     */
    private CharSequence getAuthorFormattedName(User user) {
        CharSequence title;
        if (user.isOnline()) {
            title = com.brirelor.wakiex.presentation.foundation.TextUtils.addIconToEnd(this, user.getName(), R.drawable.chat_user_online_indicator);
        } else {
            title = user.getName();
        }
        return title;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the up arrow act like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public String getChatId() {
        // Null if no fragment has been assigned yet.
        if (fragment == null) return null;
        return fragment.getChatId();
    }

    private long touchDownTime;

    // Hides the keyboard on a short tap outside of the input-related views
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = SystemClock.elapsedRealtime();
                break;
            case MotionEvent.ACTION_UP:
                // A press of at most 150 ms counts as a tap; longer presses, such as scrolls, keep
                // the keyboard open. For example, a down at 1000 ms and an up at 1120 ms give 120,
                // so it is a tap.
                if ((SystemClock.elapsedRealtime() - touchDownTime) <= 150L) {

                    List<View> fields = getFields();
                    // If the hierarchy has no input controls, the keyboard is left alone.
                    if (fields != null && fields.size() > 0) {
                        boolean isInside = false;
                        for (View v : fields) {
                            if (isPointInsideView(v, event.getRawX(), event.getRawY())) {
                                isInside = true;
                                break;
                            }
                        }

                        if (!isInside) {
                            Keyboard.INSTANCE.hideKeyboard(contentView);
                        }
                    }
                }
                break;
        }

        // The event is always passed on, so the tapped view still receives it.
        return super.dispatchTouchEvent(event);
    }

    private List<View> getFields() {
        return getFields((ViewGroup) contentView);
    }

    /**
     * Searches depth-first. A matching ViewGroup is still descended into, so matches nested inside
     * it are added as well.
     */
    private List<View> getFields(ViewGroup view) {
        List<View> fields = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View childView = view.getChildAt(i);
            if (childView instanceof EditText || childView.getId() == R.id.send || childView.getId() == R.id.input_container || childView.getId() == R.id.arrow_down || childView.getId() == R.id.sending_failed || childView.getId() == R.id.audio_control || childView.getId() == R.id.audio_waveform) {
                fields.add(childView);
            }

            if (childView instanceof ViewGroup) {
                fields.addAll(getFields((ViewGroup) childView));
            }
        }
        return fields;
    }

    /**
     * Tests only the part of the view that is visible and not clipped.
     */
    private boolean isPointInsideView(View view, float x, float y) {
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        return rect.contains((int) x, (int) y);
    }
}
