/*
 * Edits a topic's title text, with user mentions, and saves it back through the update use case
 * while leaving the topic's other settings as they are. The first attach decodes the title links
 * into editable text, loads the local profile and local mentions, and wires a debounced mention
 * search; later attaches only restore the progress indicator. Every attach then calls initView
 * with the current text, so typed edits held in inputText survive view re-creation. Saving is
 * guarded by a flag that also drives the progress display, and onDestroy cancels the search, event
 * and screen registrations.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract.ITopicEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract.ITopicEditView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import java.util.concurrent.TimeUnit
import rx.Subscription
import rx.subjects.PublishSubject

class TopicEditPresenter(private val gson: Gson,
                         private val navigationManager: INavigationManager,
                         private val getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
                         private val findUserMentionsUseCase: FindUserMentionsUseCase,
                         private val getLocalProfileUseCase: GetLocalProfileUseCase,
                         private val updateTopicUseCase: UpdateTopicUseCase,
                         private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
                         private val topic: Topic) : MvpPresenter<ITopicEditView>(), ITopicEditPresenter {

    /**
     * Holds the current editable text: the decoded title at first, then whatever inputTextChanged
     * reports; save encodes it back into link form.
     */
    private var inputText: CharSequence = ""
    /**
     * Assigned in the local profile use case's onNext and passed to the view by initView.
     */
    private lateinit var profile: Profile
    private var firstStart = true
    private var saving = false
    private val screenKey = StringGenerator(12).nextString()

    // FILL IN THE MENTIONS
    private var mentionsSearchStringSubscription: Subscription? = null
    /**
     * Filled by loadLocalMentions; its user ids go along with each mention search query.
     */
    private var localUserMentions: List<User> = listOf()
    private val mentionsSearchStringPublishSubject: PublishSubject<String>
    init { mentionsSearchStringPublishSubject = PublishSubject.create() }

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // The stored title has links in encoded form; decoding here and encoding in save keeps
            // the two forms in step.
            inputText = LinkTextFormatter.decodeLinks(topic.title!!)

            getLocalProfileUseCase.executeBy(
                    onNext = { profile = it!! }
            )

            navigationManager.addScreen(screenKey, screenKey, "edit_topic")

            loadLocalMentions()

            // MENTION SUGGESTIONS
            mentionsSearchStringSubscription = mentionsSearchStringPublishSubject
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .subscribe { s ->
                        findUserMentionsUseCase.unsubscribe()

                        // The 500 ms debounce means that typing "a", "ab", "abc" within that time
                        // gives one search for "abc"; the previous search was already
                        // unsubscribed, and a null string stops here without starting a new one.
                        if (s != null) {
                            // Collects the ids of the local mentions into a list sized to match,
                            // for example three local users give three ids.
                            val ids = localUserMentions.mapTo(ArrayList(localUserMentions.size), { it.id })
                            findUserMentionsUseCase.init(s, ids)
                            findUserMentionsUseCase.executeBy(
                                onNext = { users -> view?.setFoundMentions(users, s) },
                                onError = { view?.setFoundMentions(listOf(), s) }
                            )
                        }
                    }

            // Each author update event is handed to the view with the Gson instance so it can
            // refresh a mention user.
            getAuthorUpdatedEventsUseCase.executeBy(onNext = { event ->
                view?.updateMentionUser(event.jsonObject, gson)
            })
        } else {
            // On a re-attach only the progress state is restored, since the subscriptions from the
            // first attach are still live.
            showOrHideProgress()
        }

        // Runs on every attach so a new view instance gets the title, current text and profile
        // again.
        initView()
    }

    override fun onDestroy() {
        findUserMentionsUseCase.unsubscribe()
        mentionsSearchStringSubscription?.unsubscribe()

        getAuthorUpdatedEventsUseCase.unsubscribe()
        navigationManager.removeScreen(screenKey)
    }

    override fun save() {
        // Ignores repeated save taps while an update is running.
        if (saving) return

        setSaving(true)
        val topicId = topic.id
        // allowComment and voiceMode are taken unchanged from the topic, so only the text is
        // edited.
        updateTopicUseCase.init(topicId, topic.allowComment!!, topic.voiceMode!!, LinkTextFormatter.encodeLinks(inputText))
        // The screen closes only on completion; on error saving is cleared so the user can retry,
        // with no message shown here.
        updateTopicUseCase.executeBy(
                onNext = { },
                onCompleted = {
                    setSaving(false)
                    view?.finish()
                },
                onError = {
                    setSaving(false)
                })
    }

    override fun inputTextChanged(text: CharSequence) {
        inputText = text
    }

    override fun onMentionSearchStringChanged(s: String?) {
        // Each value, null included, goes into the debounced subject that the first attach
        // subscribed to.
        mentionsSearchStringPublishSubject.onNext(s)
    }

    private fun initView() {
        view?.init(topic.title!!, inputText, profile, topic.language!!, false)
    }

    //region Saving state
    private fun setSaving(saving: Boolean) {
        // The flag is set before the progress is shown so that a view attached later gets the same
        // state through showOrHideProgress.
        this.saving = saving
        showOrHideProgress()
    }

    private fun showOrHideProgress() {
        view?.showProgress(saving)
    }
    // endregion

    // region Users
    private fun loadLocalMentions() {
        // Stores the mentions for later search queries and also hands them to the view as its core
        // mention list.
        getLocalUserMentionsUseCase.executeBy(onNext = { mentions ->
            localUserMentions = mentions
            view?.setCoreMentions(mentions)
        })
    }
    // endregion
}
