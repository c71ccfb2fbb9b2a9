/*
 * Exposes one entry point that hands out the topic talk requests presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract;

public interface TopicTalkRequestsComponent {

    TopicTalkRequestsContract.ITopicTalkRequestsPresenter getPresenter();

}
