/*
 * Contract for views that display a single community Topic.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.model.community.Topic;

public interface ITopicView {

    void setTopic(Topic topic);
}
