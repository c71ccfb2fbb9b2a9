/*
 * Declares the presenter contract for a recent-topics list: binding, teardown, loading, and
 * opening a topic by its list position.
 */
package com.brirelor.wakiex.presentation.presenter.topic;

import android.content.Context;

import com.brirelor.wakiex.presentation.view.topic.IRecentTopicsView;

public interface IRecentTopicsPresenter {
    void init(Context appContext, IRecentTopicsView view);

    void onDestroy();

    void loadTopics();

    void onTopicClick(int position);
}
