/*
 * Feed card that shows feed statistics text and a start button controlled by autoPlay. An autoPlay
 * of 0 hides the button, and a negative value shows a static label. A positive value runs a
 * once-per-second countdown on the button, and when it ends the card starts the feed by itself.
 * Detaching suspends a running countdown and reattaching restarts it in full, with
 * countdownPending carrying the state between the two. startFeed cancels the timer, zeroes
 * autoPlay and notifies the listener.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedStats
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedStatsActionsListener

import java.util.concurrent.TimeUnit

import kotterknife.bindView

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FeedStatsItemView @JvmOverloads constructor(
        context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IFeedItemView {

    private val headerView: TextView by bindView(R.id.header)
    private val bodyView: TextView by bindView(R.id.body)
    private val footerView: TextView by bindView(R.id.footer)
    private val startBtn: TextView by bindView(R.id.start_btn)

    /**
     * Read on reattach. That only happens after a bind has started a timer, and starting a timer
     * requires this field to be set.
     */
    private lateinit var feedStats: FeedStats
    private var feedStatsActionsListener: FeedStatsActionsListener? = null
    private var timerSubscription: Subscription? = null
    private var countdownPending = false

    override fun bindCard(card: Card<*>) {
        // Recycled views may still hold a previous card's timer or pending restart, so both are
        // cleared before rebinding.
        timerSubscription?.unsubscribe()
        countdownPending = false

        // Content that is not FeedStats leaves the earlier texts on screen and starts no timer.
        val data = card.content as? FeedStats ?: return

        feedStats = data
        headerView.text = feedStats.text.header
        bodyView.text = feedStats.text.body
        footerView.text = feedStats.text.footer

        bodyView.visibility = if (feedStats.text.body.isBlank()) View.GONE else View.VISIBLE
        footerView.visibility = if (feedStats.text.footer.isBlank()) View.GONE else View.VISIBLE
        footerView.movementMethod = BrirelorLinkMovementMethod.getInstance()

        startBtn.setOnClickListener { startFeed() }
        startBtn.visibility = if (feedStats.autoPlay != 0) View.VISIBLE else View.GONE

        if (feedStats.autoPlay < 0) {
            // The label is formatted with an empty timer part, then trimmed to drop the leftover
            // whitespace.
            val timerString = resources.getString(R.string.feed_show_topics, "")
            startBtn.text = timerString.trim()
        } else if (feedStats.autoPlay > 0) {
            startCountdown()
        }
    }

    private fun startCountdown() {
        // For autoPlay 3, the timer emits 0, 1, 2 and 3 at seconds 0 to 3, so the label counts 3,
        // 2, 1, 0. After the last tick, completion calls startFeed.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .take(feedStats.autoPlay + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ i ->
                    val left = feedStats.autoPlay - i
                    val timerString = resources.getString(R.string.feed_show_topics_timer, left)
                    val string = resources.getString(R.string.feed_show_topics, timerString)
                    startBtn.text = string.trim()
                }, {}, {
                    startFeed()
                })
    }

    override fun onDetachedFromWindow() {
        val subscription = timerSubscription
        // Only a timer that is still running marks the countdown for restart. A finished or
        // cancelled one does not.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
            countdownPending = true
        }
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownPending) {
            countdownPending = false
            // The countdown never lowers autoPlay, so a restart begins again from the full value.
            // After startFeed has zeroed it, nothing restarts.
            if (feedStats.autoPlay > 0) startCountdown()
        }
    }

    override fun setActionsListener(feedCardActionsListener: FeedCardActionsListener?) {
        // A listener of any other type throws ClassCastException; null is accepted.
        feedStatsActionsListener = feedCardActionsListener as FeedStatsActionsListener?
    }

    /**
     * This and the next three overrides do nothing, because the stats card uses none of these
     * settings.
     */
    override fun init(profile: Profile, dividerInfo: IFeedItemView.DividerInfo, isTalkLobbyEnabled: Boolean) {

    }

    override fun setHasMenu(hasMenu: Boolean) {

    }

    override fun setRocketsEnabled(enabled: Boolean) {

    }

    override fun setWishButtonEnabled(enabled: Boolean) {

    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    fun onLongClick(): Boolean {
        return false
    }

    private fun startFeed() {
        timerSubscription?.unsubscribe()
        // autoPlay is changed on the shared FeedStats object. A later reattach or rebind of the
        // same object therefore shows no button and starts no countdown.
        feedStats.autoPlay = 0
        startBtn.visibility = View.GONE
        feedStatsActionsListener?.onFeedStartClick()
    }
}
