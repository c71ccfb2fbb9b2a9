package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import java.util.concurrent.TimeUnit
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.Subject

class TopicPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val findUserMentionsUseCase: FindUserMentionsUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
        private val getTopicParticipantsUpdatedEventsUseCase: GetTopicParticipantsUpdatedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val topicId: String,
        private val screenKey: String
) : MvpPresenter<TopicContract.ITopicView>(), TopicContract.ITopicPresenter {

    private var topic: Topic? = null
    private var topicParticipants: EntityList<TopicParticipant>? = null

    private val topicComments = mutableListOf<TopicComment>()
    private val waitingModReactions = mutableListOf<TopicCommentNeedModReaction>()
    private val commentsOnScreen = mutableSetOf<String>()

    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0

    private var paidFeaturesSubscription: Subscription? = null

    private var loadTopicInProgress = false
    private var loadTopicError = false
    private var updateCommentsInProgress = false
    private var updateCommentsError = false
    private var profileNotLoaded = false
    private var returnCommentId: String? = null
    private var blinkCommentId: String? = null
    private var updatingBlockerVisible = false

    private var firstStart = true

    private var mentionsSearchStringSubscription: Subscription? = null
    private val mentionsSearchStringPublishSubject: Subject<String, String> = PublishSubject.create()
    private var localUserMentions = listOf<User>()

    private var profile: Profile? = null
    private var takeoffStatus: TakeoffStatus? = null

    private fun blinkCommentIfNeeded() {
        // A local copy lets the nullable property be smart-cast.
        val blinkCommentId = blinkCommentId
        if (blinkCommentId != null) {
            val index = topicComments.indexOfFirst { blinkCommentId == it.id }
            if (index >= 0) {
                getView()?.blinkComment(index)
            }

            // Cleared whether or not the comment was found, so each requested blink is tried at
            // most once.
            this.blinkCommentId = null
        }
    }

    private fun scrollToCommentAndBlink(blinkCommentId: String?, returnCommentId: String?) {
        this.blinkCommentId = blinkCommentId
        if (blinkCommentId != null) {
            // A visible comment blinks at once. A loaded comment is scrolled to. An unloaded
            // comment triggers a blocking reload around it.
            if (!commentsOnScreen.contains(blinkCommentId)) {
                val index = topicComments.indexOfFirst { it.id == blinkCommentId }
                if (index >= 0) {
                    getView()?.smoothScrollToItem(index)
                } else {
                    changeBlockerLoaderVisibility(true)
                    updateComments(blinkCommentId)
                }
            } else {
                blinkCommentIfNeeded()
            }
        }

        // The return point is kept unless the target comment is already visible
        if (returnCommentId == null || !commentsOnScreen.contains(blinkCommentId)) {
            this.returnCommentId = returnCommentId
        }
    }

    override fun onViewAttached() {
        // Subscriptions and screen registration happen only on the first attach. Later attaches
        // only restore the view from the stored state.
        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy(
                    onSuccess = { profile ->
                        if (profile != null) {
                            this.profile = profile
                        } else {
                            profileNotLoaded = true
                            getView()?.openSplashScreen()
                            getView()?.finish()
                        }
                    } )

            // Further setup is skipped once the profile callback has flagged a missing profile and
            // sent the user to the splash screen.
            if (!profileNotLoaded) {
                getLocalTakeoffStatusUseCase.executeBy(
                        onSuccess = { takeoffStatus = it!! }
                )

                paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                        .subscribe {
                            changeModButtons()
                        }

                // Registers this screen under screenKey with the route "topic.<topicId>".
                navigationManager.addScreen(screenKey, screenKey, "topic.$topicId")

                getTopicParticipantsUpdatedEventsUseCase.init(topicId)
                getTopicParticipantsUpdatedEventsUseCase.executeBy(
                        onSuccess = { event ->
                            if (event != null) {
                                val participants = topicParticipants?.items
                                participants?.forEach {
                                    if (it?.user?.id == event.user.id) {
                                        getView()?.changeParticipants(topicParticipants)
                                        CrashlyticsUtils.log("Topic comments: onViewAttached first start getTopicParticipantsUpdatedEventsUseCase ")
                                        return@forEach
                                    }
                                }

                            }
                        }
                )

                // Any profile update re-renders the current topic, if one is loaded.
                getProfileUpdatedEventsUseCase.executeBy(
                        onSuccess = {
                            topic?.let {
                                setTopic(it)
                            }
                        }
                )

                getFaveSuggestedEventsUseCase.executeBy(
                        onSuccess = { getView()?.showSuggestedFaveView(it) }
                )

                loadLocalUserMentions()
                // A topic already held is rendered at once, and otherwise a loader is shown.
                // Either way getTopicById runs next to fetch it.
                topic.let {
                    if (it == null) {
                        getView()?.onTopicLoadInProgress()
                    } else {
                        setTopic(it)
                        getView()?.changeParticipants(topicParticipants)
                        CrashlyticsUtils.log("Topic comments: onViewAttached first start changeParticipants()")
                    }
                }

                getTopicById(topicId)
                // Search runs only after 500 ms without new input, so fast typing sends one
                // request rather than one per keystroke.
                mentionsSearchStringSubscription = mentionsSearchStringPublishSubject.debounce(500L, TimeUnit.MILLISECONDS)
                        .subscribe(
                                { string: String? ->
                                    findUserMentionsUseCase.unsubscribe()
                                    if (string != null) {
                                        // Ids of local mentions are passed along with the query
                                        // string.
                                        findUserMentionsUseCase.init(string, localUserMentions.map { it.id })
                                        // A failed search shows an empty list for the same query
                                        // rather than leaving old results.
                                        findUserMentionsUseCase.executeBy(
                                                onSuccess = { mentions ->
                                                    getView()?.showUserMentions(string, mentions.items)
                                                },
                                                onError = {
                                                    getView()?.showUserMentions(string, emptyList())
                                                }
                                        )
                                    }
                                })
            }
        } else {
            loadLocalUserMentions()

            topic.let {
                if (it != null) {
                    setTopic(it)
                    getView()?.changeParticipants(topicParticipants)
                    CrashlyticsUtils.log("Topic comments: onViewAttached not first start changeParticipants()")
                }
            }

            // On re-attach only one state is restored, in this priority: topic loading, topic
            // error, comment update (with its stored blocker visibility), comment update error,
            // then the empty state.
            if (loadTopicInProgress) {
                getView()?.onTopicLoadInProgress()
            } else if (loadTopicError) {
                getView()?.onTopicLoadError(null)
            } else if (updateCommentsInProgress) {
                changeBlockerLoaderVisibility(updatingBlockerVisible)
            } else if (updateCommentsError) {
                handleErrorState()
            } else {
                handleEmptyState()
            }
        }
    }

    /** NEED MODERATIONS MODE **/

    private fun onTopicCommentNeedModReactionCreated(reaction: TopicCommentNeedModReaction) {
        // Reactions for other topics are dropped.
        if (reaction.topicId == topicId) {
            // A reaction already in the list is ignored, so repeated events never add duplicates.
            val reactionFound = waitingModReactions.find { it.id == reaction.id } != null
            if (reactionFound) return

            // Keeps waitingModReactions ordered newest first by inserting before the first older
            // entry, or appending if none is older. Example: created [10:05, 10:01] plus 10:03
            // gives prevIndex 1 and [10:05, 10:03, 10:01].
            val prevIndex = waitingModReactions.indexOfFirst { it.created.before(reaction.created) }
            if (prevIndex < 0) {
                waitingModReactions.add(reaction)
            } else {
                waitingModReactions.add(prevIndex, reaction)
            }
            changePrevButtonVisibility(false)
            // Navigation buttons are recomputed after every change to waitingModReactions.
            changeModButtons()
        }
    }
    
    /**
     * Unknown ids are ignored. Otherwise the reaction is removed and the mod buttons are
     * recomputed.
     */
    private fun onTopicCommentNeedModReactionRemoved(reactionId: String) {
        val reactionIndex = waitingModReactions.indexOfFirst { it.id == reactionId }
        if (reactionIndex < 0) return

        waitingModReactions.removeAt(reactionIndex)
        changePrevButtonVisibility(false)
        changeModButtons()
    }

    override fun onPrevNeedModReactionClick() {
        // Requires topicComments to contain firstVisiblePosition. Because the list is newest
        // first, find returns the newest reaction older than the top visible comment, which is the
        // nearest one above.
        val prevReaction = waitingModReactions.find { it.created.before(topicComments[firstVisiblePosition].created) }
        // The reaction id is looked up among comment ids.
        val prevReactionCommentId = prevReaction?.id
        if (prevReactionCommentId != null) {
            val index = topicComments.indexOfFirst { it.id == prevReactionCommentId }
            if (index >= 0) {
                getView()?.smoothScrollToItem(index)
            } else {
                // The target is not in the loaded comments, so the screen is blocked while
                // comments are reloaded around that id.
                changeBlockerLoaderVisibility(true)
                updateComments(prevReactionCommentId)
            }
        }
    }

    override fun onNextNeedModReactionClick() {
        // findLast on the newest-first list returns the oldest reaction newer than the bottom
        // visible comment, which is the nearest one below. This requires topicComments to contain
        // lastVisiblePosition.
        val nextReaction = waitingModReactions.findLast { it.created.after(topicComments[lastVisiblePosition].created) }
        val nextReactionCommentId = nextReaction?.id
        if (nextReactionCommentId != null) {
            val index = topicComments.indexOfFirst { it.id == nextReactionCommentId }
            if (index >= 0) {
                getView()?.smoothScrollToItem(index)
            } else {
                changeBlockerLoaderVisibility(true)
                updateComments(nextReactionCommentId)
            }
        }
    }

    /** VIEW ACTIONS **/

    override fun retryLoadTopic() {
        getView()?.onTopicLoadInProgress()
        getTopicById(topicId)
    }

    /**
     * Does nothing until a topic with a club is loaded.
     */
    override fun openClubClicked() {
        val club = topic?.club
        if (club != null) {
            getView()?.openClubScreen(club)
        }
    }
}
