/*
 * List row for a rating event that adds a player and rate buttons below the shared header. Binding
 * an event sets the avatar (the user's photo if there is a user, a rate icon otherwise), loads the
 * record into the player, and shows the rate buttons only while the event has no rate. Button
 * clicks rate the record through the controller, and a player start for this record logs one
 * listen per event.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.events.player.PlayerStarted;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.RateActivityEvent;
import com.brirelor.android.model.activity.RecordRate;
import com.brirelor.android.util.MediaPlayerController;
import com.brirelor.android.widget.PlayerControlView;

import javax.inject.Inject;

public class ActivityEventRatingView extends ActivityEventBaseView<RateActivityEvent> {

    @Inject
    ActivityController controller;
    @Inject
    MediaPlayerController playerController;
    @Inject
    Analytics analytics;

    PlayerControlView playerView;
    View rateButtonsPanel;

    /**
     * True once a listen was logged for the current event; reset when a different event id is
     * bound.
     */
    private boolean hasLoggedListen;

    public ActivityEventRatingView(Context context) {
        super(context);
    }

    public ActivityEventRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityEventRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView.setImageResource(R.mipmap.ic_list_new_comment_rate);

        playerView.setPlayerController(playerController);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.v_list_item_activity_event_rate;
    }

    @Override
    public void setActivityEvent(ActivityEvent activityEvent) {
        final RateActivityEvent oldEvent = getActivityEvent();
        // Recycled rows keep the flag when rebound to the same event: rebinding event 5 keeps it,
        // but switching from 5 to 7 clears it.
        if (oldEvent == null || oldEvent.getId() != activityEvent.getId()) {
            hasLoggedListen = false;
        }

        super.setActivityEvent(activityEvent);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        final RateActivityEvent event = getActivityEvent();

        // setRead, called from super.bindEvent, loads the user's avatar; this branch covers the
        // no-user case with the rate's own icon.
        if (event.getUser() == null) {
            avatarView.setImageResource(event.getRateForActivityResId());
        }

        playerView.setRecord(event);

        // For example, an unrated event shows the buttons, while one rated COOL hides them.
        rateButtonsPanel.setVisibility(event.getRate() == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRead(boolean isRead) {
        super.setRead(isRead);

        final RateActivityEvent event = getActivityEvent();
        if (event.getUser() != null) {
            AvatarUtils.displayAvatar(avatarView, event.getUser(), 200, isRead);
        }
    }

    void onRateCoolClick(View view) {
        // Any id other than the cool button's, which here means the soso button, counts as a soso
        // rating.
        final boolean isSosoRate = view.getId() != R.id.rate_cool_button;

        controller.rateRecord(getActivityEvent().getRecordId(), isSosoRate ? RecordRate.SOSO : RecordRate.COOL);

        analytics.trackActivity(isSosoRate ? "rate_soso" : "rate_cool");
    }

    @Subscribe
    public void onStarted(PlayerStarted event) {
        // Otto calls this for each PlayerStarted posted while the view is registered on a bus;
        // only starts whose URL matches this row's record count.
        if (event.trackUrl.equals(getActivityEvent().getRecordUrl())) {
            if (!hasLoggedListen) {
                hasLoggedListen = true;
                analytics.trackActivity("rate_listen_conversation");
            }
        }
    }
}
