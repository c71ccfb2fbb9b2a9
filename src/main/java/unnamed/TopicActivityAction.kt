/*
 * Bundles a set of topic-screen operations into one function object, where the integer type chosen
 * at construction selects which branch runs against the given TopicActivity on each invoke. Most
 * branches fetch the activity's presenter, cast it to TopicCommentsPresenter and act on it, often
 * reaching back to the activity through the presenter's own activity reference. The other branches
 * read theme or resource values. Action branches return Unit, while types 2, 3 and 4 return a
 * Boolean or a pixel Int that callers must cast from Any?.
 */
package unnamed

import android.content.Intent
import android.content.res.Configuration
import android.util.TypedValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.PublishCarouselCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import java.util.regex.Pattern

class TopicActivityAction(val type: Int, val activity: TopicActivity) : () -> Any? {

    /**
     * Builds an action of type 5, which cancels the presenter's moderation work.
     */
    constructor(activity: TopicActivity, decision: ModerationDecision) : this(5, activity)

    /**
     * Each call reads the presenter holder again, so it acts on whichever presenter is current. A
     * null presenter makes most branches do nothing, while a presenter of another class would make
     * the nullable cast throw.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Runs only when both the topic and the presenter are non-null.
                activity.topic?.let { topic ->
                    (activity.presenterHolder.presenter as TopicCommentsPresenter?)
                            ?.openIgniteRocket(topic)
                }
                Unit
            }
            1 -> {
                activity.topic?.let { topic ->
                    (activity.presenterHolder.presenter as TopicCommentsPresenter?)
                            ?.promoteTopic(topic)
                }
                Unit
            }
            2 -> {
                // Whether the activity is currently in night mode
                val configuration = activity.resources?.configuration
                // Yields false when the configuration is missing. Otherwise it is true only when
                // the night bits of uiMode equal UI_MODE_NIGHT_YES.
                configuration != null &&
                        (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            3 -> {
                val value = TypedValue()
                // Resolves the theme's action bar height attribute, following references, then
                // converts that complex dimension to whole pixels for the current display metrics.
                activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
                TypedValue.complexToDimensionPixelSize(value.data,
                        activity.resources.displayMetrics)
            }
            4 -> {
                activity.resources.getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_small)
            }
            5 -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)
                        ?.also { presenter ->
                            presenter.moderationSubscription?.unsubscribe()
                            // Clearing the pending decision after unsubscribing leaves no stale
                            // decision on the presenter.
                            presenter.pendingModerationDecision = null
                        }
                Unit
            }
            6 -> {
                // Scrolls to the end only while the activity is marked as anchored, so a user
                // reading further up is not moved.
                if (activity.keepAnchored) {
                    activity.scrollToLastItem()
                }
                Unit
            }
            7 -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)?.let { presenter ->
                    (presenter.activity as TopicActivity?)?.showPrevPostsIndicator(true)
                    FirebaseCrashlytics.getInstance().log("Topic comments: loadPrev itemChanged(true)")
                    // The indicator and log above run before this guard, so they happen even when
                    // the load is skipped because a refresh or another older-page load is in
                    // progress.
                    if (presenter.isRefreshing || presenter.isLoadingOlder) return Unit
                    // Set before subscribing and cleared in both callbacks, so only one older-page
                    // request runs at a time and a failed one does not block later attempts.
                    presenter.isLoadingOlder = true
                    // Pages backwards from the first comment in the list in DESC order. With no
                    // comments loaded, the cursor passed is null.
                    presenter.pendingRequests.add(
                            presenter.reactionRepository
                                    .getTopicComments(
                                            presenter.topicId,
                                            presenter.comments.firstOrNull()?.id,
                                            null,
                                            presenter.pageSize,
                                            Direction.DESC
                                    )
                                    .subscribeWithCallbacks(
                                            {
                                                presenter.isLoadingOlder = false
                                                presenter.handleRequestSuccess(it)
                                            },
                                            {
                                                presenter.isLoadingOlder = false
                                                presenter.handleRequestError(it)
                                            }
                                    )
                    )
                }
                Unit
            }
            8 -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)?.loadNewerComments()
                Unit
            }
            9 -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)?.let { presenter ->
                    presenter.showBoostHint = false
                    (presenter.activity as TopicActivity?)?.let { view ->
                        val adapter = view.adapter
                        adapter.isBoostHintVisible = false
                        // Position 2 is refreshed only when the adapter has a topic header.
                        if (adapter.hasTopicHeader) {
                            adapter.notifyItemChanged(2)
                        }
                    }
                    // Remove this topic from the stored comma-separated list of topics awaiting the boost hint
                    val topicId = presenter.topicId
                    val sharedPreferences = presenter.preferences.sharedPreferences
                    // The stored list is split on commas and rebuilt without the current topic.
                    // For example, "12,34,56" with topic id 34 becomes "12,56", and the new value
                    // is saved asynchronously with apply.
                    val topicIds = Pattern.compile(",")
                            .split(sharedPreferences.getString("topics_to_show_boost_hint", "")!!)
                    val builder = StringBuilder()
                    for (id in topicIds) {
                        if (id != topicId) {
                            if (builder.length > 0) {
                                builder.append(',')
                            }
                            builder.append(id)
                        }
                    }
                    sharedPreferences.edit().putString("topics_to_show_boost_hint", builder.toString()).apply()
                }
                Unit
            }
            10 -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)?.let { presenter ->
                    (presenter.activity as TopicActivity?)?.let { activity ->
                        activity.startActivityForResult(
                                Intent(activity, MyCardActivity::class.java),
                                1335
                        )
                    }
                }
                Unit
            }
            11 -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)?.let { presenter ->
                    (presenter.activity as TopicActivity?)?.let { activity ->
                        activity.startActivityForResult(Intent(activity,
                                PublishCarouselCardActivity::class.java)
                                .putExtra("ARG_TOPIC", presenter.topic),
                                1345)
                    }
                }
                Unit
            }
            else -> {
                (activity.presenterHolder.presenter as TopicCommentsPresenter?)?.let { presenter ->
                    val topicId = presenter.topicId
                    // Reached for every type outside 0 to 11. A boosted profile whose last boosted
                    // topic is this one gets the pay popup instead of the publish screen.
                    if (presenter.profile.isBoosted &&
                                    presenter.profile.lastBoostedTopicId == topicId) {
                        (presenter.activity as TopicActivity?)?.showPayPopupOrDefer("topic", null, topicId)
                        // This returns from invoke itself, not just from the let block, so the
                        // publish screen below is never started.
                        return Unit
                    }

                    (presenter.activity as TopicActivity?)?.let { activity ->
                        val intent = Intent(activity, PublishCarouselCardActivity::class.java)
                                .putExtra("ARG_TOPIC", presenter.topic)
                        // Uses the same screen and request code as type 11.
                        activity.startActivityForResult(intent, 1345)
                    }
                }
                Unit
            }
        }
    }

}
