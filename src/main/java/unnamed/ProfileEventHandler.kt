/*
 * A callback object for EditProfilePresenter whose action is picked by kind when a subscription
 * delivers a value. Kind 0 re-requests the profile through a new handler of kind 3, then closes
 * the hosting activity. Kind 1 calls updateVisibility(false) on the fragment, and kind 2 copies
 * the loaded profile's fields into the presenter. Any other kind caches the profile and sets its
 * id as the user id for crash reporting and analytics.
 */
package unnamed

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics

class ProfileEventHandler(
    val owner: EditProfilePresenter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The new handler's kind 3 falls to the else branch, so the refreshed profile is
                // cached and its ids are set.
                owner.userRepository.profileStore.getProfile()
                    .subscribeWithCallbacks(ProfileEventHandler(owner, 3), null, null, false, false, true)

                // If the view is not the fragment or has no activity, nothing is finished, but the
                // profile request has already started.
                val view = owner.view as? EditProfileFragment ?: return
                val activity = view.activity ?: return
                activity.finish()
            }

            1 -> {
                val view = owner.view as? EditProfileFragment ?: return
                view.updateVisibility(false)
            }

            2 -> {
                val profile = value as Profile
                owner.profile = profile

                // A hidden name is not copied, so owner.name keeps its current value.
                if (!profile.isNameHidden) {
                    owner.name = profile.name
                }

                owner.gender = profile.gender
                owner.birthday = profile.birthday
            }

            else -> {
                val profile = value as Profile
                // Kinds other than 0, 1 and 2, including 3, reach this branch and expect a Profile
                // value.
                CacheManager.cacheProfile(profile, owner.preferences)

                val userId = profile.id
                // A null id is recorded as "UNDEFINED" for crash reporting, while the two
                // analytics calls below receive profile.id as it is.
                FirebaseCrashlytics.getInstance().setUserId(userId ?: "UNDEFINED")

                AppEventsLogger.setUserID(profile.id)
                val firebaseTracker: FirebaseAnalytics = BrirelorAnalytics.firebaseTracker
                firebaseTracker.setUserId(profile.id)
            }
        }
    }
}
