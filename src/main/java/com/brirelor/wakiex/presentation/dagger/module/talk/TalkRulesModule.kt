/*
 * Provides the talk-rules presenter, whose only dependency is the use case for accepting the
 * rules; it holds no per-screen values, so the module takes no constructor arguments.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import com.brirelor.wakiex.domain.interactor.talk.AcceptTalkRulesUseCase
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract
import com.brirelor.wakiex.presentation.mvp.presenter.talk.TalkRulesPresenter
import dagger.Module
import dagger.Provides

@Module
class TalkRulesModule {
    @Provides
    fun provideTalkRulesPresenter(acceptTalkRulesUseCase: AcceptTalkRulesUseCase):
            TalkRulesContract.ITalkRulesPresenter {
        return TalkRulesPresenter(acceptTalkRulesUseCase)
    }
}
