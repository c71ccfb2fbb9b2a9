/*
 * Runs one of four visitors-screen callbacks on the presenter, picked by `type`. Type 0 appends a
 * loaded page, updates the activity's item range and loading indicator, schedules a delayed
 * subscription offer and stamps promo times in shared preferences. Type 1 stores the takeoff
 * status, type 2 registers the request with the request manager, and any other type opens the
 * subscription popup. Type 0 builds a type 3 instance for its timer, so the popup branch also runs
 * one second after a page loads.
 */
package unnamed

import rx.schedulers.Schedulers
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import android.content.SharedPreferences
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.FeaturePreferences
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import java.util.concurrent.TimeUnit

// `type` selects which of the presenter's callbacks this instance runs.
class VisitorsCallback(val presenter: VisitorsPresenter, val type: Int) : (Any?) -> Unit {

   override fun invoke(value: Any?) {
      when (type) {
         0 -> {
            val visitorList = value as EntityList
            presenter.isLoading = false
            val featurePreferences: FeaturePreferences = presenter.featurePreferences
            val visitors = presenter.visitors
            // The old size is the start index of the new items, so a second page of 20 after 20
            // reports range start 20, count 20.
            val istart = visitors.size
            visitors.addAll(visitorList.list)
            presenter.endReached = visitorList.list.size == 20

            (presenter.view as VisitorsActivity?)?.updateItemsRange(istart, visitorList.list.size, presenter.endReached)

            (presenter.view as VisitorsActivity?)?.setLoadingVisible(true)

            // After one second, offer the subscription once.
            if (presenter.loadedFlag == false) {
               val scheduler = Schedulers.computation()
               // interval with take(1) emits once after 1000 ms on the computation scheduler, then
               // the result is observed on the main thread and passed to a DispatchFunction
               // holding a type 3 callback.
               presenter.counterSubscription = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, scheduler).take(1).compose(BaseTokens.transformer).observeOn(AndroidSchedulers.mainThread()).subscribe(DispatchFunction(8, VisitorsCallback(presenter, 3)))
            }

            val lastTabPromoShown: Long = featurePreferences.lastTimeVisitorTabPromoShown
            val prefs: SharedPreferences = featurePreferences.prefs
            // The timestamp is rewritten whenever one was stored before, or when none was stored
            // and the page has visitors, so an empty first page leaves it at zero.
            if (lastTabPromoShown != 0L || featurePreferences.lastTimeVisitorTabPromoShown == 0L && !visitorList.list.isEmpty()) {
               val currentTimeMillis = System.currentTimeMillis()
               prefs.edit().putLong("last_time_visitor_tab_promo_shown", currentTimeMillis).apply()
            }
            if (featurePreferences.lastTimeVisitorProfilePromoShown != 0L || featurePreferences.lastTimeVisitorProfilePromoShown == 0L && !visitorList.list.isEmpty()) {
               val currentTimeMillis = System.currentTimeMillis()
               prefs.edit().putLong("last_time_visitor_profile_promo_shown", currentTimeMillis).apply()
            }
         }
         1 -> {
            val status = value as TakeoffStatus?
            if (status == null) {
               // On a null status, the previously stored takeoffStatus is kept and only the
               // visitors flag is cleared.
               presenter.canShowVisitors = false
            } else {
               presenter.takeoffStatus = status
            }
         }
         2 -> {
            val requestId: String = presenter.requestId
            presenter.requestManager.addSingleItem(requestId, requestId, "visitors")
         }
         else -> {
            // Runs before the view check, so the analytics parameters are set even when no view is
            // attached.
            presenter.featurePreferences.setDeepLinkAnalyticsParams(presenter.screenTag)
            val view = presenter.view as VisitorsActivity?
            if (view != null) {
               val showTemplate: Boolean
               // The template popup is chosen only when paid features offer a template and the
               // takeoff status is not in the HTML_POS_ONBOARDING_ONLY group.
               if (presenter.paidFeatures.hasTemplate() && !presenter.takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)) {
                  showTemplate = true
               } else {
                  showTemplate = false
               }

               view.openSubscriptionPopup(showTemplate, SubscriptionAction.SUBSCRIBE)
            }
         }
      }
   }
}
