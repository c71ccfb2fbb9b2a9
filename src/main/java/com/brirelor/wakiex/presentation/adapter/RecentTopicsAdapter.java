/*
 * Shows a list of topics as title rows, one row per entry and none while the list is unset. Each
 * bind sets a click listener that reports the row's position to an optional callback, and getItem
 * lets callers map that position back to a Topic.
 */
package com.brirelor.wakiex.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.widget.OnRecyclerViewItemClickListener;

import java.util.List;

public class RecentTopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    private List<Topic> topics;

    public RecentTopicsAdapter(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Replaces the list and redraws every row; passing null empties the view.
     */
    public void setTopics(List<Topic> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).bindTopic(position);
    }

    @Override
    public int getItemCount() {
        if (topics == null) {
            return 0;
        } else {
            return topics.size();
        }
    }

    /**
     * Adapter positions equal list indices here, so position must fall within the current list.
     */
    public Topic getItem(int position) {
        return topics.get(position);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_text)
        TextView topicTitleView;

        public Holder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindTopic(final int position) {
            // Reads the topic from the list current at bind time.
            Topic topic = getItem(position);

            topicTitleView.setText(topic.getTitle());

            // The listener is replaced on every bind, so a recycled holder reports the position it
            // now shows rather than the one it was created for.
            itemView.setOnClickListener(view -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(position);
                }
            });
        }
    }
}
