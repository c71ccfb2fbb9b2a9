/*
 * List row for a new-comment event: it has no extra content layout, so only the shared header
 * shows, with a fixed new-comment icon as avatar. The overflow menu's unsubscribe item comes from
 * the base class.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;

import com.brirelor.android.R;
import com.brirelor.android.model.activity.NewCommentActivityEvent;

public class ActivityEventNewCommentView extends ActivityEventBaseView<NewCommentActivityEvent> {

    public ActivityEventNewCommentView(Context context) {
        super(context);
    }

    public ActivityEventNewCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityEventNewCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Set once after inflation; bindEvent does not change the icon, so every event in this row
        // shows the same image.
        avatarView.setImageResource(R.mipmap.ic_list_new_comment);
    }

}
