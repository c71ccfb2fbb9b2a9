/*
 * Topic row for the day, week and month budist awards. After the base binding it shows the topic
 * text, picks the award icon by topic type, and shows the back avatar image only for the monthly
 * award. Avatars are loaded at 500 instead of the base size of 200.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brirelor.android.R;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.community.TopicType;

public class TopicBudistOfView extends TopicBaseView {

    ImageView avatarBack;
    ImageView avatarFront;

    public TopicBudistOfView(final Context context) {
        super(context);
    }

    public TopicBudistOfView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicBudistOfView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTopic(final Topic topic) {
        super.setTopic(topic);

        contentText.setText(topic.getText());

        final TopicType type = topic.getType();
        // INVISIBLE is used instead of GONE so the image keeps its space and the layout does not
        // shift between types.
        avatarBack.setVisibility(type == TopicType.BUDIST_OF_MONTH ? VISIBLE : INVISIBLE);
        avatarFront.setImageResource(getTypeIconResId(type));
    }

    private static int getTypeIconResId(final TopicType type) {
        // A null type or any type without a case gives 0, and setImageResource(0) leaves the front
        // image empty.
        int resId = 0;
        if (type != null) {
            switch (type) {
                case BUDIST_OF_DAY:
                    resId = R.drawable.ic_budist_day;
                    break;
                case BUDIST_OF_WEEK:
                    resId = R.drawable.ic_budist_week;
                    break;
                case BUDIST_OF_MONTH:
                    resId = R.drawable.ic_budist_month;
                    break;
            }
        }
        return resId;
    }

    @Override
    protected int getAvatarSize() {
        return 500;
    }
}
