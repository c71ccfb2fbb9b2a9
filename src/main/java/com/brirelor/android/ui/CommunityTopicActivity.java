package com.brirelor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.android.R;

/**
 * One community topic with its comments. The topic id comes in the extra TOPIC_ID; with
 * FOCUS_COMMENT the comment input takes the focus when the screen opens.
 */
public class CommunityTopicActivity extends BaseActivity {
    public static final String EXTRA_TOPIC_ID = "com.brirelor.android.extra.TOPIC_ID";
    public static final String EXTRA_FOCUS_COMMENT = "com.brirelor.android.extra.FOCUS_COMMENT";

    private long topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_topic);
        enableHomeUp();

        topicId = getIntent().getLongExtra(EXTRA_TOPIC_ID, 0);
        if (getIntent().getBooleanExtra(EXTRA_FOCUS_COMMENT, false)) {
            findViewById(R.id.comment_edit).requestFocus();
        }
    }

    /** The id of the topic shown; a push for this topic shows no notification while it is open. */
    public long getTopicId() {
        return topicId;
    }

    public static Intent createIntent(Context context, long topicId, boolean focusComment) {
        return new Intent(context, CommunityTopicActivity.class)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_FOCUS_COMMENT, focusComment);
    }

    public static void start(Context context, long topicId) {
        start(context, topicId, false);
    }

    public static void start(Context context, long topicId, boolean focusComment) {
        context.startActivity(createIntent(context, topicId, focusComment));
    }
}
