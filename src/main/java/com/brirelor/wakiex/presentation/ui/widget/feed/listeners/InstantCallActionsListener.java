/*
 * Single callback that receives the topic whose instant-call help was clicked.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners;

import com.brirelor.wakiex.domain.model.topic.Topic;

public interface InstantCallActionsListener {
    void onInstantCallHelpClick(Topic topic);
}
