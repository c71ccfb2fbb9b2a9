/*
 * Regular post row. After the base binding it sets the post text, adding a read-all label when the
 * text is cut and the view is in a list. It turns web URLs in the text into links, and shows the
 * author's badge text in the header or removes the header when there is no badge.
 */
package com.brirelor.android.widget.listitem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.android.model.community.Topic;

public class TopicNormalPostView extends TopicBaseView {

    public TopicNormalPostView(final Context context) {
        super(context);
    }

    public TopicNormalPostView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicNormalPostView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTopic(Topic topic) {
        super.setTopic(topic);

        if (topic.isCut() && usedInListView) {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(topic.getText());
            final int start = builder.length();
            builder.append(getContext().getString(R.string.global_read_all_caps));
            // The span starts one character after the label's start, so that first character keeps
            // the normal colour. For example, text of length 10 followed by a 12-character label
            // is coloured from 11 to 22.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accent)), start + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentText.setText(builder);
        } else {
            contentText.setText(topic.getText());
        }

        // This runs after setText because it scans the text already set in the view.
        Linkify.addLinks(contentText, Linkify.WEB_URLS);

        boolean showBadge = topic.getAuthor() != null
                && topic.getAuthor().hasBadge();

        if (showBadge) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(topic.getAuthor().getBadgeTextResId());
        } else {
            headerText.setVisibility(View.GONE);
        }
    }

}
