/*
 * Contract for recent topics, receiving three load states: in progress, success with topics, and
 * failure with its cause.
 */
package com.brirelor.wakiex.presentation.view.topic;

import com.brirelor.wakiex.domain.model.topic.Topic;

import java.util.List;

public interface IRecentTopicsView {

    void onLoadTopicsSuccess(List<Topic> topics);

    void onLoadTopicsInProgress();

    void onLoadTopicsFailed(Throwable throwable);

}
