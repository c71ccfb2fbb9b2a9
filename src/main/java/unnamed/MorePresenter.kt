/*
 * Drives a profile screen shown in a BaseProfileFragment. It pulls the user's Profile, paid
 * features, gifts and avatar-upload state from repositories and pushes them into the fragment's
 * profile view, and it handles copying the user id and tapping the avatar. onStart subscribes the
 * long-lived streams only on the first start, guarded by isFirstLoad; later starts replay cached
 * values instead. onResume refreshes the profile and gifts every time. changeProfile receives each
 * profile: it stores it, syncs preferences and analytics ids, binds the view once per start and
 * repaints the background and scrim.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileDecorActivity

import java.io.File
import java.io.Serializable
import rx.Subscription

/**
 * The view is re-read through a nullable cast at each step, so every UI update is skipped while no
 * fragment is attached. The injected repositories supply the observables, and userId and requestId
 * identify this screen to the analytics controller.
 */
class MorePresenter(
        val appStateHolder: AppStateHolder,
        authorEventSource: AuthorEventSource,
        val profileRepository: DataRepository,
        val userGiftsRepository: GiftManager,
        val isDebug: Boolean,
        analyticsTracker2: AnalyticsTracker2,
        val authRepository: AuthRepository,
        val preferences: AppPreferences,
        val analyticsTracker: AnalyticsTracker,
        val clipboardManager: ClipboardManager,
        val environment: EnvironmentConfig,
        val analytics: FilterListController,
        val eventBus: BillingRepository,
        val userId: String?
) : BasePresenter<BaseProfileFragment>(), LifecycleAware2 {
    /**
     * Holds only the profile stream subscribed in onResume. It is cancelled before each
     * resubscribe and in onDestroy, so at most one such stream is live through this field.
     */
    var subscription: Subscription? = null

    /**
     * Assigned only by changeProfile. copyUserId, onResume, updateProfileBackground and
     * onAvatarClick read it and throw if no non-null profile has arrived yet.
     */
    lateinit var profile: Profile
    var showPlaceholder: Boolean = false
    /**
     * Set when the store yields a null profile. onResume then returns at once, and a first onStart
     * skips the stream subscriptions that need a profile.
     */
    var profileMissing: Boolean = false
    /**
     * Reset to false at every onStart, so the next changeProfile wires the profile view callbacks
     * again; it is then set true so later profiles skip that setup.
     */
    var profileBound: Boolean = false
    var isSelf: Boolean = false
    var userGifts: UserGiftsInfo? = null
    /**
     * Read by updatePaidFeatures and by the first changeProfile after a start; both throw if it
     * has not been assigned yet.
     */
    lateinit var paidFeatures: PaidFeatures
    var initialTab: Int = 0
    var avatarFile: File? = null

    /**
     * True until the first onStart, which is the only start that subscribes the streams.
     */
    var isFirstLoad = true

    /**
     * Twelve random characters made once per presenter and passed to analytics.setSingleItem, so
     * reports from this screen instance share one id.
     */
    val requestId: String = RandomStrings.generate(12)

    override fun onStart() {
        (view as BaseProfileFragment?)?.setPlaceholderVisible(showPlaceholder)

        if (isDebug) {
            val fragment = view as BaseProfileFragment?
            if (fragment != null) {
                // Build and environment details shown in debug builds
                val s = "Version: 6.35.5 (400)\nCPU ABI: ${Build.CPU_ABI}\nEnvironment: ${environment.current().displayName}"

                fragment.debugInfoView.visibility = View.VISIBLE
                fragment.debugInfoView.text = s
            }
        }

        profileBound = false
        if (isFirstLoad) {
            isFirstLoad = false

            // Subscribed before the profileMissing check, so the takeoff status request runs even
            // when no profile is stored.
            RequestExecutor.subscribe(authRepository.takeoffStatus(), ProfilePresenterCallback(this, 3),
                    silent = true)

            // Everything below needs a profile. observeProfile runs in between, hence
            // profileMissing is checked a second time before the view work and the grouped
            // subscriptions.
            if (!profileMissing) {
                eventBus.paidFeaturesObservable.subscribe(FunctionAdapter(27,
                        ResultCallback1(1, this, MorePresenter::class.java, "onPaidFeaturesUpdated",
                                "onPaidFeaturesUpdated(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 3)))
                observeProfile()

                if (!profileMissing) {
                    val fragment = view as BaseProfileFragment?
                    if (fragment != null) {
                        // Hands the locally picked avatar file, if any, to the fragment before the
                        // avatar is redrawn with it.
                        fragment.showExtras = avatarFile
                        fragment.profileView.setAvatarFullUser(fragment.profileUser, fragment.showExtras)
                    }

                    // The profile, gift, avatar-upload and app-state streams are registered
                    // together. Each one routes its values to the presenter method named in its
                    // callback.
                    Subscription2.register(
                            RequestExecutor.subscribe(profileRepository.profileSubject,
                                    ResultCallback1(1, this, MorePresenter::class.java, "onProfileUpdated",
                                            "onProfileUpdated(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 4)),
                            RequestExecutor.subscribe(
                                    userGiftsRepository.eventSource.eventBus.observe(ServerEventType.USER_GIFTS_UPDATED),
                                    ResultCallback1(1, this, MorePresenter::class.java, "onOwnUserGiftsUpdated",
                                            "onOwnUserGiftsUpdated(Lcom/brirelor/wakiex/domain/model/pay/ReceivedUserGifts;)V", 0, 5)),
                            RequestExecutor.subscribe(userGiftsRepository.giftUpdatedEvents(),
                                    ResultCallback1(1, this, MorePresenter::class.java, "onGiftUpdatedEvent",
                                            "onGiftUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/GiftUpdatedEvent;)V", 0, 6)),
                            RequestExecutor.subscribe(profileRepository.stateSubject,
                                    ResultCallback1(1, this, MorePresenter::class.java, "onUploadingAvatarEvent",
                                            "onUploadingAvatarEvent(Ljava/io/File;)V", 0, 7)),
                            RequestExecutor.subscribe(appStateHolder.stateObservable, ProfilePresenterCallback(this, 4))
                    )

                    analytics.setSingleItem(userId, requestId, "profile", isSelf)
                }
            }
        } else {
            // Later starts re-read the stored profile and repaint from the cached paidFeatures,
            // gifts and initialTab instead of subscribing again. updatePaidFeatures throws here if
            // paidFeatures was never set.
            observeProfile()
            updatePaidFeatures()
            val gifts = userGifts
            if (gifts != null) {
                (view as BaseProfileFragment?)?.setUserGifts(gifts)
            }
            val fragment = view as BaseProfileFragment?
            if (fragment != null) {
                fragment.initialTab = initialTab
                fragment.updateMenuItems()
            }
        }
    }

    override fun onDestroy() {
        // Only the onResume subscription is cancelled here; the ones registered in onStart are not
        // held by this field.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    override fun onResume() {
        // With no profile there is no id for the gift request below, so resuming does nothing.
        if (profileMissing) return

        observeProfile()

        // Cancelling first keeps repeated resumes from stacking profile subscriptions.
        subscription?.unsubscribe()
        subscription = RequestExecutor.subscribe(profileRepository.observeProfile(),
                ResultCallback1(1, this, MorePresenter::class.java, "changeProfile",
                        "changeProfile(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 1),
                ThrowingDispatcher(4))

        // Requests gifts for the current profile's id; profile must already be set or this throws.
        RequestExecutor.subscribe(userGiftsRepository.getUserGifts(profile.id), ProfilePresenterCallback(this, 2),
                ThrowingDispatcher(5))
    }

    fun copyUserId() {
        // The id goes to the clipboard under the label USER ID. A short toast confirms it only
        // when a fragment is attached.
        val clip = ClipData.newPlainText("USER ID", profile.id)
        ClipboardUtils.setPrimaryClip(clipboardManager, clip)
        val fragment = view as BaseProfileFragment?
        if (fragment != null) {
            Toast.makeText(fragment.context, R.string.user_id_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    fun updatePaidFeatures() {
        // Paid mode is on unless the visitors feature is DISABLED, and the menu items are
        // refreshed to match.
        val fragment = view as BaseProfileFragment? ?: return

        fragment.isPaidEnabled = paidFeatures.visitors.status != PaidFeatureStatus.DISABLED
        fragment.updateMenuItems()
    }

    fun updateProfileBackground() {
        // Picks a background in this order: the profile's own background image; else a locally
        // chosen avatar file, passed as a file URI; else the avatar URL fetched with the argument
        // "80".
        if (profile.getBackgroundImage() == null) {
            val file = avatarFile
            val fragment = view as BaseProfileFragment?
            if (file == null) {
                if (fragment != null) {
                    val normalAvatarUrl = profile.getAvatarUrl("80")
                    fragment.profileView.setProfileBackgroundFromAvatar(normalAvatarUrl)
                }
            } else {
                if (fragment != null) {
                    val uri = Uri.fromFile(file).toString()
                    fragment.profileView.setProfileBackgroundFromAvatar(uri)
                }
            }
        } else {
            val fragment = view as BaseProfileFragment?
            if (fragment != null) {
                fragment.profileView.setProfileBackground(profile.getBackgroundImage())
            }
        }
    }

    fun changeProfile(profile: Profile?) {
        // A null profile only marks the profile missing; the previous profile and the view stay as
        // they were.
        if (profile == null) {
            profileMissing = true
            return
        }
        this.profile = profile

        // Every new profile is copied into preferences, and its id is pushed to crash reporting,
        // chat logging and the analytics tracker. Crash reporting gets UNDEFINED when the id is
        // null.
        UserPreferencesUpdater.update(profile, preferences)

        val id = profile.id
        FirebaseCrashlytics.getInstance().setUserId(id ?: "UNDEFINED")

        ChatEventLogger.setUserId(profile.id)
        AnalyticsHolder.firebaseTracker.setUserId(profile.id)

        // On the first profile after a start, rockets are enabled unless that paid feature is
        // DISABLED, and the view is wired to fragment callbacks. This step reads paidFeatures,
        // which must be set by then.
        if (!profileBound) {
            val fragment = view as BaseProfileFragment?
            if (fragment != null) {
                val isRocketsEnabled = paidFeatures.rockets.status != PaidFeatureStatus.DISABLED

                fragment.isDebug = isDebug
                fragment.updateMenuItems()
                fragment.profileView.initializeProfile(false, true, false, false, isRocketsEnabled,
                        ProfileViewCallback(fragment, 7),
                        ProfileViewCallback(fragment, 8),
                        ProfileViewCallback(fragment, 9),
                        ProfileViewCallback(fragment, 1),
                        ProfileViewCallback(fragment, 2),
                        null, null,
                        null, null, null,
                        ProfileViewCallback(fragment, 3),
                        ProfileViewCallback(fragment, 4),
                        ProfileViewCallback(fragment, 5),
                        ProfileViewCallback(fragment, 6),
                        null,
                        ProfileClickHandler(fragment, 0),
                        ProfileClickHandler(fragment, 1))
            }
            profileBound = true
        }

        (view as BaseProfileFragment?)?.bindUser(ProfileUserWrapper(profile), true)

        // The background is recomputed on every profile, since its background image or avatar may
        // have changed.
        updateProfileBackground()

        val fragment = view as BaseProfileFragment? ?: return

        // A zero color falls back to the default; stored colors carry no alpha
        val color = profile.getColor()
        // Example: a stored color of 0x336699 becomes 0xFF336699, which is fully opaque.
        val argbColor = if (color == 0) fragment.resources.getColor(R.color.purple) else color or 0xff000000.toInt()
        fragment.profileView.setBackgroundScrim(argbColor)
    }

    fun observeProfile() {
        // One-shot read from the profile store, routed into changeProfile. Unlike the onResume
        // stream, it is not kept in the subscription field.
        RequestExecutor.subscribe(profileRepository.profileStore.getProfile(),
                ResultCallback1(1, this, MorePresenter::class.java, "changeProfile",
                        "changeProfile(Lcom/brirelor/wakiex/domain/model/users/profile/Profile;)V", 0, 2),
                silent = true)
    }

    fun onAvatarClick() {
        // With no avatar, a photo picker dialog opens and is kept in fragment.dialog. With an
        // avatar, the decor activity opens with a null tab and the opened-from-link flag set to
        // false.
        val userAvatar = profile.getAvatar()

        if (userAvatar == null) {
            val fragment = view as BaseProfileFragment?
            if (fragment != null) {
                val builder = AlertDialogBuilder(fragment.context)
                builder.setItems(R.array.photo_picker_items, DialogClickListener2(7, fragment))
                builder.setCancelable(true)
                fragment.dialog = builder.show()
            }
        } else {
            val fragment = view as BaseProfileFragment?
            if (fragment != null) {
                val context = fragment.context
                val intent = Intent(context, ProfileDecorActivity::class.java)
                        .putExtra("ARG_TAB", null as Serializable?)
                        .putExtra("ARG_OPENED_FROM_LINK", false)
                // The non-null assertion throws if the fragment has no context at this point.
                context!!.startActivity(intent)
            }
        }
    }
}
