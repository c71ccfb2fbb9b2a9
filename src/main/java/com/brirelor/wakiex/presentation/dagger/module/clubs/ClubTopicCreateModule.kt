/*
 * Builds the presenter for creating a topic inside one club. The club is fixed when the module is
 * constructed. The JSON serializer, paid-feature manager, mention lookups, local profile, topic
 * and poll creation use cases and the author-update event use case all come from the caller. Each
 * call to the provider returns a fresh presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract.IClubTopicCreatePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubTopicCreatePresenter

class ClubTopicCreateModule(
        private val club: ClubItem
) {

    /**
     * Returns the IClubTopicCreatePresenter contract rather than the concrete class, so the caller
     * depends only on the interface and not on ClubTopicCreatePresenter itself.
     */
    fun provideClubTopicCreatePresenter(
            gson: Gson,
            paidFeaturesManager: IPaidFeaturesManager,
            getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
            findUserMentionsUseCase: FindUserMentionsUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            createCustomTopicUseCase: CreateCustomTopicUseCase,
            createPollAttachmentUseCase: CreatePollAttachmentUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase
    ): IClubTopicCreatePresenter {
        // Arguments follow the presenter constructor's order. The module's club is appended last,
        // after the eight caller-supplied dependencies, so adding a dependency means inserting it
        // before club in both places.
        return ClubTopicCreatePresenter(
                gson,
                paidFeaturesManager,
                getLocalUserMentionsUseCase,
                findUserMentionsUseCase,
                getLocalProfileUseCase,
                createCustomTopicUseCase,
                createPollAttachmentUseCase,
                getAuthorUpdatedEventsUseCase,
                club
        )
    }

}
