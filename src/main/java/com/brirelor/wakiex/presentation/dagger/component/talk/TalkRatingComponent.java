package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract;


/**
 * Dagger component that provides the presenter.
 */
public interface TalkRatingComponent {

    /**
     * Repeated calls on one component return the same presenter instance.
     */
    TalkRatingContract.ITalkRatingPresenter getPresenter();

}
