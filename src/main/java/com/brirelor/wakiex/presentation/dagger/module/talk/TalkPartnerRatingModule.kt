/*
 * Supplies the presenter for rating a talk partner. It combines the rating, complaint reasons,
 * profile and navigation dependencies from the graph with the partner, talk id and skip flag
 * captured when the module is built.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract.ITalkPartnerRatingPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.talk.TalkPartnerRatingPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class TalkPartnerRatingModule(
        private val partner: User,
        private val talkId: String,
        private val isSkipAvailable: Boolean
) {

    @Provides
    fun provideTalkPartnerRatingPresenter(
            rateTalkUseCase: RateTalkUseCase,
            getTalkComplaintReasonsUseCase: GetTalkComplaintReasonsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            navigationManager: INavigationManager
    ) : ITalkPartnerRatingPresenter {
        // The three captured values are appended after the four injected dependencies, matching
        // the presenter constructor's positional order.
        return TalkPartnerRatingPresenter(
                rateTalkUseCase,
                getTalkComplaintReasonsUseCase,
                getLocalProfileUseCase,
                navigationManager,
                partner,
                talkId,
                isSkipAvailable
        )
    }
}
