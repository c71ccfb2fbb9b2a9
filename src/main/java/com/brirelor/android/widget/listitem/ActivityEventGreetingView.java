/*
 * List row for a greeting event: it adds topic greeting content below the shared header, hides the
 * date, shows the greeting user's avatar according to read state, and opens the event's topic when
 * the say-hi action is clicked.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;

import com.brirelor.android.R;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.activity.GreetActivityEvent;
import com.brirelor.android.ui.CommunityTopicActivity;

import javax.inject.Inject;

public class ActivityEventGreetingView extends ActivityEventBaseView<GreetActivityEvent> {

    @Inject
    Analytics analytics;

    public ActivityEventGreetingView(Context context) {
        super(context);
    }

    public ActivityEventGreetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityEventGreetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after super.onFinishInflate, which binds dateView; calling it earlier would find
        // the field null.
        dateView.setVisibility(GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.v_list_item_activity_event_topic_greeting;
    }

    @Override
    public void setRead(boolean isRead) {
        super.setRead(isRead);

        // Called from bindEvent after the event is stored, so getActivityEvent is set; the avatar
        // is loaded at size 200 with the read flag.
        AvatarUtils.displayAvatar(avatarView, getActivityEvent().getUser(), 200, isRead);
    }

    void onSayHiClick() {
        final long topicId = getActivityEvent().getTopicId();
        // Opens the topic with the true flag, then logs the transition to analytics.
        CommunityTopicActivity.start(getContext(), topicId, true);

        analytics.trackActivity("your_friend_join_transition");
    }
}
