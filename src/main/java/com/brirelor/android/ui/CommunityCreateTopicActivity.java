/*
 * Screen for writing a new community topic: it shows the user's profile header, takes the text and
 * submits it through CommunityController from the done bar. Submission runs through
 * CreateTopicBarListener to createTopic and setLoading(true). A successful TopicCreatedEvent then
 * refreshes the feed, and the CommunityRefreshedEvent for a full refresh closes the screen with
 * RESULT_OK. The hint view stays visible until the first successful topic, and clicking the editor
 * fades it out.
 */
package com.brirelor.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.CommunityRefreshedEvent;
import com.brirelor.android.events.TopicCreatedEvent;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.util.Keyboard;
import com.brirelor.android.util.Views;
import com.brirelor.android.widget.AvatarView;

import javax.inject.Inject;

public class CommunityCreateTopicActivity extends BaseActivity {

    @Inject CommunityController controller;
    @Inject ProfileController profileController;
    @Inject GlobalPreferences prefs;

    ImageView profileAvatarView;
    TextView nameView;
    TextView brirelorOfStatusView;
    AvatarView avatarView;
    EditText topicTextView;
    View hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968577);
        initDoneDiscardBar();
        getDoneDiscardBar().setDiscardText(getString(2131689558));
        getDoneDiscardBar().setDoneText(getString(2131689560));
        getDoneDiscardBar().setOnDiscardDoneBarClickListener(new CreateTopicBarListener(this));

        loadProfile();
        // The hint and the keyboard are exclusive. Until a topic has been created successfully,
        // the hint is visible and no keyboard opens. Afterwards the hint stays gone and the
        // keyboard opens on the editor.
        hintView.setVisibility(prefs.wasEnglishOnlyHintShown() ? View.GONE : View.VISIBLE);
        if (prefs.wasEnglishOnlyHintShown()) {
            Keyboard.showKeyboard(topicTextView);
        }
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        topicTextView.setEnabled(isLoading);
    }

    final String getTopicText() {
        // The text is trimmed so that whitespace-only input becomes empty and is rejected by
        // CreateTopicBarListener.
        return topicTextView.getText().toString().trim();
    }

    private void loadProfile() {
        Profile profile = profileController.getProfile();
        if (null != profile) {
            AvatarUtils.displayAvatar(profileAvatarView, profile, false);
            avatarView.setAuthor(profile);
            nameView.setText(profile.getNickName());
            nameView.setSelected(true);
            // Badge text is set only when the profile has a badge, and the line is hidden
            // otherwise.
            Views.setTextResConditionally(brirelorOfStatusView, profile.getBadgeTextResId(), profile.hasBadge());
            brirelorOfStatusView.setVisibility(profile.hasBadge() ? View.VISIBLE : View.GONE);
        }
    }

    // Fades out the hint once the topic text is clicked
    void onTopicTextClick() {
        int animTime = getResources().getInteger(android.R.integer.config_longAnimTime);
        // HintFadeOutListener sets the hint to GONE when the animation ends, so the transparent
        // view no longer takes up space.
        hintView.animate().alpha(0).setDuration(animTime).setListener(new HintFadeOutListener(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(this, spice);
    }

    @Override
    protected void onPause() {
        controller.onPause(this);
        super.onPause();
    }

    @Subscribe
    public void onTopicCreatedEvent(TopicCreatedEvent event) {
        if (event.success) {
            // Loading stays on after success, and the screen closes only on the later full-refresh
            // event. Failure clears loading so the user can retry.
            prefs.setEnglishOnlyHintShown();
            Toast.makeText(this, 2131689642, Toast.LENGTH_SHORT).show();
            controller.refreshFeed();
            analytics.trackCommunity("add_post");
        } else {
            setLoading(false);
        }
    }

    @Subscribe
    public void onCommunityRefreshedEvent(CommunityRefreshedEvent event) {
        if (event.fullRefresh) {
            setLoading(false);
            // CommunityFragment reacts to RESULT_OK by refreshing its list and scrolling to new
            // topics.
            setResult(RESULT_OK);
            finish();
        }
    }

}
