/*
 * Peak hour topic row that replaces the author row with the topic's special title. While wake mode
 * is on, the title gets an accent-coloured peak hour prefix, and the row swaps between a wake-up
 * button and an in-wake-mode label. Clicking the button asks the wake mode controller to enter
 * wake mode and records a community analytics event.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.model.community.Topic;

import javax.inject.Inject;

public class TopicPeakHourView extends TopicBaseView {

    @Inject WakeModeController wakeModeController;
    @Inject Analytics analytics;

    View wakeUpButton;
    View inWakeModeText;

    public TopicPeakHourView(final Context context) {
        super(context);
    }

    public TopicPeakHourView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicPeakHourView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTopic(Topic topic) {
        super.setTopic(topic);

        // Wake mode is read once per bind, so the row keeps showing the old state until setTopic
        // runs again.
        boolean isInWakeMode = wakeModeController.isInWakeMode();

        // Without a special the title stays empty, so wake mode shows only the prefix followed by
        // a comma and a space.
        String title = "";
        if (topic.getSpecial() != null) {
            title = topic.getSpecial().getTitle();
        }

        if (isInWakeMode) {
            final String prefix = getContext().getString(R.string.main_peak_hour);
            final String text = prefix + ", " + title;
            final SpannableString spannable = new SpannableString(text);

            int color = getResources().getColor(R.color.accent);
            // Only the prefix is coloured. For example, a 9-character prefix colours 0 to 9 and
            // leaves the comma and title plain.
            spannable.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), 0);
            nicknameText.setText(spannable);
        } else {
            nicknameText.setText(title);
        }

        contentText.setText(topic.getText());

        inWakeModeText.setVisibility(isInWakeMode ? VISIBLE : GONE);
        wakeUpButton.setVisibility(isInWakeMode ? GONE : VISIBLE);
    }

    @Override
    protected void bindAuthor() {
        // should not display anything
    }

    void enterWakeMode() {
        // Button visibility does not change here. It updates on the next setTopic.
        wakeModeController.requestEnterWakeMode();
        analytics.trackCommunity("wake_up_from_community");
    }

}
