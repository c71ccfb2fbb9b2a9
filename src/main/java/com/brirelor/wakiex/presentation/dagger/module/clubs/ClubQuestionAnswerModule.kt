/*
 * Builds the club question-and-answer presenter from a club lookup use case and a request-sending
 * use case supplied by the caller, together with the ClubItem fixed at construction.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.IClubQuestionAnswerPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubQuestionAnswerPresenter

class ClubQuestionAnswerModule(
        private val club: ClubItem
) {

    fun provideClubQuestionPresenter(
            getClubUseCase: GetClubUseCase,
            sendClubRequestUseCase: SendClubRequestUseCase
    ): IClubQuestionAnswerPresenter {
        // Arguments are positional: the lookup use case, then the request use case, then the
        // stored club. A new presenter is made on every call.
        return ClubQuestionAnswerPresenter(
                getClubUseCase,
                sendClubRequestUseCase,
                club
        )
    }

}
