/*
 * Routes event callbacks to presenters and caches: each instance is a bound function reference,
 * and switchId fixes both the type the argument is cast to and the type of the bound receiver
 * (TopicCreatePresenter, TopicCommentsPresenter, AbstractBaseSupport, ChatCache or
 * FavoritesPresenter). Most branches first check that the event's id matches the topic, poll,
 * club, user club or author the presenter currently holds, then merge the payload into that model
 * with populateFromJson and ask the view to refresh its header or placeholder. Comment-level
 * events go to the shown comments list and, only while remainingCount is positive, also to
 * freshComments, with a boolean telling the presenter method which list it got. Favorites branches
 * keep favs and filteredFavs in step and move the user's fave counter up or down.
 */
package unnamed

import timber.log.Timber
import android.media.AudioManager
import android.media.MediaPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import com.brirelor.wakiex.domain.model.topic.LikeContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.getTopicRocketState
import java.io.IOException

// One bound callback per instance; switchId selects which handler runs.
class TopicCommentsEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Always returns Unit, so the Function1 contract is met whatever branch ran; a switchId paired
     * with the wrong receiver or payload type fails here with a ClassCastException from the casts
     * below.
     */
    override fun invoke(p1: Any?): Any? {
        // Each branch number is fixed when the reference is created, so one instance only ever
        // runs one branch.
        when (switchId) {
            0 -> {
                val event = p1 as AuthorUpdatedEvent
                val receiver = (this.receiver as TopicCreatePresenter)
                // Nothing is updated when the view is detached, because the safe calls stop at a
                // null view or a null textInput4.
                receiver.view?.textInput4?.populateFromJson(event.jsonObject, receiver.settingsStore)
            }

            1 -> {
                val features = p1 as PaidFeatures?
                val receiver = (this.receiver as TopicCreatePresenter)
                // A null PaidFeatures leaves the stored features and the poll button as they were.
                if (features != null) {
                    receiver.paidFeatures = features
                    receiver.view?.showPoll(receiver.title, features.polls.status != PaidFeatureStatus.DISABLED)
                }
            }

            2 -> {
                val event = p1 as TopicParticipantsUpdatedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Participants are stored even before the topic is loaded, so a later topic load
                // can use them; the view is only told once a topic exists.
                val participants = event.getEntityList()
                receiver.participants = participants
                if (receiver.topic != null) {
                    receiver.view?.changeParticipants(participants)
                    FirebaseCrashlytics.getInstance().log("Topic comments: onTopicParticipantsUpdatedEvent changeParticipants()")
                }
            }

            3 -> {
                val profile = p1 as Profile
                val receiver = (this.receiver as TopicCommentsPresenter)
                receiver.profile = profile
            }

            4 -> {
                val features = p1 as PaidFeatures?
                val receiver = (this.receiver as TopicCommentsPresenter)
                if (features != null) {
                    receiver.paidFeatures = features
                    // The talk request starts only when a load-more was pending, isPlaying is set
                    // and boost needs payment; topic and author are force-unwrapped, so both must
                    // be loaded by then.
                    if (receiver.isLoadingMore && receiver.isPlaying && features.boost.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                        receiver.view?.let {
                            // isHtmlPos is true only if the features carry a template and the user
                            // is not in the HTML_POS_ONBOARDING_ONLY test group.
                            val isHtmlPos = features.hasTemplate && !(receiver.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY))
                            it.startTalkRequest(receiver.topic!!.author!!, receiver.topicId, isHtmlPos)
                        }
                    }
                    // The pending flag is cleared on every non-null delivery, whether or not a
                    // talk request was started.
                    receiver.isLoadingMore = false
                }
            }

            5 -> {
                val need = p1 as TopicCommentNeedModReaction
                val receiver = (this.receiver as TopicCommentsPresenter)
                val comments = receiver.needReactionComments
                // Events for other topics are dropped, and the find below drops duplicates by id,
                // so the same reaction is never inserted twice.
                if (need.topicId == receiver.topicId) {
                    if (comments.find { (it as TopicCommentNeedModReaction).id == need.id } == null) {
                        // Keep the list ordered from newest to oldest
                        val index = comments.indexOfFirst { comment2: TopicCommentNeedModReaction ->
                            comment2.created.before(need.created)
                        }
                        // Example: created times [t10, t8, t3] and a new item at t5: the first
                        // older entry is t3 at index 2, so it is inserted there, giving [t10, t8,
                        // t5, t3]; if no entry is older, index is -1 and it is appended at the
                        // end.
                        if (index < 0) {
                            comments.add(need)
                        } else {
                            comments.add(index, need)
                        }
                        // The list changed, so the previous button and the need-reaction state are
                        // recomputed only after the insert.
                        receiver.updatePrevButton(false)
                        receiver.updateNeedReactionState()
                    }
                }
            }

            6 -> {
                val id = p1 as String
                (this.receiver as TopicCommentsPresenter).removeNeedReaction(id)
            }

            7 -> {
                val data = p1 as TopicTalkRequestCounterData
                val receiver = (this.receiver as TopicCommentsPresenter)
                // The result of this comparison is not used
                data.topicId == receiver.topicId
            }

            8 -> {
                val json = p1 as ClubEvent2
                val receiver = (this.receiver as TopicCommentsPresenter)
                // A payload with no extractable id is ignored; the poll is refreshed only when its
                // id matches the topic's current poll.
                extractId(json)?.let { id ->
                    if (id == receiver.topic?.poll?.id) {
                        receiver.topic?.poll?.populateFromJson(json, receiver.userMapper)
                        receiver.view?.refreshTopicHeader()
                    }
                }
            }

            9 -> {
                val event = p1 as LikeUpdatedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Only TOPIC and TOPIC_COMMENT content types are handled; a topic like for another
                // topic id is ignored.
                when (event.contentType) {
                    LikeContentType.TOPIC -> {
                        if (receiver.topic?.id == event.contentId) {
                            receiver.topic?.reactions?.count = event.count
                            receiver.topic?.reactions?.let { reactions ->
                                reactions.counters = event.counters
                            }
                            receiver.topic?.reactions?.let { reactions ->
                                reactions.reactedUsers = event.reactedUsers
                            }
                            receiver.view?.refreshTopicHeader()
                        }
                    }

                    LikeContentType.TOPIC_COMMENT -> {
                        // The shown list is always updated; freshComments only holds data while
                        // remainingCount is positive, so it is skipped otherwise.
                        receiver.updateCommentLikes(event, receiver.comments, true)
                        if (receiver.remainingCount > 0) {
                            receiver.updateCommentLikes(event, receiver.freshComments, false)
                        }
                    }
                }
            }

            10 -> {
                val json = p1 as ClubEvent2
                val receiver = (this.receiver as TopicCommentsPresenter)
                // When the topic or its club is absent, the left side is null, so the update runs
                // only if extractId also yields null.
                if (receiver.topic?.club?.id == extractId(json)) {
                    receiver.topic?.club?.populateFromJson(json, receiver.userMapper)
                    receiver.topic?.let { topic ->
                        receiver.view?.updatePlaceholder(topic)
                        receiver.view?.refreshTopicHeader()
                    }
                }
            }

            11 -> {
                val userClub = p1 as UserClub
                val receiver = (this.receiver as TopicCommentsPresenter)
                // The membership is attached to the club only when its clubId matches the topic's
                // club.
                if (receiver.topic?.club?.id == userClub.clubId) {
                    receiver.topic?.club?.let { club ->
                        club.userClub = userClub
                    }
                    receiver.topic?.let { topic ->
                        receiver.view?.updatePlaceholder(topic)
                        receiver.view?.refreshTopicHeader()
                    }
                }
            }

            12 -> {
                val userClub = p1 as ClubEvent2
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Matches on the existing user-club id, so this updates membership data but cannot
                // attach a new membership.
                if (receiver.topic?.club?.userClub?.id == extractId(userClub)) {
                    receiver.topic?.club?.userClub?.populateFromJson(userClub, receiver.userMapper)
                    receiver.topic?.let { topic ->
                        receiver.view?.updatePlaceholder(topic)
                        receiver.view?.refreshTopicHeader()
                    }
                }
            }

            13 -> {
                val id = p1 as String
                val receiver = (this.receiver as TopicCommentsPresenter)
                // A membership removed by id clears the club's userClub, and the placeholder and
                // header are redrawn from the updated topic.
                if (receiver.topic?.club?.userClub?.id == id) {
                    receiver.topic?.club?.userClub = null
                    receiver.topic?.let { topic ->
                        receiver.view?.updatePlaceholder(topic)
                        receiver.view?.refreshTopicHeader()
                    }
                }
            }

            14 -> {
                val event = p1 as ConnectionResetEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // The topic is reloaded on every connection reset, whatever the comment loading
                // state.
                receiver.loadTopic(receiver.topicId)
                // Missed comments are only fetched when no load or refresh is running, no load has
                // failed and no fresh backlog is waiting, so this request does not overlap another
                // load.
                if (!receiver.isLoadingComments && !receiver.isRefreshing && !receiver.topicLoadFailed && !receiver.hasLoadError && receiver.remainingCount <= 0) {
                    // The newest valid comment is the anchor; with no valid comment since is null
                    // and the request is made without a starting id.
                    val lastComment = receiver.comments.findLast { it.isValid }
                    val since = lastComment?.id
                    // Up to 1000 comments after the anchor are requested in ascending order, and
                    // the subscription is kept in pendingRequests.
                    subscribeRequest(
                            receiver.reactionRepository.loadComments(receiver.topicId, since, null, 1000, Direction.ASC),
                            TopicCommentsLambda(receiver, since, 2),
                            TopicCommentsPresenterLambda(receiver, 24),
                    ).also { receiver.pendingRequests.add(it) }
                }
            }

            15 -> {
                val json = p1 as UserTopicUpdatedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Only the user topic with the matching id is updated; userTopic is
                // force-unwrapped after the id check already proved it present.
                extractId(json.jsonObject)?.let { id ->
                    if (id == receiver.topic?.userTopic?.id) {
                        receiver.topic?.userTopic!!.populateFromJson(json.jsonObject, receiver.userMapper)

                        // If the merged data does not explicitly allow giver calls (false or
                        // null), any approving state is cleared.
                        if (receiver.topic?.userTopic?.giverCallAllowed != true) {
                            receiver.topic?.userTopic?.clearApproving()
                        }

                        receiver.view?.refreshTopicHeader()
                        receiver.topic?.let { topic -> receiver.view?.updatePlaceholder(topic) }
                        FirebaseCrashlytics.getInstance().log("Topic comments: onUserTopicUpdated onTopicChanged()")
                    }
                }
            }

            16 -> {
                val json = p1 as AuthorUpdatedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Comment authors are updated for any payload with an id; the topic author and the
                // boosting hint are handled only when that id is the topic author's.
                extractId(json.jsonObject)?.let { userId ->
                    receiver.updateCommentsAuthor(json, receiver.comments, true)
                    if (receiver.remainingCount > 0) {
                        receiver.updateCommentsAuthor(json, receiver.freshComments, false)
                    }
                    if (receiver.topic?.author?.id == userId) {
                        receiver.topic?.author?.populateFromJson(json.jsonObject, receiver.userMapper)
                        // Hint already shown, not dismissed and author not boosted: the view
                        // leaves compact mode. Hint not yet shown, not dismissed and author
                        // boosted: the hint is marked as shown and compact mode is turned on, so
                        // the second branch runs at most once per preference state.
                        if (receiver.preferences.isUserBoostingHintWasShown && !receiver.preferences.isUserBoostingHintDismissed && receiver.topic?.author?.isBoosted == false) {
                            receiver.view?.compactMode = false
                        } else if (!receiver.preferences.isUserBoostingHintWasShown && !receiver.preferences.isUserBoostingHintDismissed && receiver.topic?.author?.isBoosted == true) {
                            receiver.preferences.isUserBoostingHintWasShown = true
                            receiver.view?.compactMode = true
                        }

                        receiver.view?.refreshTopicHeader()
                        FirebaseCrashlytics.getInstance().log("Topic comments: onAuthorUpdated onTopicChanged()")
                    }

                    // The text input gets the author data for every event with an id, even when
                    // the author is not the topic author.
                    receiver.view?.textInput3?.populateFromJson(json.jsonObject, receiver.userMapper)
                }
            }

            17 -> {
                val json = p1 as TopicUpdatedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                extractId(json.jsonObject)?.let { id ->
                    if (id == receiver.topic?.id) {
                        receiver.topic?.populateFromJson(json.jsonObject, receiver.userMapper)
                        // Compact mode is only ever turned off here, and only when the hint was
                        // shown but not dismissed and the topic's boosted author is someone other
                        // than the current profile.
                        if (receiver.preferences.isUserBoostingHintWasShown && !receiver.preferences.isUserBoostingHintDismissed) {
                            if (receiver.topic?.author?.isBoosted == true && receiver.topic?.author?.id != receiver.profile.id) {
                                // The topic is force-unwrapped; the rocket state is computed from
                                // the just-merged topic, and the IGNITED_SIMPLE and REGULAR_NORMAL
                                // states keep compact mode unchanged.
                                if (getTopicRocketState(receiver.topic!!) !in listOf(TopicRocketState.IGNITED_SIMPLE, TopicRocketState.REGULAR_NORMAL)) {
                                    receiver.view?.compactMode = false
                                }
                            }
                        }

                        receiver.view?.refreshTopicHeader()
                        receiver.topic?.let {
                            receiver.view?.updatePlaceholder(it)
                        }

                        FirebaseCrashlytics.getInstance().log("Topic comments: onTopicUpdated onTopicChanged()")
                    }
                }
            }

            18 -> {
                val event = p1 as IdEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                receiver.handleTopicRemoved(event)
            }

            19 -> {
                val comment = p1 as TopicComment
                val receiver = (this.receiver as TopicCommentsPresenter)
                val comments = receiver.comments
                // Comments for other topics, or arriving before the topic is loaded, are ignored.
                if (receiver.topic != null && receiver.topic!!.id == comment.topicId) {
                    var isAlreadyExist = false
                    // The incoming id is compared with each existing comment's localId, from the
                    // newest end, so a comment already shown with that local id is not added
                    // again.
                    for (i in comments.indices.reversed()) {
                        if (comment.id == comments[i].localId) {
                            isAlreadyExist = true
                            break
                        }
                    }

                    if (!isAlreadyExist) {
                        // While a fresh backlog exists the comment is not shown; it only goes into
                        // freshComments, and the down arrow is activated to signal new content.
                        if (receiver.remainingCount > 0) {
                            // When freshComments is empty the comment is not stored here at all.
                            if (receiver.freshComments.isNotEmpty()) {
                                receiver.freshComments.add(receiver.freshComments.size, comment)
                            }

                            receiver.view?.arrowDownButton?.isActivated = true
                        } else {
                            // With no backlog the comment is appended at the end of the shown list
                            // and the view is told the exact inserted position.
                            val position = comments.size
                            comments.add(position, comment)
                            receiver.view?.onItemAdded(position)
                            FirebaseCrashlytics.getInstance().log("Topic comments: onCommentCreated itemInserted($position)")
                            receiver.handleEmptyState()
                        }

                        receiver.updateSecondaryMentions()

                        // The sound plays only while isPlaying is set and the ringer is in normal
                        // mode, so silent or vibrate mode stays quiet.
                        if (receiver.isPlaying && receiver.audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            // The player is created once and reused for later comments; if
                            // creation throws, it stays null and no sound is played.
                            if (receiver.mediaPlayer == null) {
                                try {
                                    receiver.mediaPlayer = MediaPlayer()
                                } catch (ex: IllegalArgumentException) {
                                    Timber.w(ex, "Failed to create MediaPlayer.")
                                } catch (ex: SecurityException) {
                                    Timber.w(ex, "Failed to create MediaPlayer.")
                                }

                            }
                            val mediaPlayer = receiver.mediaPlayer
                            if (mediaPlayer != null) {
                                try {
                                    // reset returns a reused player to the idle state, which
                                    // setDataSource needs; prepare is synchronous, and an
                                    // IOException only logs and skips the sound.
                                    mediaPlayer.reset()
                                    mediaPlayer.setDataSource(receiver.context.applicationContext, getRawResourceUri(R.raw.incoming_message))
                                    mediaPlayer.prepare()
                                    mediaPlayer.start()
                                } catch (ex: IOException) {
                                    Timber.w(ex, "Failed to prepare MediaPlayer.")
                                }
                            }
                        }
                    }
                }
            }

            20 -> {
                val commentId = p1 as String
                val receiver = (this.receiver as TopicCommentsPresenter)
                // The comment is removed from the shown list, and from freshComments only while a
                // backlog exists.
                receiver.removeComment(commentId, receiver.comments, true)
                if (receiver.remainingCount > 0) {
                    receiver.removeComment(commentId, receiver.freshComments, false)
                }
                // The same id is also removed from the need-reaction list, so a deleted comment no
                // longer waits for moderation.
                receiver.removeNeedReaction(commentId)
            }

            21 -> {
                val json = p1 as ClubEvent2
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Content updates follow the same two-list rule as likes and removals.
                receiver.updateCommentContent(json, receiver.comments, true)
                if (receiver.remainingCount > 0) {
                    receiver.updateCommentContent(json, receiver.freshComments, false)
                }
            }

            22 -> {
                val event = p1 as TopicCommentLimitedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Limit and unlimit events are applied only when they belong to the loaded topic.
                if (receiver.topic?.id == event.topicId) {
                    receiver.limitComment(event, receiver.comments, true)
                    if (receiver.remainingCount > 0) {
                        receiver.limitComment(event, receiver.freshComments, false)
                    }
                }
            }

            23 -> {
                val event = p1 as TopicCommentLimitedEvent
                val receiver = (this.receiver as TopicCommentsPresenter)
                // Mirrors the limit branch, undoing the restriction in the same lists.
                if (receiver.topic?.id == event.topicId) {
                    receiver.unlimitComment(event, receiver.comments, true)
                    if (receiver.remainingCount > 0) {
                        receiver.unlimitComment(event, receiver.freshComments, false)
                    }
                }
            }

            // Branches 24, 25 and 27 each forward the topic to the receiver's publish method with
            // no checks.
            24 -> {
                (this.receiver as AbstractBaseSupport).publish(p1 as Topic)
            }

            25 -> {
                (this.receiver as AbstractBaseSupport).publish(p1 as Topic)
            }

            26 -> {
                val event = p1 as TopicParticipantsUpdatedEvent
                val receiver = (this.receiver as ChatCache)
                // Entries are keyed by topicId, so a newer event for the same topic replaces the
                // earlier one.
                receiver.entries.put(event.topicId, event)
            }

            27 -> {
                (this.receiver as AbstractBaseSupport).publish(p1 as Topic)
            }

            28 -> {
                val fav = p1 as UserFav
                val receiver = (this.receiver as FavoritesPresenter)
                val filteredFavs = receiver.filteredFavs
                val favId = fav.id
                val userId = fav.user.id
                // A fav matches an existing entry by its own id or by the same user's id, so a
                // re-created fav for a known user replaces the old entry.
                val index = receiver.favs.indexOfFirst { value: UserFav? ->
                    value!!.id == favId || value.user.id == userId
                }
                // The index found in favs is also used for filteredFavs, which only happens in the
                // AllFavsType view.
                if (index >= 0) {
                    receiver.favs[index] = fav
                    // Other filter types change only the full list; their shown list and view are
                    // left untouched.
                    if (receiver.favType == AllFavsType) {
                        filteredFavs[index] = fav
                        FirebaseCrashlytics.getInstance().log("User fave: onUserFavCreatedEvent itemChanged($index)")
                        receiver.view?.notifyItemChangedAt(index)
                    }
                } else {
                    // New favs go to the top, position 0, in the full list and, in the AllFavsType
                    // view, also in the shown list.
                    receiver.favs.add(0, fav)
                    if (receiver.favType == AllFavsType) {
                        filteredFavs.add(0, fav)
                        FirebaseCrashlytics.getInstance().log("User fave: onUserFavCreatedEvent itemInserted(0)")
                        receiver.view?.onItemAdded(0)
                    }
                }
                // The counter is raised on both the replace and insert paths; a null stats object
                // skips it.
                receiver.currentUser.stats?.apply {
                    faves = this.faves + 1
                }
                receiver.updateFavCount()
            }

            else -> {
                // Any switchId not listed above lands here and is handled as a fav removal for the
                // user id in the event.
                val event = p1 as IdEvent
                val receiver = (this.receiver as FavoritesPresenter)
                val filteredFavs = receiver.filteredFavs

                // The full and filtered lists are searched separately because their indices can
                // differ under a filter; matching entries are replaced by an unconfirmed copy
                // rather than removed.
                val favIndex = receiver.favs.indexOfFirst { item: UserFav? -> item!!.user.id == event.id }
                if (favIndex >= 0) {
                    receiver.favs[favIndex] = UserFav.copyWithoutConfirmed(receiver.favs[favIndex])
                }

                // Only a change in the shown list notifies the view, using the shown list's own
                // index.
                val index = filteredFavs.indexOfFirst { item: UserFav? -> item!!.user.id == event.id }
                if (index >= 0) {
                    filteredFavs[index] = UserFav.copyWithoutConfirmed(filteredFavs[index])
                    FirebaseCrashlytics.getInstance().log("User fave: onUserFavRemovedEvent itemChanged($index)")
                    receiver.view?.notifyItemChangedAt(index)
                }
                // The counter drops by one even when no fav matched the user id.
                receiver.currentUser.stats?.apply {
                    faves = this.faves - 1
                }
                receiver.updateFavCount()
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
