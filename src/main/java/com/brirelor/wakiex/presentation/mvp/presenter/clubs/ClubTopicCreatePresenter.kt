/*
 * Backs the screen for writing a new topic in a club, optionally carrying a poll. The first attach
 * loads the local profile and local mentions, debounces mention search strings through a subject
 * into a search use case, forwards author-update events to the view and follows paid features;
 * later attaches only restore progress and poll state. create() first builds a poll attachment
 * when polls are enabled and a question exists, then passes its id into topic creation. The
 * updating flag blocks repeat submissions until either step finishes.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract.IClubTopicCreatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract.IClubTopicCreateView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.Subject
import java.util.concurrent.TimeUnit

class ClubTopicCreatePresenter(

    private val gson: Gson,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
    private val findUserMentionsUseCase: FindUserMentionsUseCase,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val createCustomTopicUseCase: CreateCustomTopicUseCase,
    private val createPollAttachmentUseCase: CreatePollAttachmentUseCase,
    private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,

    private val club: ClubItem

) : MvpPresenter<IClubTopicCreateView>(), IClubTopicCreatePresenter {

    /**
     * Filled asynchronously by the profile use case; initView and createCustomTopic read it, so it
     * must have arrived before either runs.
     */
    private lateinit var profile: Profile
    /**
     * Set only by onNewPaidFeatures; the re-attach branch and create read it and need at least one
     * non-null emission first.
     */
    private lateinit var paidFeatures: PaidFeatures
    private var mentionsSearchStringSubscription: Subscription? = null
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Carries raw search strings, including null, into the debounced pipeline built on first
     * attach.
     */
    private val mentionsSearchStringPublishSubject: Subject<String, String> = PublishSubject.create<String>()
    private var inputText: CharSequence = ""
    private var localUserMentions = emptyList<User>()
    /**
     * True while a poll or topic request is in flight; it guards create against double taps and
     * drives the progress indicator.
     */
    private var updating = false
    /**
     * A non-null question means a poll draft exists, and pollCreated always sets it together with
     * pollOptions.
     */
    private var pollQuestion: String? = null
    private var pollOptions: List<String>? = null
    private var firstStart = true

    private fun setUpdating(updating: Boolean) {
        this.updating = updating
        showOrHideProgress()
    }

    override fun onViewAttached() {
        // Subscriptions are created once for the presenter's life; later attaches skip them and
        // only re-render existing state.
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy(onNext = { profile = it })

            loadLocalMentions()
            // Typing "a", "ab" and "abc" within 500 ms produces a single search for "abc".
            mentionsSearchStringSubscription = mentionsSearchStringPublishSubject
                    .debounce(REQUEST_DEBOUNCE_DURATION_MS, TimeUnit.MILLISECONDS)
                    .subscribe { searchString ->
                        findUserMentionsUseCase.unsubscribe()
                        // A null string cancels the running search (unsubscribed just above)
                        // without starting a new one.
                        if (searchString != null) {
                            findUserMentionsUseCase.init(searchString, localUserMentions.map { it.id })
                            // On error the view gets an empty list for that string, so stale
                            // results are cleared.
                            findUserMentionsUseCase.executeBy(
                                    onNext = { view?.setFoundMentions(it, searchString) },
                                    onError = { view?.setFoundMentions(listOf(), searchString) }
                            )
                        }
                    }

            getAuthorUpdatedEventsUseCase.executeBy(onNext = { preEvent ->
                view?.updateMentionUser(preEvent.jsonObject, gson)
            })

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe { features -> onNewPaidFeatures(features) }

        } else {
            showOrHideProgress()
            // Reapplies the poll state that the view may have lost while detached.
            view?.pollInfoUpdated(paidFeatures.polls.status != PaidFeatureStatus.DISABLED, pollQuestion)
        }

        // Runs on every attach, including the first.
        initView()
    }

    override fun onDestroy() {
        findUserMentionsUseCase.unsubscribe()
        mentionsSearchStringSubscription?.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun create() {
        // Ignores repeated calls while a request is pending.
        if (updating) return
        setUpdating(true)

        val pollQuestion = this.pollQuestion
        // Only the exact ENABLED status attaches the poll; other non-DISABLED statuses still show
        // the poll UI, but the topic is then created without it.
        if (paidFeatures.polls.status == PaidFeatureStatus.ENABLED && pollQuestion != null) {
            createPollAttachmentUseCase.init(pollQuestion, pollOptions!!)
            createPollAttachmentUseCase.executeBy(
                    onNext = { createCustomTopic(listOf(it.id)) },
                    onError = { setUpdating(false) })
        } else {
            createCustomTopic(null)
        }
    }

    override fun inputTextChanged(text: CharSequence) {
        inputText = text
    }

    override fun onMentionSearchStringChanged(searchString: String?) {
        mentionsSearchStringPublishSubject.onNext(searchString)
    }

    override fun pollClicked() {
        view?.openEditPollScreen(pollQuestion, pollOptions)
    }

    override fun pollDeleteClicked() {
        // The poll is cleared only if the user confirms the dialog.
        view?.showDiscardChangesDialog {
            pollQuestion = null
            pollOptions = null
            // Passes true as the enabled flag here, whatever the current paid-feature status.
            view?.pollInfoUpdated(true, pollQuestion)
        }
    }

    override fun pollCreated(question: String, options: List<String>) {
        pollQuestion = question
        pollOptions = options
        view?.pollInfoUpdated(true, pollQuestion)
    }

    override fun onBackPressed() {
        // Closes at once when there is no poll draft; otherwise the user must confirm discarding
        // it.
        if (pollQuestion == null) {
            view?.finish()
        } else {
            view?.showDiscardChangesDialog { view?.finish() }
        }
    }


    //region ----- Private part
    private fun initView() {
        view?.init(inputText, profile, club.language, club.isPrivate)
    }

    private fun showOrHideProgress() {
        view?.showProgress(updating)
    }

    private fun loadLocalMentions() {
        getLocalUserMentionsUseCase.executeBy(onNext = {
            localUserMentions = it
            view?.setCoreMentions(localUserMentions)
        })
    }

    private fun createCustomTopic(attachmentIds: List<String>?) {
        // Logged before the request is sent, so the event is recorded even when creation fails.
        BrirelorAnalytics.logTopicCreatedEvent(false)

        val inputText = LinkTextFormatter.encodeLinks(inputText)
        val languageCode = club.language.code
        val clubId = club.id

        // The !! on settings throws if the profile has no settings; attachmentIds is null when no
        // poll was made.
        createCustomTopicUseCase.init(
                inputText,
                languageCode,
                false,
                false,
                clubId,
                profile.settings!!.defaultTopicVoiceMode,
                attachmentIds
        )

        // Success clears the progress, opens the new topic and closes this screen.
        createCustomTopicUseCase.executeBy(
                onNext = {
                    setUpdating(false)

                    view?.openTopicScreen(it)
                    view?.finish()
                },
                onError = { setUpdating(false) }
        )
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are ignored, keeping the previous features.
        if (paidFeatures != null) {
            this.paidFeatures = paidFeatures
            view?.pollInfoUpdated(paidFeatures.polls.status != PaidFeatureStatus.DISABLED, pollQuestion)
        }
    }

    //endregion

    companion object {
        /**
         * Quiet period before a mention search is sent.
         */
        private const val REQUEST_DEBOUNCE_DURATION_MS: Long = 500
    }

}
