/*
 * List row for a voicemail event: only the shared header, with a fixed voicemail icon, and it
 * always renders as read.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;

import com.brirelor.android.R;
import com.brirelor.android.model.activity.ActivityEvent;

public class ActivityEventVoicemailView extends ActivityEventBaseView<ActivityEvent> {

    public ActivityEventVoicemailView(Context context) {
        super(context);
    }

    public ActivityEventVoicemailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityEventVoicemailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView.setImageResource(R.mipmap.ic_list_voicemail);
    }

    @Override
    public void setRead(boolean isRead) {
        // Ignores isRead and passes true, so the background is cleared even for unread voicemail
        // events.
        super.setRead(true);
    }
}
