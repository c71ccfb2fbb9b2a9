package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class TopicPresenter(
    private val getTopicUseCase: GetTopicUseCase,
    private val likeEntityUseCase: LikeEntityUseCase,
    private val unlikeEntityUseCase: UnlikeEntityUseCase,
    private val getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
    private val sendGiverRequestUseCase: SendGiverRequestUseCase,
    private val gson: Gson,
    private val topicId: String
) : MvpPresenter<ITopicView>(), ITopicPresenter {

    private var topic: Topic? = null
    private var isResumed = false

    private val topicComments: MutableList<TopicComment> = ArrayList()
    private val freshTopicComments: MutableList<TopicComment> = ArrayList()
    private var topicParticipants: EntityList<TopicParticipant>? = null

    private var paidFeatures: PaidFeatures? = null
    private lateinit var takeoffStatus: TakeoffStatus
    private var shouldShowPayPopup = false

    private var loadTopicError = false
    private var loadTopicInProgress = false

    private var moreCount = 0

    private var localUserMentions: List<User> = emptyList()

    fun onCommentRemoved(commentId: String) {
        onCommentRemoved(commentId, topicComments, true)

        // The fresh list is only touched while moreCount is positive; otherwise it is left as is.
        if (moreCount > 0) {
            onCommentRemoved(commentId, freshTopicComments, false)
        }

        onTopicCommentNeedModReactionRemoved(commentId)
    }

    /**
     * Updates the comment whose id matches and also every comment quoting it. When visibleComments
     * is false the list is kept current without notifying the view, since its indices are not on
     * screen.
     */
    private fun onCommentChanged(jsonObject: JsonObject, list: MutableList<TopicComment>, visibleComments: Boolean) {
        val updatingCommentId =
            jsonObject.getId() ?: return

        var index = 0
        val size = list.size
        while (index < size) {
            val comment = list[index]
            if (comment.isValid() && comment.id == updatingCommentId) {
                comment.update(jsonObject, gson)
                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentChanged itemChanged($index)")
                }
                // Stops at the first direct match, so later comments quoting it are not scanned.
                // Quote matches above keep the loop going because several comments may quote the
                // same one.
                break
            }
            // check quote changes
            if (comment.quote?.id == updatingCommentId) {
                comment.quote!!.update(jsonObject, gson)
                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentChanged itemChanged($index)")
                }
            }
            index++
        }
    }

    fun onCommentChanged(jsonObject: JsonObject) {
        onCommentChanged(jsonObject, topicComments, true)

        if (moreCount > 0) {
            onCommentChanged(jsonObject, freshTopicComments, false)
        }
    }

    private fun onCommentLimited(event: TopicCommentLimitedEvent, commentList: MutableList<TopicComment>, visibleComments: Boolean) {
        var index = 0
        val size = commentList.size

        while (index < size) {
            val comment = commentList[index]
            // Destructuring takes the sixth component as the author and the ninth as the
            // complaints; the author must be non-null or this throws.
            val (_, _, _, _, _, commentAuthor, _, _, commentComplaints) = comment

            if (commentAuthor!!.id == event.userId && commentComplaints != null) {
                // Keeps complaint text that is already present and only fills in the event text
                // when there is none.
                if (commentComplaints.text == null) {
                    commentComplaints.text = event.text
                }
                commentComplaints.hiddenByOwner = true
                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentLimited itemChanged($index)")
                }
            }
            index++
        }
    }

    fun onCommentLimited(event: TopicCommentLimitedEvent) {
        val topicId = topic?.id
        // Ignores events that arrive before the topic loads or that belong to another topic.
        if (topic == null || topicId != event.topicId) return

        onCommentLimited(event, topicComments, true)

        if (moreCount > 0) {
            onCommentLimited(event, freshTopicComments, false)
        }
    }

    private fun onCommentUnlimited(event: TopicCommentLimitedEvent, commentList: MutableList<TopicComment>, visibleComments: Boolean) {
        var index = 0
        val size = commentList.size

        while (index < size) {
            val comment = commentList[index]
            val (_, _, _, _, _, commentAuthor, _, _, commentComplaints) = comment

            if (commentAuthor!!.id == event.userId && commentComplaints != null) {
                // Clears the text only when the comment is neither hidden nor flagged by
                // complaints, so text set by onCommentLimited is dropped while complaint text
                // stays.
                if (!commentComplaints.isHidden && !commentComplaints.isSet) {
                    commentComplaints.text = null
                }
                commentComplaints.hiddenByOwner = false

                if (visibleComments) {
                    view?.itemChanged(index)
                    CrashlyticsUtils.log("Topic comments: onCommentUnlimited itemChanged($index)")
                }
            }
            index++
        }
    }

    fun onCommentUnlimited(event: TopicCommentLimitedEvent) {
        val topicId = topic?.id
        if (topic == null || topicId != event.topicId) return

        onCommentUnlimited(event, topicComments, true)

        if (moreCount > 0) {
            onCommentUnlimited(event, freshTopicComments, false)
        }
    }

    fun onUserClubRemovedEvent(userClubId: String) {
        // A null topic, club or userClub gives a null id, which never equals the non-null
        // userClubId, so the method returns.
        if (topic?.club?.userClub?.id != userClubId) return

        topic?.club?.userClub = null
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    fun onUserClubUpdatedEvent(jsonObject: JsonObject) {
        if (topic?.club?.userClub?.id != jsonObject.getId()) return

        topic?.club?.userClub?.update(jsonObject, gson)
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    fun onUserClubCreatedEvent(userClub: UserClub) {
        if (topic?.club?.id != userClub.clubId) return

        topic?.club?.userClub = userClub
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    fun onClubItemUpdatedEvent(jsonObject: JsonObject) {
        if (topic?.club?.id != jsonObject.getId()) return

        topic?.club?.update(jsonObject, gson)
        topic?.let {
            view?.updateBottomActionsView(it)
            view?.onTopicChanged()
        }
    }

    fun onTopicParticipantsUpdatedEvent(event: TopicParticipantsUpdatedEvent) {
        // Stored even before the topic loads; getTopicById's success path pushes it to the view
        // later.
        topicParticipants = event.toEntityList()

        if (topic != null) {
            view?.changeParticipants(topicParticipants)
            CrashlyticsUtils.log("Topic comments: onTopicParticipantsUpdatedEvent changeParticipants()")
        }
    }

    private fun insertComment(comment: TopicComment): Int {
        // Always appends, so the returned index is the old size, e.g. 3 for a list of 3.
        val index = topicComments.size
        topicComments.add(index, comment)
        return index
    }

    private fun insertFreshComment(comment: TopicComment) {
        // With no fresh comments held, the new comment is not kept here.
        if (freshTopicComments.isEmpty()) return
        freshTopicComments.add(freshTopicComments.size, comment)
    }

    private fun getTopicById(topicId: String) {
        // Loading and error flags track only the first load. Later refreshes update the existing
        // topic in place, and their errors are dropped.
        if (topic == null) {
            loadTopicInProgress = true
            loadTopicError = false
        }

        getTopicUseCase.init(topicId)
        getTopicUseCase.executeBy(
            { updatedTopic ->
                if (topic == null) {
                    setTopic(updatedTopic)
                    loadTopicInProgress = false
                } else {
                    topic!!.update(updatedTopic)
                    view?.onTopicChanged()
                    CrashlyticsUtils.log("Topic comments: getTopicById onNext onTopicChanged()")
                }
                view?.changeParticipants(topicParticipants)
                CrashlyticsUtils.log("Topic comments: getTopicById onNext changeParticipants()")
            },
            { error ->
                if (topic == null) {
                    loadTopicInProgress = false
                    loadTopicError = true

                    // Only an "id_not_found" API error passes its message to the view; any other
                    // failure reports null.
                    val errorMessage = if (error is ApiErrorException && error.apiError.error == "id_not_found") {
                        error.apiError.message
                    } else {
                        null
                    }

                    view?.onTopicLoadError(errorMessage)
                }
            }
        )
    }

    private fun likeComment(commentId: String, reaction: ReactionType?) {
        likeEntityUseCase.init(commentId, MarkContentType.TOPIC_COMMENT, reaction)
        // The result and any error are ignored.
        likeEntityUseCase.executeBy({}, {})
    }

    private fun unlikeComment(commentId: String) {
        unlikeEntityUseCase.init(commentId, MarkContentType.TOPIC_COMMENT)
        unlikeEntityUseCase.executeBy({}, {})
    }

    private fun likeTopic(topicId: String, reaction: ReactionType?) {
        likeEntityUseCase.init(topicId, MarkContentType.TOPIC, reaction)
        likeEntityUseCase.executeBy({}, {})
    }

    private fun unlikeTopic(topicId: String) {
        unlikeEntityUseCase.init(topicId, MarkContentType.TOPIC)
        unlikeEntityUseCase.executeBy({}, {})
    }

    private fun loadLocalUserMentions() {
        // Errors are ignored and the previous mentions list is kept.
        getLocalUserMentionsUseCase.executeBy(
            { users ->
                localUserMentions = users
                view?.setCoreMentions(users)
            },
            {}
        )
    }

    private fun requestTopicCall() {
        // Optimistically marks the request as sent, then reverts it on error so the view shows the
        // real state.
        topic?.userTopic?.giverWantsCall = true
        view?.onTopicChanged()
        // Counts as not allowed when userTopic is null.
        val isDialAllowed = topic?.userTopic?.isGiverCallAllowed == true
        sendGiverRequestUseCase.init(topicId, isDialAllowed, null)
        sendGiverRequestUseCase.executeBy(
            { view?.showTalkRequestSentToast() },
            { error ->
                topic?.userTopic?.giverWantsCall = false
                view?.onTopicChanged()

                val errorCode = (error as? ApiErrorException)?.apiError?.error
                // A payment error only raises the flag; onPaidFeaturesUpdated decides whether to
                // show the popup.
                if (errorCode == "payment_required") {
                    shouldShowPayPopup = true
                }
                Unit
            }
        )
    }

    override fun onContextMenuOpened(topicId: String) {
    }

    override fun itemClicked(entity: TopicComment) {
    }

    fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        if (paidFeatures == null) return

        this.paidFeatures = paidFeatures
        if (shouldShowPayPopup && isResumed) {
            if (paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                view?.let {
                    // Needs takeoffStatus set and a loaded topic with an author, or this throws.
                    val showHtmlPopup = paidFeatures.isHtmlPopup && !takeoffStatus.isUserIsInGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                    it.showTalkRequestPopup(showHtmlPopup, topic!!.author!!, topicId)
                }
            }
        }
        // Cleared on every non-null update, so one failed request shows the popup at most once,
        // and only if the view was resumed at that moment.
        shouldShowPayPopup = false
    }

    override fun rocketIgnitionComplete(showInviteFriends: Boolean) {}
    override fun boostClicked() {}
    override fun talkRequestsClick() {}

    companion object
}
