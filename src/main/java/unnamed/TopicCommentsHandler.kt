/*
 * Each instance is a function object that binds a presenter to an integer code, and invoke casts
 * its argument to the type that code expects before updating presenter state and the attached
 * view. Several codes come in pairs that handle the result and the failure of one operation: topic
 * load (1, 2), newer comments (14, 15), older comments (27 and the fallback branch) and reactions
 * (17, 18). Other codes react to subscriptions, reports, mentions, featured comments and profile
 * changes, mostly with a toast. All shared state lives on the presenter (topic, comments, counts,
 * loading flags, page size) or on its view (popup window, reaction button).
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView
import java.util.Collections
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

// Callbacks of the topic comments presenter; [type] selects which one runs.
class TopicCommentsHandler(
        val presenter: TopicCommentsPresenter,
        val type: Int
) : (Any?) -> Unit {

    /**
     * Creates the code-20 handler, which merges the returned topic into the current one, refreshes
     * the header and shows the restrictions-updated toast.
     */
    constructor(presenter: TopicCommentsPresenter, restriction: TopicCommentRestriction) : this(presenter, 20)

    /**
     * A code whose expected type does not match the argument throws ClassCastException at the
     * cast; any code outside 0 to 27 falls into the last branch, which expects a Throwable.
     */
    override fun invoke(arg: Any?) {
        with(presenter) {
            when (type) {
                0 -> {
                    // The argument is only type-checked. Any stored moderation decision is applied
                    // once and then cleared, so a repeated call does nothing.
                    arg as Long?
                    pendingModerationDecision?.let { applyModerationDecision(it) }
                    pendingModerationDecision = null
                }

                1 -> {
                    val topic = arg as Topic

                    // The first topic result installs the topic with setTopic and ends loading;
                    // later results are merged into the existing instance with updateFrom and only
                    // the header is redrawn.
                    if (this.topic == null) {
                        setTopic(topic)
                        this.isTopicLoading = false
                    } else {
                        this.topic!!.updateFrom(topic)

                        view?.refreshTopicHeader()

                        FirebaseCrashlytics.getInstance().log("Topic comments: getTopicById onNext onTopicChanged()")
                    }

                    // This runs in both branches, so the view gets the comments list after every
                    // topic result.
                    view?.setComments(commentsList)

                    FirebaseCrashlytics.getInstance().log("Topic comments: getTopicById onNext changeParticipants()")
                }

                2 -> {
                    val throwable = arg as Throwable

                    // A failure is ignored once a topic is present, so a failed refresh keeps the
                    // shown topic; only a failed initial load sets topicLoadFailed.
                    if (this.topic != null) return

                    this.isTopicLoading = false
                    topicLoadFailed = true

                    var errorMessage: String? = null

                    // Only the "id_not_found" API error supplies a message; every other failure
                    // reaches showError with null.
                    if (throwable is ApiException) {
                        if (throwable.apiError.error == "id_not_found") {
                            errorMessage = (throwable as ApiException).apiError.message
                        }
                    }

                    view?.showError(errorMessage)
                }

                3 -> {
                    // A null profile marks the first load done, starts the splash screen from the
                    // view and finishes it; return@with leaves the handler without storing
                    // anything.
                    val profile = arg as Profile? ?: run {
                        isFirstLoadDone = true

                        view?.run {
                            SplashLauncher.start(this)
                        }
                        view?.finish()

                        return@with
                    }

                    this.profile = profile
                }
                4 -> {
                    val status = arg as TakeoffStatus
                    takeoffStatus = status
                }

                5 -> {
                    val faveSuggestedEvent = arg as FaveSuggestedEvent
                    view?.suggestedFaveBottomSheet.bind(faveSuggestedEvent)
                }
                // Any running send is unsubscribed first, so only the latest one stays active; a
                // null text stops after that unsubscribe.
                6 -> presenter.subscription?.unsubscribe().also {
                    val text = arg as String? ?: return@also
                    // Sends the text with the ids of pendingItems, which code 19 fills; two
                    // MentionsResultHandler instances with codes 0 and 1 receive the outcome.
                    presenter.subscription = profileRepository.dataSource.sendCommentMentions(text, presenter.pendingItems.map { it.id })
                            .execute(
                                    MentionsResultHandler(presenter, text, 0),
                                    MentionsResultHandler(presenter, text, 1))
                }

                7 -> {
                    val exception = arg as Throwable

                    isRefreshing = false
                    showProgress(false)

                    // Resets the page size to 20, the value that code 27 grows from.
                    pageSize = 20
                    updatePrevButton(true)
                    handleErrorState()
                }

                8 -> {
                    val userFav = arg as UserFav
                    view?.run {
                        // The toast wording depends on whether the fave became a request or was
                        // added directly.
                        Toast.makeText(this, when {
                            userFav.isRequest -> R.string.toast_suggested_fave_requested
                            else -> R.string.toast_suggested_fave_added
                        }, Toast.LENGTH_SHORT).show()
                    }
                }

                9 -> {
                    // Void has no instances, so these codes accept only null and just show a
                    // toast.
                    arg as Void?

                    view?.run {
                        Toast.makeText(this, R.string.toast_topic_subscribed, Toast.LENGTH_SHORT).show()
                    }
                }

                10 -> {
                    arg as Void?

                    view?.run {
                        Toast.makeText(this, R.string.toast_topic_unsubscribed, Toast.LENGTH_SHORT).show()
                    }
                }

                11 -> {
                    arg as Void?

                    view?.run {
                        Toast.makeText(this, R.string.toast_talk_request_sent, Toast.LENGTH_SHORT).show()
                    }
                }

                12 -> {
                    val error = arg as Throwable

                    // On failure the call flag is cleared and the header redrawn; only a
                    // "payment_required" API error sets isLoadingMore, and errors that are not
                    // ApiException never match.
                    topic?.userTopic?.giverWantsCall = false

                    view?.refreshTopicHeader()

                    if ((error as? ApiException)?.apiError?.error.orEmpty() == "payment_required") {
                        isLoadingMore = true
                    }
                }

                13 -> {
                    arg as Void?

                    view?.run {
                        Toast.makeText(this, R.string.toast_mention_removed, Toast.LENGTH_SHORT).show()
                    }
                }

                14 -> {
                    val entityPage = arg as EntityPage<CommentDto>
                    isLoadingNewer = false

                    // New comments are appended. For example, with 30 comments and a page of 10,
                    // the view is told the range starts at 30 with a count of 10. remainingCount
                    // comes from entityPage.next.
                    val positionStart = comments.size
                    comments.addAll(entityPage.items)
                    remainingCount = entityPage.next

                    view?.onCommentsLoaded(positionStart, entityPage.items.size, presenter.remainingCount > 0)

                    FirebaseCrashlytics.getInstance().log("Topic comments: loadMoreComments onNext itemRangeInserted(0, ${entityPage.items.size}, ${presenter.remainingCount > 0})")

                    updateSecondaryMentions()
                }

                15 -> {
                    val t = arg as Throwable
                    isLoadingNewer = false

                    view?.showItemsLoadError()
                    FirebaseCrashlytics.getInstance().log("Topic comments: loadMoreComments onError showItemsLoadError()")
                }

                16 -> {
                    val throwable = arg as Throwable

                    // The failure only redraws the header so it matches the current topic state.
                    view?.refreshTopicHeader()
                }

                17 -> {
                    val entityList = arg as EntityList<TopicReactionDto>

                    view?.run {
                        val reactions = entityList.list
                        // A page of exactly 10 reactions counts as a hint that more may exist, and
                        // 9 does not.
                        val mightHaveMore = entityList.list.size == 10

                        (popupWindow?.contentView as? LikeReactionsPopupView).also { popupLayout ->
                            if (popupLayout != null) {
                                popupLayout.addReactions(reactions, mightHaveMore)
                            }
                        }
                        popupWindow?.run {
                            val reactionViewLocation = intArrayOf(0, 0)
                            reactionButton!!.getLocationInWindow(reactionViewLocation)
                            val popupOriginTop = reactionViewLocation[1]

                            val rootViewLocation = intArrayOf(0, 0)
                            window.decorView.rootView.getLocationInWindow(rootViewLocation)
                            val rootViewOriginTop = rootViewLocation[1]

                            // UNSPECIFIED specs sized to the screen let the content report its
                            // natural size, without any cap.
                            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.UNSPECIFIED)
                            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED)

                            contentView.measure(widthMeasureSpec, heightMeasureSpec) // Compute how tall it will get

                            val popupContentHeightTall = contentView.measuredHeight
                            val popupOriginY = popupOriginTop

                            val rootViewBottom = rootViewOriginTop + window.decorView.rootView.height
                            // The bottom edge includes the button height plus a margin of 32
                            // scaled pixels, rounded. For example, a top at 1500, a height of 100
                            // and scaledDensity 3 give 1500 + 100 + 96 = 1696.
                            val popupBottom = popupOriginY + reactionButton!!.height + (32 * resources.displayMetrics.scaledDensity + 0.5).toInt()

                            val spaceUnderPopup = rootViewBottom - popupBottom

                            // If the content is taller than the space left, the popup moves up by
                            // the difference. For example, a root bottom at 1920 leaves 224 px,
                            // and content of 400 gives a shift of -176. If the content fits, the
                            // shift is 0.
                            val shift = if (spaceUnderPopup < popupContentHeightTall) {
                                spaceUnderPopup - popupContentHeightTall
                            } else {
                                0
                            }

                            // Width and height of -1 keep the popup's current size, so only the
                            // position changes.
                            popupWindow?.update(reactionButton!!, 0, shift, -1, -1)

                        }
                    }
                }

                18 -> {
                    val throwable = arg as Throwable

                    view?.run {
                        // On failure the popup is dismissed and the popup and anchor references
                        // are dropped from the view.
                        popupWindow?.dismiss()
                        popupWindow = null
                        reactionButton = null
                    }
                }

                19 -> {
                    val pendingUsersToMentionList = arg as List<User>
                    // The stored users supply the ids that code 6 sends with the comment text.
                    presenter.pendingItems = pendingUsersToMentionList
                    view?.textInput3.setCoreMentions(pendingUsersToMentionList)
                }

                20 -> {
                    val updatedTopic = arg as Topic
                    presenter.topic?.updateFrom(updatedTopic)

                    view?.refreshTopicHeader()

                    view?.run {
                        Toast.makeText(this, R.string.toast_topic_comment_restrictions_updated, Toast.LENGTH_SHORT).show()
                    }
                }

                21 -> {
                    arg as Void?

                    view?.run {
                        Toast.makeText(this, R.string.toast_topic_reported_long, Toast.LENGTH_SHORT).show()
                    }
                    view?.finish()
                }

                22 -> {
                    arg as Void?

                    view?.run {
                        Toast.makeText(this, R.string.toast_comment_reported_long, Toast.LENGTH_SHORT).show()
                    }
                }

                23 -> {
                    val commentIds = arg as List<String>
                    presenter.needReactionComments.run {
                        // Clearing before adding replaces the set of ids, so ids from an earlier
                        // result do not linger before the state is recomputed.
                        clear()
                        addAll(commentIds)
                    }
                    presenter.updateNeedReactionState()
                }
                24 -> {
                    val exception = arg as Throwable

                    // With no comments loaded the error state is shown; otherwise remainingCount
                    // is set to 1 so the loading footer stays visible.
                    if (comments.isEmpty()) {
                        handleErrorState()
                    } else {
                        remainingCount = 1
                        view?.setLoadingFooter(true)
                    }

                    FirebaseCrashlytics.getInstance().log("Topic comments: onConnectionResetEvent onError (hasComments = ${comments.isEmpty()}) itemRangeInserted(0, 0, ${presenter.remainingCount > 0})")
                }

                25 -> {
                    val items = arg as List<FeaturedCommentDto>

                    // The featured list is kept on the presenter and also handed to the scroll
                    // controller before updateFeaturedItems runs.
                    featuredItems = items
                    view?.scrollController.setItems(items)
                    updateFeaturedItems()
                }

                26 -> {
                    val entityPage = arg as EntityPage<CommentDto>

                    val items = entityPage.items
                    ListUtils.checkList(items)
                    // items is the same list as entityPage.items, so the in-place reverse sets the
                    // order that is added to freshComments.
                    Collections.reverse(items)
                    presenter.freshComments.addAll(entityPage.items)
                    updateSecondaryMentions()

                }
                27 -> {
                    val entityPage = arg as EntityPage<CommentDto>
                    isLoadingOlder = false

                    val items = entityPage.items
                    ListUtils.checkList(items)
                    Collections.reverse(items)
                    // Older comments are inserted at the start, so the view is told the range
                    // starts at 0; prevCount is taken from entityPage.next.
                    comments.addAll(0, entityPage.items)
                    prevCount = entityPage.next
                    view?.onCommentsLoaded(0, entityPage.items.size, presenter.remainingCount > 0)

                    FirebaseCrashlytics.getInstance().log("Topic comments: loadPrevComments itemRangeInserted(0, ${entityPage.items.size}, ${presenter.remainingCount > 0})")

                    // The page size grows from 20 to 50 and then stays at 100 for any size of 50
                    // or more, giving 20, 50, 100, 100. Any other size below 50 is reported and
                    // returns before the prev button and mentions are updated.
                    when {
                        presenter.pageSize == 20 -> pageSize = 50
                        presenter.pageSize < 50 -> {
                            reportInvalidPageSize()
                            return
                        }
                        else -> pageSize = 100
                    }

                    updatePrevButton(true)
                    updateSecondaryMentions()
                }
                else -> {
                    // The fallback branch handles the failure paired with code 27: it clears
                    // isLoadingOlder and re-enables the prev button.
                    arg as Throwable
                    isLoadingOlder = false
                    updatePrevButton(true)
                }
            }
        }
    }
}
