/*
 * Builds the post-talk rating presenter, which also takes gift listing and gift sending use cases,
 * analytics, navigation, preferences and the paid features manager from the graph. The
 * talk-specific inputs, an optional partner, the talk id and whether skipping is allowed, are set
 * once in the module constructor and forwarded on each provision.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListAfterTalkUseCase
import com.brirelor.wakiex.domain.interactor.pay.SendGiftAfterTalkUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRateContract.ITalkRatePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.talk.TalkRatePresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class TalkRateModule (
        private val partner: User?,
        private val talkId: String,
        private val isSkipAvailable: Boolean
) {

    /**
     * No scope annotation, so each request builds a new presenter, and all of them share this
     * module's partner, talkId and isSkipAvailable.
     */
    @Provides
    fun provideTalkRatePresenter(
            getGiftListAfterTalkUseCase: GetGiftListAfterTalkUseCase,
            getTalkComplaintReasonsUseCase: GetTalkComplaintReasonsUseCase,
            rateTalkUseCase: RateTalkUseCase,
            sendGiftAfterTalkUseCase: SendGiftAfterTalkUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            navigationManager: INavigationManager,
            appPreferences: AppPreferences,
            paidFeaturesManager: IPaidFeaturesManager
    ): ITalkRatePresenter {
        // The eight injected dependencies come first, then the three captured values, in the
        // positional order the presenter constructor expects.
        return TalkRatePresenter(
                getGiftListAfterTalkUseCase,
                getTalkComplaintReasonsUseCase,
                rateTalkUseCase,
                sendGiftAfterTalkUseCase,
                sendAnalyticsUseCase,
                navigationManager,
                appPreferences,
                paidFeaturesManager,
                partner,
                talkId,
                isSkipAvailable
        )
    }
}
