/*
 * Adapts pager callbacks to different owners, with type choosing both the class owner is cast to
 * and the behaviour. Type 0 is a PaidFeaturesView, used only in onPageScrollStateChanged; type 1
 * is a CarouselRequestsFragment, used in all three callbacks; type 2 is a MultiTouchViewPager,
 * used only in onPageSelected. A type that does not match its owner's class throws
 * ClassCastException, and a type with no branch in a callback does nothing there. For the
 * carousel, onPageScrollStateChanged does most of the work: it records the landing position, sends
 * seen and swipe analytics, may gate a paid swipe or revert behind a 500 ms timer, and trims cards
 * beyond requestSlots.
 */
package unnamed

import rx.schedulers.Schedulers
import android.view.MotionEvent
import android.widget.Toast
import com.stfalcon.frescoimageviewer.MultiTouchViewPager
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class PageChangeListener(
    val type: Int,
    val owner: Any
) : PageChangeListenerBase() {

    override fun onPageSelected(state: Int) {
        val d = owner
        when (type) {
            1 -> {
                d as CarouselRequestsFragment
                // The incoming value is stored as pendingRequestCount and, further down, as the
                // carousel presenter's lockCount.
                d.pendingRequestCount = state
                if ((state == 1) && (d.carouselSheetBehavior.state == 6))
                    d.carouselSheetBehavior.state = 4

                // Zero refreshes the empty and error views; any non-zero value cancels a running
                // hideAnimator subscription.
                if (state == 0) d.updateEmptyAndErrorViews(false)
                if (d.pendingRequestCount != 0) {
                    val cd = d.hideAnimator
                    if (cd != null) cd.unsubscribe()
                }

                val carouselPresenter2 = d.helper.presenter as CarouselPresenter2?
                if (carouselPresenter2 != null) {
                    val b = carouselPresenter2.router as CarouselPresenter
                    val cards = b.cards
                    // lockCount takes the same value, and then the card queues are merged and the
                    // boost card is refreshed.
                    b.lockCount = state
                    b.mergeCardQueues()
                    b.updateBoostCard()
                    // A topic card at currentPosition is expanded only when the presenter is ready
                    // and lockCount is zero. isReady is cleared first, so later calls skip this
                    // branch until it is set again.
                    if (b.isReady && b.lockCount == 0) {
                        if (cards[b.currentPosition].contentType == FeedContentType.TOPIC) {
                            b.isReady = false
                            val card = cards[b.currentPosition]
                            b.showExpandedCard(card, false)
                        }
                    }
                }
                return
            }
            2 -> {
                d as MultiTouchViewPager
                d.p0 = state == 0
                return
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val d = owner
        when (type) {
            1 -> {
                d as CarouselRequestsFragment
                // The offset is stored on the fragment on every scroll, whether or not the cut-off
                // below applies.
                d.carouselPositionOffset = positionOffset
                // A drag is cut off once the current page has moved past 0.15 of a page toward the
                // next one, and only while carouselBottomSheetBehavior is set. For example, an
                // offset of 0.2 triggers it and 0.1 does not.
                if (d.carouselBottomSheetBehavior != null &&
                    (position == d.carouselViewPager.currentItem) &&
                    (positionOffset > 0.15)
                ) {
                    // The stored touch event is cleared so the cancel is sent once per gesture. A
                    // copy set to ACTION_CANCEL is fed to the pager to end its drag and then
                    // recycled.
                    val motionEvent = d.lastTouchEvent
                    if (motionEvent != null) {
                        d.lastTouchEvent = null
                        val upEvent = MotionEvent.obtain(motionEvent)
                        upEvent.setAction(MotionEvent.ACTION_CANCEL)
                        d.carouselViewPager.onTouchEvent(upEvent)
                        upEvent.recycle()
                        d.carouselViewPager.x(d.carouselViewPager.currentItem, true)
                        Toast.makeText(
                            d.context,
                            d.carouselBottomSheetBehavior!!,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        val a = owner
        when (type) {
            0 -> {
                // Only the indicator child whose index equals state is activated, and all others
                // are deactivated. For example, state 2 with four children activates only the
                // third.
                a as PaidFeaturesView
                val viewGroup = a.pagerIndicatorOf
                val childCount = viewGroup.getChildCount()
                for (index in 0 until childCount) {
                    viewGroup.getChildAt(index).setActivated(index == state)
                }
                return
            }
            1 -> {
                a as CarouselRequestsFragment
                // The carousel logic runs only with an attached presenter; either way,
                // carouselPosition is updated at the end.
                val carouselPresenter2 = a.helper.presenter as CarouselPresenter2?
                if (carouselPresenter2 != null) {
                    val adapter = a.carouselPagerAdapter
                    // The pager's current item after the scroll is the landing position that the
                    // rest of this branch works with.
                    val afterPosition = adapter.viewPager.currentItem
                    // pendingCards must be empty here; any element makes
                    // RuntimeHelpers.unexpectedElement build the exception that is thrown.
                    val pending = adapter.pendingCards.iterator()
                    if (pending.hasNext()) {
                        throw RuntimeHelpers.unexpectedElement(pending)
                    }

                    val presenter = carouselPresenter2.router as CarouselPresenter
                    val scheduler = RxDefaults.scheduler
                    val cards3 = presenter.cards
                    presenter.currentPosition = afterPosition
                    // Landing on 0 from another index sends a seen event with true, unless the
                    // gift request is DISABLED, in which case only the first card's id is stored
                    // as lastSeenCardId. Every other case sends a seen event with false.
                    if (afterPosition == 0 && presenter.carouselIndex != 0) {
                        if (presenter.paidFeatures.giftRequest.status != PaidFeatureStatus.DISABLED) {
                            presenter.sendSeenEvent(true)
                        } else {
                            presenter.lastSeenCardId = cards3.first().id
                        }
                    } else {
                        presenter.sendSeenEvent(false)
                    }
                    // A forward move reports the card at the old carouselIndex as SWIPED, if that
                    // index is valid and below the landing position. For example, moving from 1 to
                    // 2 reports cards3[1].
                    if (afterPosition > 0) {
                        val index = presenter.carouselIndex
                        if (index < afterPosition && index >= 0) {
                            presenter.loadNextCard(cards3[index], CarouselCardRemovedReason.SWIPED)
                        }
                    }
                    // isReady survives only when the landing card is a topic and carouselSwipe is
                    // not PAYMENT_REQUIRED; in every other case it is cleared.
                    if (presenter.isReady) {
                        if (cards3[afterPosition].contentType == FeedContentType.TOPIC) {
                            if (presenter.paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                                presenter.isReady = false
                            }
                        } else {
                            presenter.isReady = false
                        }
                    }
                    // carouselIndex still holds the old index here, because it is reassigned only
                    // inside the run block. The swipe event is sent when the index changed and the
                    // card being left is a topic. Its state is expanded only for a forward move
                    // while isReady still holds, for example 1 to 2 with isReady true, and
                    // collapsed otherwise.
                    if (presenter.carouselIndex != afterPosition) {
                        val lastIndex = cards3.lastIndex
                        val index = presenter.carouselIndex
                        if (index >= 0 && index <= lastIndex &&
                            cards3[index].contentType == FeedContentType.TOPIC
                        ) {
                            val author = (cards3[presenter.carouselIndex].content as Topic).author!!
                            val userId: String = author.id
                            val params = mapOf(
                                "user_id" to userId,
                                "state" to if (afterPosition > presenter.carouselIndex && presenter.isReady) {
                                    "expanded"
                                } else {
                                    "collapsed"
                                }
                            )
                            EventSender.send(
                                presenter.analytics.createEvent(
                                    "carousel",
                                    "swipe_card",
                                    null,
                                    params
                                )
                            )
                        }
                    }
                    // Chooses the new carouselIndex. Each of the two gated paths starts a one-shot
                    // timer and leaves early through return@run, which skips the trimming below.
                    run {
                        // A revert to the first card is gated only when carouselRevert needs
                        // payment and that card is a topic. It must also not be an instant call,
                        // its author must not be a bot, and its id must not be in seenCardIds.
                        if (afterPosition == 0 && presenter.carouselIndex != 0) {
                            if (presenter.paidFeatures.carouselRevert.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                                cards3.first().contentType == FeedContentType.TOPIC
                            ) {
                                val presetTopic = (cards3.first().content as Topic).presetTopic
                                if (presetTopic?.type != PresetTopicType.INSTANT_CALL) {
                                    val author = (cards3.first().content as Topic).author!!
                                    if (!author.isBot && !presenter.seenCardIds.contains(cards3.first().id)) {
                                        // Swiping is turned off and the pending reason is recorded
                                        // before the timer starts. interval with take(1) emits
                                        // once after 500 ms on the computation scheduler, and the
                                        // emission is observed on the main thread by
                                        // TopicCallbackHandler.
                                        presenter.swipeEnabled = false
                                        presenter.pendingChange = FeedActionReason.CAROUSEL_REVERT
                                        val background = Schedulers.computation()
                                        val timer = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, background)
                                            .take(1)
                                            .compose(scheduler)
                                            .observeOn(AndroidSchedulers.mainThread())
                                        val handler = TopicCallbackHandler(presenter, 1)
                                        presenter.loadSubscription = timer.subscribe(DelegatingInvoker(27, handler))
                                        presenter.carouselIndex = afterPosition
                                        return@run
                                    }
                                }
                            }
                        }
                        // A forward swipe onto a topic card is gated in the same way when
                        // carouselSwipe needs payment, with the same instant-call and bot
                        // exclusions but no seen-id check. ActionFunction receives the landing
                        // position.
                        if (afterPosition > 0 && afterPosition > presenter.carouselIndex) {
                            if (presenter.paidFeatures.carouselSwipe.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                                cards3[afterPosition].contentType == FeedContentType.TOPIC
                            ) {
                                val presetTopic = (cards3[afterPosition].content as Topic).presetTopic
                                if (presetTopic?.type != PresetTopicType.INSTANT_CALL) {
                                    val author = (cards3[afterPosition].content as Topic).author!!
                                    if (!author.isBot) {
                                        presenter.swipeEnabled = false
                                        presenter.pendingChange = FeedActionReason.CAROUSEL_SWIPE
                                        val background = Schedulers.computation()
                                        val timer = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, background)
                                            .take(1)
                                            .compose(scheduler)
                                            .observeOn(AndroidSchedulers.mainThread())
                                        val action = ActionFunction(afterPosition, 0, presenter)
                                        presenter.loadSubscription = timer.subscribe(DelegatingInvoker(28, action))
                                        presenter.carouselIndex = afterPosition
                                        return@run
                                    }
                                }
                            }
                        }
                        // Once the landing position reaches requestSlots, the front card is
                        // removed extra+1 times while any cards remain, and carouselIndex is
                        // pinned to the last slot. For example, requestSlots 3 and position 4 give
                        // extra 1, so up to two cards are removed and carouselIndex becomes 2.
                        if (afterPosition >= presenter.requestSlots) {
                            val extra = afterPosition - presenter.requestSlots
                            for (k in 0..extra) {
                                if (cards3.isNotEmpty()) {
                                    presenter.removeCardAt(0, CarouselCardRemovedReason.SWIPED, false)
                                }
                            }
                            presenter.carouselIndex = presenter.requestSlots - 1
                        } else {
                            presenter.carouselIndex = afterPosition
                        }
                    }
                    val lastIndex = cards3.lastIndex
                    val position = presenter.currentPosition
                    // The position is range-checked against the list as it is now. A boost card
                    // with cannotSwipeText on a profile that is not boosted returns early, so
                    // carouselBottomSheetBehavior is left as it is.
                    if (position >= 0 && position <= lastIndex) {
                        val card = cards3[position]
                        if (card.contentType == FeedContentType.CAROUSEL_BOOST) {
                            val boost = card.content as CarouselBoostContent
                            if (boost.cannotSwipeText != null && !presenter.profile.isBoosted) {
                                a.carouselPosition = state
                                return
                            }
                        }
                        val view = presenter.view
                        if (view != null) {
                            val target = view.value as CarouselRequestsFragment?
                            if (target != null) {
                                target.carouselBottomSheetBehavior = null
                            }
                        }
                    }
                }
                // Every path through this branch that does not throw stores state as
                // carouselPosition, with or without a presenter.
                a.carouselPosition = state
                return
            }
        }
    }
}
