/*
 * Provides the talk-rating presenter, joining the complaint-reasons and rate-talk use cases and
 * the navigation manager from the graph with the partner and talk id given at module construction.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract
import com.brirelor.wakiex.presentation.mvp.presenter.talk.TalkRatingPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class TalkRatingModule(private val partner: User?,
                       private val talkId: String) {

    @Provides
    internal fun provideTalkRatingPresenter(getTalkComplaintReasonsUseCase: GetTalkComplaintReasonsUseCase,
                                             rateTalkUseCase: RateTalkUseCase,
                                             navigationManager: INavigationManager): TalkRatingContract.ITalkRatingPresenter {

        return TalkRatingPresenter(
                getTalkComplaintReasonsUseCase,
                rateTalkUseCase,
                navigationManager,
                partner,
                talkId
        )

    }
}
