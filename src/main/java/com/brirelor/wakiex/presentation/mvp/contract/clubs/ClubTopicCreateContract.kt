package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubTopicCreateContract {

    interface IClubTopicCreateView {
        fun init(name: String, author: Profile, language: Language, isPublic: Boolean)
        fun showProgress(show: Boolean)
        fun finish()
        fun openTopicScreen(topic: Topic)
    }

    interface IClubTopicCreatePresenter : IMvpPresenter<IClubTopicCreateView> {
        /**
         * Receives the whole current text each time; create() takes no argument, so the presenter
         * must keep this text itself.
         */
        fun inputTextChanged(text: String)
        fun create()
    }

}
