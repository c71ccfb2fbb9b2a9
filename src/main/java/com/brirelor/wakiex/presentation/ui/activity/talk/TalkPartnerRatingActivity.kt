/*
 * Shows a screen where the user rates a talk partner, either with an awesome rating confirmed by a
 * rate button or a bad rating that opens a list of complaint reasons. The activity builds its
 * presenter from intent extras, and the presenter drives the screen through the view callbacks:
 * init first, then the reason loading, error and list callbacks, and finally finish. Button clicks
 * for skip, rate, retry and reasons are forwarded to the presenter. The bad and awesome buttons,
 * plus the toolbar home button, instead switch a local State that decides which views and toolbar
 * are visible.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerTalkPartnerRatingComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkPartnerRatingModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract.ITalkPartnerRatingPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract.ITalkPartnerRatingView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

/**
 * Implements the rating view contract and gives itself to the base class as that view through
 * provideView.
 */
class TalkPartnerRatingActivity : BaseActivity<ITalkPartnerRatingView, ITalkPartnerRatingPresenter>(), ITalkPartnerRatingView {

    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val bgOverlayView: View by bindView(R.id.bg_overlay)
    private val skipBtn: View by bindView(R.id.btn_skip)
    private val rateBtn: View by bindView(R.id.btn_rate)

    private val avatarWrapperView: View by bindView(R.id.avatarWrapper)
    private val partnerAvatarView: SimpleDraweeView by bindView(R.id.partner_avatar)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val rateTitleView: TextView by bindView(R.id.rate_title)
    private val rateBadBtn: TextView by bindView(R.id.bad)
    private val rateGiftBtn: TextView by bindView(R.id.awesome)
    private val rateHintView: TextView by bindView(R.id.rate_hint)

    private val reportContainerView: View by bindView(R.id.reportContainer)
    private val reportsTitleView: View by bindView(R.id.reportsTitle)
    private val loaderView: View by bindView(R.id.progress)
    private val errorView: View by bindView(R.id.error_view)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val retryBtn: View by bindView(R.id.retry_btn)
    private val reasonsContainer: ViewGroup by bindView(R.id.reasons)

    /**
     * Dismissed in onDestroy so a dialog still showing is not left attached to a destroyed window.
     */
    private var alert: Dialog? = null

    /**
     * Read by changeState, so it must be set before the first state change; it defaults to false
     * until init runs.
     */
    private var isSkipAvailable: Boolean = false
    private var partner: User? = null

