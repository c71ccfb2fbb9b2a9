/*
 * Lists community topics, mapping each topic's type through TopicViewTypeUtil to one of five view
 * types and to the layout inflated for it, then handing the topic to the resulting ITopicView.
 */
package com.brirelor.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.android.R;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.util.TopicViewTypeUtil;
import com.brirelor.android.widget.listitem.ITopicView;

public class CommunityAdapter extends SimpleBindableAdapter<Topic> {

    public CommunityAdapter(Context context) {
        // topic_detailed is used only by newDropDownView, since newView is overridden to choose
        // the layout per topic type.
        super(context, R.layout.topic_detailed);
    }

    @Override
    public void bindView(Topic topic, int position, View view) {
        ITopicView topicView = (ITopicView) view;
        topicView.setTopic(topic);
    }

    @Override
    public int getViewTypeCount() {
        // Has to exceed the largest value TopicViewTypeUtil.getViewType returns, as the list
        // treats view types as indices from 0 to this count minus one.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return TopicViewTypeUtil.getViewType(getItem(position).getType());
    }

    public int getLayoutResId(int position) {
        return TopicViewTypeUtil.getLayoutResId(getItem(position).getType());
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(getLayoutResId(position), container, false);
    }
}
