/*
 * Shows a gift promo popup that slides up from the bottom of a full-screen activity and hands
 * every click to a presenter built from the GiftPromoPopupData carried in the launching intent.
 * The presenter drives the screen through showPopup, hidePopup, openGiftSenderScreen and the
 * success toast, and hidePopup finishes the activity only once its slide-down ends. Window insets
 * raise the popup's bottom margin above the system bars or keyboard, and the slide distance is
 * taken from the measured height plus that margin. Gift sending goes to GiftSenderActivity, and a
 * RESULT_OK coming back is reported to the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.gifts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerGiftPromoPopupComponent
import com.brirelor.wakiex.presentation.dagger.module.gifts.GiftPromoPopupModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract.IGiftPromoPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract.IGiftPromoPopupView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView

import kotlin.math.max

import kotterknife.bindView
import unnamed.GiftImageSize

class GiftPromoPopupActivity : BaseActivity<IGiftPromoPopupView, IGiftPromoPopupPresenter>(), IGiftPromoPopupView {

    private val contentView: View by bindView(R.id.content)
    private val popupView: View by bindView(R.id.popup)
    private val closeBtn: View by bindView(R.id.close_btn)

    private val titleView: TextView by bindView(R.id.title)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val textView: TextView by bindView(R.id.text)
    private val buttonView: TextView by bindView(R.id.button)


    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    // Bottom margin the popup has in its layout, before insets are added
    private val bottomOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        (popupView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }



    override val isShowConnectivityView = false
    override val isShowTalkRequests = false
    override val canShowMiniDialer = false
    override val canShowPopups = false

    override fun initializePresenter(): IGiftPromoPopupPresenter {
        // The !! throws when the intent has no ARG_POPUP_DATA, so the activity has to be launched
        // through the companion's start or startActivity.
        val popupData = intent.getParcelableExtra<GiftPromoPopupData>(ARG_POPUP_DATA)!!
        return DaggerGiftPromoPopupComponent.builder()
                .appComponent(appComponent)
                .giftPromoPopupModule(GiftPromoPopupModule(popupData))
                .build()
                .getPresenter()
    }

    override fun provideView(): IGiftPromoPopupView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gifts_promo_popup)
        hideToolbar()
        // The insets are returned unconsumed, so other views in the hierarchy still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(popupView) { _, insets ->
            applyInsets(insets)
            insets
        }

        closeBtn.setOnClickListener {
            presenter?.closeClicked()
        }

        buttonView.setOnClickListener {
            presenter?.buttonClicked()
        }
    }

    private fun applyInsets(insets: WindowInsetsCompat) {
        val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Takes whichever bottom is taller, so the popup clears both; a 48 px navigation bar with
        // a 300 px keyboard gives 300.
        val bottomInset = max(windowInsets.bottom, imeInsets.bottom)
        popupView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // bottomOffset is read once from the layout's own margin, so repeated inset passes do
            // not stack: 16 + 48 gives 64, and a later 300 inset gives 316, not 364.
            bottomMargin = bottomOffset + bottomInset
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a slide still running when the activity is destroyed.
        popupAnimator?.cancel()
    }

    override fun onBackPressed() {
        // Back goes to the presenter just like the close button, instead of finishing right away.
        presenter?.closeClicked()
    }

    internal var popupAnimator: ObjectAnimator? = null

    /**
     * Distance that puts the popup fully below the bottom edge, for example 400 px height + 64 px
     * margin = 464. It is computed on first use only, so it must first be read after layout, and
     * later margin changes do not update it.
     */
    private val popupTranslationY: Float by lazy(LazyThreadSafetyMode.NONE) {
        popupView.run {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            measuredHeight.toFloat() + lp.bottomMargin
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the gift-sender request is handled here; a cancelled result is ignored and other
        // requests go to the base class.
        if (requestCode == REQUEST_CODE_GIFT) {
            if (resultCode == Activity.RESULT_OK) {
                presenter?.onGiftSentSuccessfully()
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showPopup(data: GiftPromoPopupData) {
        titleView.text = data.title
        AvatarUtils.setAvatarMedium(avatarView, data.author)
        giftImageView.showGift(data.gift, GiftImageSize.HIGH_RES, false)
        textView.text = data.text
        buttonView.text = data.button

        // Slides the popup up from below the bottom edge once it is measured.
        popupView.post {
            // Posting defers this until after the layout pass, so measuredHeight is no longer zero
            // when popupTranslationY is first read.
            popupAnimator?.cancel()
            popupAnimator = ObjectAnimator.ofFloat(popupView, View.TRANSLATION_Y, popupTranslationY, 0f).apply {
                duration = 300L
                interpolator = decelerateInterpolator
                start()
            }
        }
    }

    override fun hidePopup() {
        popupAnimator?.cancel()
        // Starting from the current translationY lets a hide that interrupts the show slide
        // continue from where the popup is.
        popupAnimator = ObjectAnimator.ofFloat(popupView, View.TRANSLATION_Y, popupView.translationY, popupTranslationY).apply {
            duration = 200L
            interpolator = accelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The activity closes only after the slide-down has finished.
                    finish()
                }
            })
            start()
        }
    }

    override fun openGiftSenderScreen(speaker: User, giftToSend: Gift, purchaseEventSource: String) {
        // The result comes back through onActivityResult under REQUEST_CODE_GIFT.
        startActivityForResult(Intent(this, GiftSenderActivity::class.java)
                .putExtra("ARG_GIFT", giftToSend)
                .putExtra("ARG_USER", speaker)
                .putExtra("ARG_SCENARIO", purchaseEventSource), REQUEST_CODE_GIFT)
    }

    override fun showGiftSentSuccesfullyToast() {
        Toast.makeText(this, R.string.toast_promo_gift_delivered, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val ARG_POPUP_DATA = "ARG_POPUP_DATA"
        private const val REQUEST_CODE_GIFT = 1123

        fun start(context: Context?, popupData: GiftPromoPopupData) {
            // A null context drops the launch without any error.
            context ?: return
            startActivity(context, popupData)
        }

        fun startActivity(context: Context, popupData: GiftPromoPopupData) {
            val intent = Intent(context, GiftPromoPopupActivity::class.java).apply {
                putExtra(ARG_POPUP_DATA, popupData)
                // NEW_TASK lets the popup be started from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
