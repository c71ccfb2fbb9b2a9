/*
 * Contract for composing a topic inside a club, with an optional poll and user mentions. Text
 * edits, mention search strings, poll actions and back presses go to the presenter. It answers
 * through the view with progress, the opened topic or edit-poll screen, mention lists, poll status
 * and a discard-changes dialog.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubTopicCreateContract {

    interface IClubTopicCreateView {
        fun init(name: CharSequence, author: Profile, language: Language, isPublic: Boolean)
        fun showProgress(show: Boolean)
        fun finish()
        fun openTopicScreen(topic: Topic)
        /**
         * Both arguments are nullable, so the edit-poll screen can be opened without an existing
         * question or options.
         */
        fun openEditPollScreen(question: String?, options: List<String>?)
        fun pollInfoUpdated(isSet: Boolean, question: String?)
        fun setCoreMentions(mentions: List<User>)
        /**
         * The search string is passed back with the results, so the view gets the query together
         * with the mentions found for it.
         */
        fun setFoundMentions(mentions: List<User>, searchString: String)
        fun updateMentionUser(json: JsonObject, gson: Gson)
        /**
         * The view only holds the onPositive callback, and the presenter's follow-up action runs
         * when the view invokes it.
         */
        fun showDiscardChangesDialog(onPositive: () -> Unit)
    }

    interface IClubTopicCreatePresenter : IMvpPresenter<IClubTopicCreateView> {
        fun inputTextChanged(text: CharSequence)
        fun create()
        /**
         * The search string is nullable here, while setFoundMentions always returns a non-null
         * one.
         */
        fun onMentionSearchStringChanged(searchString: String?)
        fun pollClicked()
        fun pollDeleteClicked()
        fun pollCreated(question: String, options: List<String>)
        fun onBackPressed()
    }

}
