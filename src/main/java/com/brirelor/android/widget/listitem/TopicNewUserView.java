/*
 * Topic row that announces a new user. After the base binding, the header shows the topic text, a
 * space and the formatted creation date.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;

import com.brirelor.android.model.community.Topic;
import com.brirelor.android.util.Dates;

public class TopicNewUserView extends TopicBaseView {

    public TopicNewUserView(final Context context) {
        super(context);
    }

    public TopicNewUserView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicNewUserView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTopic(final Topic topic) {
        super.setTopic(topic);

        headerText.setText(topic.getText() + " " + Dates.format(topic.getCreated(), getContext()));
        // The selected state is what lets a marquee-ellipsized TextView scroll, if the layout sets
        // that mode.
        headerText.setSelected(true);
    }

}
