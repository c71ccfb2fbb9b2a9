/*
 * Loads up to twenty recent topics into a list screen and opens the tapped one. init stores the
 * context and view, registers the screen and starts loadTopics, which reports progress and then
 * failure or success to the view. The loaded list is kept so onTopicClick can map a position back
 * to a Topic. onDestroy unregisters the screen, unsubscribes the use case and clears the view and
 * context.
 */
package com.brirelor.wakiex.presentation.presenter.topic;

import android.content.Context;

import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;
import com.brirelor.wakiex.presentation.view.topic.IRecentTopicsView;

import java.util.List;

public class RecentTopicsPresenter implements IRecentTopicsPresenter {

    private final String screenKey = new StringGenerator(12).nextString();
    private Context context;
    private IRecentTopicsView view;

    /**
     * Null until the first successful load and replaced by each later one, so positions refer to
     * the list last given to the view.
     */
    private List<Topic> topics;

    private final GetRecentTopicsUseCase getRecentTopicsUseCase;
    private final INavigationManager navigationManager;

    public RecentTopicsPresenter(GetRecentTopicsUseCase getRecentTopicsUseCase,
                                 INavigationManager navigationManager) {

        this.getRecentTopicsUseCase = getRecentTopicsUseCase;
        this.navigationManager = navigationManager;
    }

    @Override
    public void init(Context context, IRecentTopicsView view) {
        this.context = context;
        this.view = view;

        navigationManager.addScreen(screenKey, screenKey, "recent_topics");

        loadTopics();
    }

    @Override
    public void onDestroy() {
        navigationManager.removeScreen(screenKey);
        getRecentTopicsUseCase.unsubscribe();
        this.view = null;
        this.context = null;
    }

    @Override
    public void loadTopics() {
        view.onLoadTopicsInProgress();

        // Twenty is the count requested here, against three for the preview in
        // TopicCreatePresenter.
        getRecentTopicsUseCase.init(20);
        getRecentTopicsUseCase.execute(new DefaultSubscriber<List<Topic>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onLoadTopicsFailed(e);
            }

            @Override
            public void onNext(List<Topic> topics) {
                super.onNext(topics);

                RecentTopicsPresenter.this.topics = topics;
                view.onLoadTopicsSuccess(topics);
            }
        });
    }

    @Override
    public void onTopicClick(int position) {
        // position indexes the list stored by the last onNext, so clicks must come after a
        // successful load and stay within that list.
        TopicActivity.Companion.start(context, topics.get(position), null, false, false);
    }
}
