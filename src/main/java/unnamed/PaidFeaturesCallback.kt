/*
 * A callback for VoipTalkPresenter whose kind selects the job. Kind 0 stores new PaidFeatures and,
 * if the stage state is a PaidFeaturesState, refreshes its price and whether the balance covers
 * it. Kind 1 moves the stage to HIDDEN in picture-in-picture and to EXPANDED otherwise, unless the
 * talk is loading, failed or empty. Other kinds reset the timer state and start a once-per-second
 * tick subscription stored on the presenter's callbackRelay.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import android.os.SystemClock
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TalkStage
import java.util.concurrent.TimeUnit

class PaidFeaturesCallback(
        private val presenter: VoipTalkPresenter,
        private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // isFreeForChatsLeft is true when the balance is at least the price: a balance of
                // 10 with a price of 10 gives true, and 9 gives false.
                presenter.paidFeatures = p1 as PaidFeatures
                (presenter.stageState.getValue() as? PaidFeaturesState)?.let { state ->
                    presenter.dispatchAction(state.copy(price = presenter.paidFeatures.aiBotTalk.price,
                            isFreeForChatsLeft = presenter.paidFeatures.coinBalance >= presenter.paidFeatures.aiBotTalk.price))
                }
            }
            1 -> {
                val isPictureInPicture = p1 as Boolean
                with(presenter.stageState.getValue()) {
                    if (this !is LoadingTalkState && this !is ErrorTalkState && this !is EmptyTalkState) {
                        if (isPictureInPicture) {
                            presenter.postStage(TalkStage.HIDDEN)
                        }
                        else {
                            presenter.postStage(TalkStage.EXPANDED)
                        }
                    }
                }
            }
            else -> {
                // The argument is only cast and never used, and a non-Long value throws
                // ClassCastException.
                p1 as Long
                val maxCount = presenter.maxCount
                // The state restarts at zero seconds talked before ticking begins.
                presenter.dispatchAction(PaidFeaturesState(elapsedTimeSeconds = 0L,
                        chatTimeLimitSeconds = maxCount.toLong(),
                        price = presenter.paidFeatures.aiBotTalk.price,
                        isFreeForChatsLeft = presenter.paidFeatures.coinBalance >= presenter.paidFeatures.aiBotTalk.price))
                val relay = presenter.callbackRelay
                // The start time is taken before subscribing and passed to TalkDurationUpdater
                // along with the owner's maxCount.
                val startTime = SystemClock.elapsedRealtime()
                val owner = relay.owner as VoipTalkPresenter
                val ownerMaxCount = owner.maxCount
                // Ticks are produced on the computation scheduler with an initial delay of 0, so
                // the first tick arrives at once.
                val scheduler = Schedulers.computation()
                // ticks once per second, delivered on the main thread
                val ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS, scheduler)
                        .map(TickMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                // The subscription is kept on the relay.
                relay.subscription = ticks.subscribe(ConsumerAdapter(9, TalkDurationUpdater(startTime, ownerMaxCount, owner)))
            }
        }
        return Unit
    }
}
