package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract;


/**
 * Dagger component that provides the presenter.
 */
public interface TalkRulesComponent {

    /**
     * Repeated calls on one component return the same presenter instance.
     */
    TalkRulesContract.ITalkRulesPresenter getPresenter();

}
