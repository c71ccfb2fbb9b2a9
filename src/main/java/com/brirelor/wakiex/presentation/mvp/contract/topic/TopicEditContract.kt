/*
 * Covers editing an existing topic. The view is initialized with its id, current text, profile,
 * language and privacy flag, and shows progress and mention suggestions. The presenter takes text
 * changes, mention searches and save.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface TopicEditContract {

    interface ITopicEditPresenter : IMvpPresenter<ITopicEditView> {
        fun save()
        fun inputTextChanged(text: CharSequence)
        fun onMentionSearchStringChanged(search: String?)
    }

    interface ITopicEditView {
        fun init(id: String, text: CharSequence, profile: Profile, language: Language, isProfilePrivate: Boolean)
        fun showProgress(isVisible: Boolean)
        fun setCoreMentions(mentions: List<User>)
        fun setFoundMentions(mentions: List<User>, search: String?)
        fun updateMentionUser(json: JsonObject, gson: Gson)
        fun finish()
    }
}