    private var currentState: State = State.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_talk_partner_rating)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null

        showToolbarShadow(false)
        toolbarWrapper?.background = null

        retryTextView.text = getString(R.string.talk_rate_reasons_placeholder_error, String(Character.toChars(0x1f634)))

        // Uses safe calls, so clicks are ignored while no presenter is available.
        retryBtn.setOnClickListener { v -> presenter?.retryClicked() }
        skipBtn.setOnClickListener { v -> presenter?.skipClicked() }
        rateBtn.setOnClickListener { v -> presenter?.rateClicked() }

        // These two buttons only change local UI state; the choice reaches the presenter only
        // through rateBtn or a reason click.
        rateBadBtn.setOnClickListener { changeState(State.BAD) }
        rateGiftBtn.setOnClickListener { changeState(State.AWESOME) }
    }

    override fun onDestroy() {
        super.onDestroy()
        alert?.dismiss()
        removeListenerFromRootView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home resets to the initial rating state rather than closing the activity, so from
            // the report list the up arrow returns to the rating buttons.
            changeState(State.NONE)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected override val isOverlayActionBar: Boolean get() = true
    override fun provideView(): ITalkPartnerRatingView = this

    /**
     * Throws NullPointerException if the user or talk id extras are absent, while a missing skip
     * flag falls back to false; all three go into the Dagger module that supplies the presenter.
     */
    override fun initializePresenter(): ITalkPartnerRatingPresenter {
        val partner = intent.getParcelableExtra<User>(ARG_USER)!!
        val talkId = intent.getStringExtra(ARG_TALK_ID)!!
        val skipEnabled = intent.getBooleanExtra(ARG_SKIP_ENABLED, false)
        return DaggerTalkPartnerRatingComponent.builder()
                .appComponent(appComponent)
                .talkPartnerRatingModule(TalkPartnerRatingModule(partner, talkId, skipEnabled))
                .build()
                .getPresenter()
    }

    override val canShowPopups: Boolean get() = false
    protected override val canShowMiniDialer: Boolean get() = false
    protected override val isShowTalkRequests: Boolean get() = false
    protected override val canShowBytesunGameInvitations: Boolean get() = false

    /**
     * Stores the skip flag before calling changeState(NONE), because that call reads it to set the
     * skip button's visibility.
     */
    override fun init(profile: Profile, partner: User, isSkipAvailable: Boolean) {
        this.partner = partner

        rateTitleView.text = getString(R.string.talk_partner_rating_title_new, partner.name)
        this.isSkipAvailable = isSkipAvailable
        skipBtn.visibility = if (isSkipAvailable) View.VISIBLE else View.GONE

        AvatarUtils.setProfileBackgroundBasedOnUser(backgroundImageView, partner)

        val backgroundColor = partner.backgroundColor
        // A zero color counts as unset and falls back to the purple resource; otherwise alpha is
        // forced opaque, e.g. 0x336699 becomes 0xFF336699, and the mask below gives 0xB2336699.
        val colorInt = if (backgroundColor == 0) resources.getColor(R.color.purple) else backgroundColor or -0x1000000
        // overlay with ~70% opacity (alpha 0xb2)
        val withOpacity = colorInt and -0x4D000001
        bgOverlayView.setBackgroundColor(withOpacity)

        avatarWrapperView.visibility = View.VISIBLE
        AvatarUtils.setAvatarLarge(partnerAvatarView, partner)
        AvatarUtils.setBadgesMedium(primaryBadgeView, secondaryBadgeView, partner)

        changeState(State.NONE)
        addListenerToRootView()
    }

    /**
     * Exactly one of the error view, loader and reasons list is visible in each of the three
     * reason callbacks.
     */
    override fun setReasonsLoadError() {
        errorView.visibility = View.VISIBLE
        loaderView.visibility = View.GONE
        reasonsContainer.visibility = View.GONE
    }

    override fun setReasonsLoading() {
        errorView.visibility = View.GONE
        loaderView.visibility = View.VISIBLE
        reasonsContainer.visibility = View.GONE
    }

    override fun setReasons(reasons: List<TalkComplaintReason>) {
        errorView.visibility = View.GONE
        loaderView.visibility = View.GONE
        reasonsContainer.visibility = View.VISIBLE

        // Clearing first means a second call, for example after a retry, replaces the rows instead
        // of appending to them.
        reasonsContainer.removeAllViews()
        for (reason in reasons) {
            val reasonView = reasonsContainer.inflateChild(R.layout.list_item_talk_partner_report_reason) as TextView
            reasonView.text = reason.title
            // Each row's listener captures its own reason, so the presenter receives the reason
            // that was tapped.
            reasonView.setOnClickListener { presenter?.reportClicked(reason) }
            reasonsContainer.addView(reasonView)
        }
    }

    /**
     * RESULT_OK is set only when a message is given; with null the activity closes without setting
     * a result here.
     */
    override fun finish(message: Message?) {
        if (message != null) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * NONE and AWESOME show the partner header with the toolbar hidden and differ only in whether
     * the rate button is visible. BAD replaces the header with the report container and shows the
     * toolbar, so its home button can go back to NONE. Button highlighting is updated first, and
     * the state is recorded last.
     */
    private fun changeState(state: State) {
        changeRateButtonsCheckedState(state)

        when (state) {
            State.NONE -> {
                avatarWrapperView.visibility = View.VISIBLE
                rateTitleView.visibility = View.VISIBLE
                rateHintView.visibility = View.VISIBLE
                reportContainerView.visibility = View.GONE
                rateBtn.visibility = View.GONE
                skipBtn.visibility = if (!isSkipAvailable) View.GONE else View.VISIBLE

                supportActionBar?.hide()
                hideToolbar()
            }

            State.AWESOME -> {
                avatarWrapperView.visibility = View.VISIBLE
                rateTitleView.visibility = View.VISIBLE
                rateHintView.visibility = View.VISIBLE
                reportContainerView.visibility = View.GONE
                rateBtn.visibility = View.VISIBLE
                skipBtn.visibility = if (!isSkipAvailable) View.GONE else View.VISIBLE

                supportActionBar?.hide()
                hideToolbar()
            }

            State.BAD -> {
                avatarWrapperView.visibility = View.GONE
                rateTitleView.visibility = View.GONE
                rateHintView.visibility = View.GONE
                reportContainerView.visibility = View.VISIBLE
                rateBtn.visibility = View.GONE
                // Skip is hidden in BAD even when it is available, and leaving BAD restores it
                // from isSkipAvailable.
                skipBtn.visibility = View.GONE

                supportActionBar?.show()
                showToolbar()
            }

            else -> {}
        }

        this.currentState = state
    }

    /**
     * Uses the activated flag to highlight at most one of the two rating buttons; NONE clears
     * both.
     */
    private fun changeRateButtonsCheckedState(state: State) {
        when (state) {
            State.NONE -> {
                rateBadBtn.isActivated = false
                rateGiftBtn.isActivated = false
            }

            State.AWESOME -> {
                rateBadBtn.isActivated = false
                rateGiftBtn.isActivated = true
            }

            State.BAD -> {
                rateBadBtn.isActivated = true
                rateGiftBtn.isActivated = false
            }

            else -> {}
        }
    }

    private enum class State {
        NONE, BAD, AWESOME
    }

    private fun addListenerToRootView() {
    }

    private fun removeListenerFromRootView() {
    }

 companion object {
  /**
   * Intent extra keys read in initializePresenter; the user and talk id are required, and the skip
   * flag is optional.
   */
  private const val ARG_USER: String = "ARG_USER"
  private const val ARG_TALK_ID: String = "ARG_TALK_ID"
  private const val ARG_SKIP_ENABLED: String = "ARG_SKIP_ENABLED"
 }
}
