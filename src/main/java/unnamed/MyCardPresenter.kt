/*
 * Presents the user's own card screen in MyCardActivity. On the first attach it registers an
 * analytics section and subscribes to the profile, profile updates and gifts. It also requests the
 * last boosted topic and binds the profile with the preferred voice language. Later attaches
 * rebind from the cached fields, and every attach pushes the cached gift and boost state to the
 * view. onDestroy removes the section registered under trackingId.
 */
package unnamed

import android.content.Intent
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileDecorActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import java.io.Serializable

class MyCardPresenter(
    val userStore: DataRepository,
    val topicsInteractor: TopicRemoteSource,
    val profileInteractor: GiftManager,
    val analytics: FilterListController,
    val preferences: AppPreferences,
    ak: AnalyticsTracker
) : BasePresenter<MyCardActivity>() {
    lateinit var profile: Profile
    lateinit var topicLanguage: UserLanguage
    var userGiftsInfo: UserGiftsInfo? = null
    var gifts: ArrayList<Any?>? = null
    var hasGifts = false
    val trackingId = KeyGenerator.generate(12)
    var profileRequested = false
    var isPremium = false
    /**
     * True until the first onViewAttached, which makes the subscriptions; later attaches take the
     * else branch.
     */
    var initialized = true

    override fun onViewAttached() {
        if (initialized) {
            initialized = false
            analytics.addSingleItem(trackingId, trackingId, "my_card")

            // The last argument is the bit mask of the parameters left at their defaults.
            val profileSubscription = RxSubscriptions.subscribeWithDefaults(
                userStore.profileStore.profile,
                MyCardCallbacks(this, 5), null, null, false, false, true, 62
            )
            disposables.addAll(profileSubscription)
            val topicLanguageCode = preferences.prefs.getString("prefer_voice_language", null)
            // profile is lateinit, so reading it here throws UninitializedPropertyAccessException
            // unless it has been set by this point.
            topicLanguage = profile.findLanguage(topicLanguageCode)
            view?.bindProfile(profile, profile.languages, topicLanguage)
            // Makes the last-boosted-topic request at most once per presenter, passing
            // MyCardCallbacks 3 and 4.
            if (!profileRequested) {
                profileRequested = true
                RxSubscriptions.subscribeWithDefaults(
                    profileInteractor.getLastBoostedTopicId(profile.id),
                    MyCardCallbacks(this, 3), MyCardCallbacks(this, 4), null, false, false, false, 124
                )
            }
            isPremium = profile.isBoosted

            val profileUpdatesSubscription = RxSubscriptions.subscribeWithDefaults(
                userStore.profileUpdates,
                BoundMethodReference(
                    1, this, MyCardPresenter::class.java, "onProfileUpdated",
                    "onProfileUpdated(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 15
                ),
                null, null, false, false, false, 126
            )
            disposables.addAll(profileUpdatesSubscription)
            val giftsSubscription = RxSubscriptions.subscribeWithDefaults(
                profileInteractor.giftSource.gifts.observe(),
                MyCardCallbacks(this, 0), null, null, false, false, true, 62
            )
            disposables.addAll(giftsSubscription)
        } else {
            view?.bindProfile(profile, profile.languages, topicLanguage)
        }

        // Runs on every attach, so a recreated view gets the cached gift flag, boost state and
        // gift data; gift fields that are null are skipped.
        view?.setHasGifts(hasGifts)
        view?.applyBoostState(isPremium)
        userGiftsInfo?.also {
            view?.profileView2?.setUserGifts(it)
        }
        gifts?.also {
            view?.profileView2?.setGifts(it)
        }
    }

    override fun onDestroy() {
        // Removes the section added by addSingleItem on the first attach, before super.onDestroy
        // runs.
        analytics.removeSection(trackingId)
        super.onDestroy()
    }

    fun onProfilePhotoClick() {
        val profile = profile
        // With no avatar, a cancelable photo picker dialog is stored in confirmDialog; nothing
        // happens when no view is attached.
        if (profile.avatar == null) {
            val activity = view
            if (activity != null) {
                val builder = AlertDialogBuilder(activity)
                builder.setItems(R.array.photo_picker_items, DialogClickHandler(8, activity))
                builder.setCancelable(true)
                activity.confirmDialog = builder.create()
            }
        } else {
            val activity = view
            if (activity != null) {
                // Opens ProfileDecorActivity with no tab and ARG_OPENED_FROM_LINK set to false.
                val intent = Intent(activity, ProfileDecorActivity::class.java)
                    .putExtra("ARG_TAB", null as Serializable?)
                    .putExtra("ARG_OPENED_FROM_LINK", false)
                activity.startActivity(intent)
            }
        }
    }
}
