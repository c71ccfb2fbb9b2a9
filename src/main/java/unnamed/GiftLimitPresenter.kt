/*
 * Binds a gift-request-limit dialog in one of two modes fixed by whether a user was given: limit
 * reached with a user, or limit restored showing the gift. The first refreshViews subscribes once
 * to the profile and the gift store through GiftLimitCallback tags 1 and 2. Every call then
 * rebinds text, icons and visibilities.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile

class GiftLimitPresenter(val profileRepository: unnamed.TalkRepository,
             val sessionManager: unnamed.DataRepository,
             val giftManager: unnamed.GiftManager,
             val user: User?,
             val gift: Gift?) : unnamed.BasePresenter<Any>() {

    val hasUser: Boolean = user != null

    var firstRun = true

    /**
     * It is read on every refresh, so refreshViews before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    var pendingGifts: ArrayList<Gift>? = null

    override fun refreshViews() {
        if (firstRun) {
            firstRun = false
            sessionManager.dataSource.profile.subscribeSafely(unnamed.GiftLimitCallback(this, 1))
            giftManager.repository.giftStore.observe().subscribeSafely(unnamed.GiftLimitCallback(this, 2))
        }

        val dialog = view as unnamed.RequestGiftDialog?
        val withUser = hasUser

        dialog?.apply {
            val giftView = giftImageView
            val userProfile = this@GiftLimitPresenter.profile
            val shownGift = if (withUser) null else this@GiftLimitPresenter.gift
            val titleRes = if (withUser) R.string.gift_for_request_limit_reached_title else R.string.gift_for_request_limit_restored_title
            val iconRes = if (withUser) R.drawable.ic_accum_low_24 else R.drawable.ic_accum_full_24
            titleView.text = getString(titleRes).withIcon(resources.getDrawable(iconRes, null).apply {
                setBounds(0, 0, resources.getDimensionPixelSize(R.dimen.spacing_xlarge), resources.getDimensionPixelSize(R.dimen.spacing_xlarge))
            })
            // 0 is View.VISIBLE and 8 is View.GONE, so each view flips with the mode; the negative
            // button, for example, is gone when a user is present.
            orView.visibility = if (withUser) 0 else 8
            UserImages.loadAvatar(userAvatar, userProfile)
            giftView.visibility = if (!withUser) 0 else 8
            giftSlideshowImageView2.visibility = if (withUser) 0 else 8
            if (shownGift != null) giftView.showGift(shownGift, unnamed.GiftImageSize.SMALL, false)
            closeButton.visibility = if (withUser) 0 else 8
            positiveButton.setText(if (withUser) R.string.gift_for_request_limit_reached_button else R.string.gift_for_request_limit_restored_button_positive)
            negativeButton.visibility = if (withUser) 8 else 0
        }

        if (withUser) {
            pendingGifts?.let { pendingGifts ->
                (view as unnamed.RequestGiftDialog?)?.apply {
                    // The null check on pendingAnimators starts the countdown only once; an empty
                    // list never starts it.
                    if (pendingAnimators == null && pendingGifts.isNotEmpty()) {
                        pendingAnimators = pendingGifts
                        startCountdown(true)
                    }
                }
            }
        }
    }
}
