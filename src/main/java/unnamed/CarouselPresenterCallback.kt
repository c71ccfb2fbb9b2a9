/*
 * Runs one of several carousel-screen reactions, chosen by the integer action given at
 * construction, so one callback type can handle different presenter streams and timers. Each
 * branch reads or writes state on the shared CarouselPresenter. When the presenter's view is a
 * non-null CarouselRequestsFragment, the branch also updates widgets on it. The filter promo takes
 * two steps. Action 4 decides which promo variant is due and schedules a one-shot timer. When the
 * timer fires, a new callback with action 6 or 7 rechecks the condition, builds the promo view and
 * records filterPromoShownAt in preferences.
 */
package unnamed

import android.view.View
import rx.schedulers.Schedulers
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class CarouselPresenterCallback(private val owner: CarouselPresenter, private val action: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when(this.action) {
            0 -> {
                val view = owner.view as CarouselRequestsFragment?
                if (view != null) {
                    view.boostingHintView2.bind(owner.profile)
                    view.boostingHintView2.setVisibility(View.VISIBLE)
                }
            }
            1 -> {
                val profile = o as Profile?
                if (profile == null) {
                    owner.isProfileRequested = true
                } else {
                    owner.profile = profile
                }
            }
            2 -> {
                // This is a non-null cast, so a null or wrongly typed payload throws here instead
                // of skipping the bind.
                val event = o as FaveSuggestedEvent
                val view = owner.view as CarouselRequestsFragment?
                if (view != null) {
                    view.suggestedFaveBottomSheet.bind(event)
                }
            }
            3 ->
                owner.observeTakeoffUpdates()
            4 -> {
                val scheduler = EmojiUtils.workScheduler
                // Waits 400 ms once, then shows the filter promo on the main thread
                if (owner.preferences.filterPromoShownAt == 0L) {
                    if (owner.isBoostHintPending()) {
                        val timerScheduler = Schedulers.computation()
                        // Interval with take(1) emits only its first tick, at 400 ms, and then
                        // completes, so the follow-up callback runs once per call.
                        val timer = Observable.interval(400L, 400L, TimeUnit.MILLISECONDS, timerScheduler)
                            .take(1).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                        // The pending branch continues with action 7; the expired branch below
                        // continues with action 6.
                        val next = CarouselPresenterCallback(owner, 7)
                        timer.subscribe(CctHttpTransport(2, next))
                    }
                } else if (owner.isBoostHintExpired()) {
                    val timerScheduler = Schedulers.computation()
                    val timer = Observable.interval(400L, 400L, TimeUnit.MILLISECONDS, timerScheduler)
                        .take(1).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                    val next = CarouselPresenterCallback(owner, 6)
                    timer.subscribe(CctHttpTransport(1, next))
                }
            }
            5 ->
                owner.takeoffStatus = o as TakeoffStatus
            6 ->
                if (owner.isBoostHintExpired()) {
                    owner.loadProfile()
                    val view = owner.view as CarouselRequestsFragment?
                    if (view != null) {
                        val profile = owner.profile
                        // The expired variant wires fragment callbacks 27 and 28 and passes true
                        // to create; the pending variant uses 25, 26 and false.
                        val onAction = FilterPromoCallback(view, 27)
                        val onClose = FilterPromoCallback(view, 28)
                        val promoView = FilterPromoView.create(view, profile, onAction, onClose, true)
                        promoView.applyVerticalInsets(view.topInset, view.bottomInset)
                        view.filterPromoView = promoView
                        // Long.MAX_VALUE marks this variant as shown, while action 7 stores the
                        // actual current time.
                        owner.preferences.filterPromoShownAt = Long.MAX_VALUE
                    }
                }
            7 ->
                if (owner.isBoostHintPending()) {
                    owner.loadProfile()
                    val view = owner.view as CarouselRequestsFragment?
                    if (view != null) {
                        val promoView = FilterPromoView.create(view, owner.profile, FilterPromoCallback(view, 25), FilterPromoCallback(view, 26), false)
                        promoView.applyVerticalInsets(view.topInset, view.bottomInset)
                        view.filterPromoView = promoView
                        owner.preferences.filterPromoShownAt = System.currentTimeMillis()
                    }
                }
            else -> {
                // Any action outside 0 to 7 ends up here and expects a UserFav payload; any other
                // type throws ClassCastException.
                val fav = o as UserFav
                val view = owner.view as CarouselRequestsFragment?
                if (view != null) {
                    view.onFaveUpdated(fav.user)
                }
            }
        }

    }
}
