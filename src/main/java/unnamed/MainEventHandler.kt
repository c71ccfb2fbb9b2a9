/*
 * Runs one of several MainPresenter reactions in a single function object, chosen by the action
 * code given at construction. Instances act as callbacks that are passed to subscriptions, views
 * and to each other. Code 0 waits 400 ms and then runs code 4 for a first filter promo or code 2
 * for a repeat one. Codes 2 and 4 each start a profile fetch whose result comes back through code
 * 5. The other codes handle a suggested-fave toast or view, a new push token, profile and visitor
 * loading results, and by default the visitor promos. All state is read from and written to the
 * owner's fields and preferences.
 */
package unnamed

import timber.log.Timber
import android.view.ViewGroup
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.VisitorProfilePromoView
import com.brirelor.wakiex.presentation.ui.widget.VisitorTabPromoView
import java.util.concurrent.TimeUnit
import zendesk.core.Zendesk
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * p1 is cast to a different type per action, so each code must be paired with a source that emits
 * that type.
 */
class MainEventHandler(val owner: MainPresenter, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val owner = owner
        when (action) {
            // A lastTimeFilterPromoShown of 0 means the promo has never been shown, which leads to
            // the first-time path (code 4). Any other value leads to the repeat path (code 2).
            0 -> {
                val scheduler = od1.c
                if (owner.preferences.lastTimeFilterPromoShown == 0L) {
                    if (owner.canShowFilterPromo()) {
                        val handler = MainEventHandler(owner, 4)
                        // interval with take(1) yields one tick after the first 400 ms and is
                        // observed on the main thread, so the handler builds views on that thread.
                        // The subscription is not kept.
                        Observable.interval(400L, 400L, TimeUnit.MILLISECONDS, in5.a().a)
                            .take(1)
                            .l(scheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { handler(it) }
                    }
                } else if (owner.canShowFilterPromoAgain()) {
                    val handler = MainEventHandler(owner, 2)
                    Observable.interval(400L, 400L, TimeUnit.MILLISECONDS, in5.a().a)
                        .take(1)
                        .l(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { handler(it) }
                }
            }
            // The toast depends on whether the suggested fave became a request or was added
            // directly.
            1 -> {
                val fav = p1 as UserFav
                val view = owner.view as MainActivity?
                if (view != null) {
                    val message: Int
                    if (fav.isRequested) {
                        message = R.string.toast_suggested_fave_requested
                    } else {
                        message = R.string.toast_suggested_fave_added
                    }
                    Toast.makeText(view, message, Toast.LENGTH_SHORT).show()
                }
            }
            // Checks canShowFilterPromoAgain again, since 400 ms have passed since code 0 checked
            // it.
            2 ->
                if (owner.canShowFilterPromoAgain()) {
                    RxUtils.subscribe(
                        owner.dataSource.profileRepository.getProfile(),
                        MainEventHandler(owner, 5), null, null, false, false, true
                    )
                    val view = owner.view as MainActivity?
                    if (view != null) {
                        // Uses whatever owner.profile holds now; the fetch started above updates
                        // it only through code 5.
                        val profile = owner.profile
                        // The filter promo is skipped while a visitor tab promo is on screen.
                        if (view.visitorTabPromoView == null) {
                            val promoView = FilterPromoView.create(
                                view, profile,
                                MainActivityCallback(view, 1),
                                MainActivityCallback(view, 2),
                                true
                            )
                            promoView.setInsets(view.topInset, view.bottomInset)
                            view.filterPromoView = promoView
                            // Long.MAX_VALUE is non-zero, so code 0 never takes the first-time
                            // branch again.
                            owner.preferences.lastTimeFilterPromoShown = java.lang.Long.MAX_VALUE
                        }
                    }
                }
            3 -> {
                val token = p1 as String?
                if (!token.isNullOrBlank()) {
                    val tag = LogTag.Fcm.tag
                    Timber.tag(tag).i("FCM Registration Token updated")
                    val dataSource = owner.dataSource
                    RxUtils.execute(dataSource.pushRepository.setPushToken(token))
                    val providerStore = Zendesk.INSTANCE.provider()
                    if (providerStore != null) {
                        val pushRegistrationProvider = providerStore.pushRegistrationProvider()
                        if (pushRegistrationProvider != null) {
                            pushRegistrationProvider.registerWithDeviceIdentifier(token, PushRegistrationCallback())
                        }
                    }
                    AppsFlyerLib.getInstance().updateServerUninstallToken(
                        owner.context,
                        token
                    )
                }
            }
            // Mirrors code 2 but passes false and callbacks 3 and 4. It stores the current time
            // instead of Long.MAX_VALUE, and marks filterPromoState as shown.
            4 ->
                if (owner.canShowFilterPromo()) {
                    RxUtils.subscribe(
                        owner.dataSource.profileRepository.getProfile(),
                        MainEventHandler(owner, 5), null, null, false, false, true
                    )
                    val view = owner.view as MainActivity?
                    if (view != null) {
                        val profile = owner.profile
                        if (view.visitorTabPromoView == null) {
                            val promoView = FilterPromoView.create(
                                view, profile,
                                MainActivityCallback(view, 3),
                                MainActivityCallback(view, 4),
                                false
                            )
                            promoView.setInsets(view.topInset, view.bottomInset)
                            view.filterPromoView = promoView
                            owner.preferences.lastTimeFilterPromoShown = System.currentTimeMillis()
                            owner.filterPromoState.isShown = true
                        }
                    }
                }
            // A null profile is ignored, so the previous profile stays in place.
            5 -> {
                val profile = p1 as Profile?
                if (profile != null) {
                    owner.profile = profile
                }
            }
            // Clears the loading flag and stores the visitors before onVisitorsLoaded runs, so
            // that call sees the new state.
            6 -> {
                val visitorsList = p1 as EntityList<*>
                owner.isLoadingVisitors = false
                owner.visitorsState = VisitorsState(visitorsList.items)
                owner.onVisitorsLoaded()
            }
            // Only clears the loading flag and leaves visitorsState unchanged.
            7 -> owner.isLoadingVisitors = false
            // Unlike code 5, a null result here sets isProfileMissing.
            8 -> {
                val result = p1 as Profile?
                if (result == null) {
                    owner.isProfileMissing = true
                } else {
                    owner.profile = result
                }
            }
            9 -> {
                val event = p1 as FaveSuggestedEvent
                val view = owner.view as MainActivity?
                if (view != null) {
                    view.suggestedFaveView.show(event)
                }
            }
            else -> {
                val preferences = owner.preferences
                if (owner.canShowVisitorProfilePromo()) {
                    val view = owner.view as MainActivity?
                    if (view != null) {
                        // The non-null assertions need visitorsState and visitorsInfo to be set
                        // before this code runs.
                        val visitorsState = owner.visitorsState!!
                        val visitors = visitorsState.visitors
                        val hasHiddenVisitor = owner.visitorsInfo!!.hiddenCount
                        val yesterdayVisitorsCount = owner.visitorsInfo!!.yesterdayCount
                        val onShowClick = MainActivityCallback(view, 11)
                        val onCloseClick = MainActivityCallback(view, 0)
                        // The promo is added to the window's content root, so it sits above the
                        // activity layout.
                        val content = view.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                        val promoView = ViewUtils.inflate(content, R.layout.visitor_profile_promo) as VisitorProfilePromoView
                        content.addView(promoView)
                        promoView.bind(visitors, hasHiddenVisitor, yesterdayVisitorsCount)
                        promoView.onShowClick = onShowClick
                        promoView.onCloseClick = onCloseClick
                        promoView.animateAppearance()
                        // Top padding is the promo padding plus the system inset, for example 16 +
                        // 24 = 40 px.
                        val topPadding = view.visitorProfilePromoTopPadding + view.topInset
                        promoView.setPadding(promoView.paddingLeft, topPadding, promoView.paddingRight, promoView.paddingBottom)
                        view.visitorProfilePromoView = promoView
                    }
                    // Written even when no view is attached, so the promo counts as shown either
                    // way.
                    preferences.prefs.edit()
                        .putLong("last_time_visitor_profile_promo_shown", System.currentTimeMillis())
                        .apply()
                }
                if (owner.canShowVisitorTabPromo()) {
                    val view = owner.view as MainActivity?
                    if (view != null) {
                        val visitorsState = owner.visitorsState!!
                        val visitors = visitorsState.visitors
                        val hasHiddenVisitor = owner.visitorsInfo!!.hiddenCount
                        val promoCount = preferences.lastTimeVisitorTabPromoShown
                        val pref = preferences.prefs
                        // True once the tab promo has been shown before. That value goes to bind,
                        // and its negation goes to animateAppearance.
                        val showPromo = promoCount != 0L
                        // Skipped while the filter promo is visible or when there are no bottom
                        // tabs. The promo anchors to the last tab.
                        if (view.filterPromoView == null && view.bottomTabs.childCount != 0) {
                            val anchor = view.bottomTabs.getChildAt(view.bottomTabs.childCount - 1)
                            val onShowClick = MainActivityCallback(view, 9)
                            val onCloseClick = MainActivityCallback(view, 10)
                            val content = view.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                            val promoView = ViewUtils.inflate(content, R.layout.visitor_tab_promo) as VisitorTabPromoView
                            content.addView(promoView)
                            promoView.setAnchor(anchor)
                            promoView.bind(visitors, hasHiddenVisitor, showPromo)
                            promoView.onShowClick = onShowClick
                            promoView.onCloseClick = onCloseClick
                            promoView.animateAppearance(!showPromo)
                            val bottomPadding = view.visitorTabPromoBottomPadding + view.bottomInset
                            promoView.setPadding(promoView.paddingLeft, promoView.paddingTop, promoView.paddingRight, bottomPadding)
                            view.visitorTabPromoView = promoView
                            // Saved before updateVisitorsBadge so the badge update can read the
                            // flag.
                            pref.edit().putBoolean("can_show_vistor_badge", true).apply()
                            owner.updateVisitorsBadge()
                            // Unlike the profile promo timestamp, this one is written only when
                            // the promo was actually added.
                            pref.edit().putLong("last_time_visitor_tab_promo_shown", System.currentTimeMillis()).apply()
                        }
                    }
                }
            }
        }
    }
}
