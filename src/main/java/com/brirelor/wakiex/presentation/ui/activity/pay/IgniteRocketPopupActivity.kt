/*
 * Shows a slide-up popup for putting a rocket on a topic, and works as a passive MVP view. The
 * click listeners set in onCreate only forward to the presenter. The presenter pushes the rocket
 * time, topic, background list, selection, coin balance and screen state back through the view
 * interface. Launch arguments travel as intent extras and are read once, when the Dagger module
 * that builds the presenter is created. A coin top-up runs as a nested activity whose success
 * returns through onActivityResult. Showing and hiding share one animator, which each call cancels
 * before starting a new slide.
 */
package com.brirelor.wakiex.presentation.ui.activity.pay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.Rocket
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.pay.DaggerIgniteRocketPopupComponent
import com.brirelor.wakiex.presentation.dagger.module.pay.IgniteRocketPopupModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.IIgniteRocketPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.IIgniteRocketPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.State
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.topic.RocketBackgroundPreviewView
import kotterknife.bindView

/**
 * Popup that puts a rocket on a topic: the topic with the chosen rocket background, the list of
 * backgrounds with their costs, the coin balance and a top-up. The result is RESULT_OK when the
 * rocket was ignited, which is when the presenter hides the popup animated.
 */
class IgniteRocketPopupActivity : BaseActivity<IIgniteRocketPopupView, IIgniteRocketPopupPresenter>(),
        IIgniteRocketPopupView {

    companion object {
        private const val ARG_TOPIC = "ARG_TOPIC"
        private const val ARG_ROCKET_BACKGROUND = "ARG_ROCKET_BACKGROUND"
        private const val ARG_PROMO_JSON = "ARG_PROMO_JSON"
        /**
         * Request code for the top-up screen; onActivityResult consumes results with this code and
         * passes every other code to the superclass.
         */
        private const val REQUEST_CODE_TOPUP = 8731

        /**
         * The null defaults still put the keys into the extras, and initializePresenter reads them
         * back as null.
         */
        fun createIntent(context: Context,
                         topic: Topic,
                         rocketBackground: RocketBackground? = null,
                         promoJson: String? = null): Intent =
                Intent(context, IgniteRocketPopupActivity::class.java)
                        .putExtra(ARG_TOPIC, topic)
                        .putExtra(ARG_ROCKET_BACKGROUND, rocketBackground)
                        .putExtra(ARG_PROMO_JSON, promoJson)

        /**
         * The result goes to this fragment under requestCode, and the shown code sets RESULT_OK
         * only in the animated hidePopup.
         */
        fun startForResult(fragment: Fragment,
                           requestCode: Int,
                           topic: Topic,
                           rocketBackground: RocketBackground? = null,
                           promoJson: String? = null) {
            fragment.startActivityForResult(
                    createIntent(fragment.requireContext(), topic, rocketBackground, promoJson), requestCode)
        }
    }

    override val canShowPopups = false
    override val isShowTalkRequests = false
    override val canShowMiniDialer = false

    private val contentView: View by bindView(R.id.content)
    private val popupView: View by bindView(R.id.popup)
    private val closeBtn: View by bindView(R.id.close_btn)
    private val topicTitleView: TextView by bindView(R.id.topic_title)
    private val rocketTimeView: TextView by bindView(R.id.rocket_time)
    private val backgroundsContainer: ViewGroup by bindView(R.id.rocket_backgrounds)
    private val coinBalanceView: TextView by bindView(R.id.coin_balance)
    private val topupBtn: View by bindView(R.id.topup_btn)
    private val buttonView: TextView by bindView(R.id.button)
    private val loaderView: View by bindView(R.id.loader)
    private val errorView: View by bindView(R.id.error_view)
    private val retryBtn: View by bindView(R.id.retry_btn)

    /**
     * Holds the latest slide animation so that showPopup, hidePopup and onDestroy can cancel it
     * before anything else runs.
     */
    internal var popupAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ignite_rocket_popup)
        supportActionBar?.hide()

        // Taps on the content view and on the close button both go to closeClicked, the same path
        // that back takes.
        contentView.setOnClickListener { presenter?.closeClicked() }
        closeBtn.setOnClickListener { presenter?.closeClicked() }
        topupBtn.setOnClickListener { presenter?.topupClicked() }
        buttonView.setOnClickListener { presenter?.buttonClicked() }
        retryBtn.setOnClickListener { presenter?.retryClicked() }
    }

    override fun onDestroy() {
        super.onDestroy()
        popupAnimator?.cancel()
    }

    override fun onBackPressed() {
        // The presenter decides what back does; the default back handling runs only when there is
        // no presenter.
        presenter?.closeClicked() ?: super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Top-up results stop here: a cancelled top-up is ignored, and the presenter is told only
        // on RESULT_OK.
        if (requestCode == REQUEST_CODE_TOPUP) {
            if (resultCode == Activity.RESULT_OK) presenter?.balanceToppedUpSuccessfully()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initializePresenter(): IIgniteRocketPopupPresenter {
        // The topic extra is required; starting without ARG_TOPIC throws here.
        return DaggerIgniteRocketPopupComponent.builder()
                .appComponent(appComponent)
                .igniteRocketPopupModule(IgniteRocketPopupModule(
                        intent.getParcelableExtra(ARG_TOPIC)!!,
                        intent.getParcelableExtra(ARG_ROCKET_BACKGROUND),
                        intent.getStringExtra(ARG_PROMO_JSON)))
                .build()
                .getPresenter()
    }

    override fun provideView(): IIgniteRocketPopupView = this

    override fun init(profile: Profile, rocket: Rocket) {
        // rocket.time picks the plural form and is also formatted into it; for example, 1 gives
        // the singular hours text and 5 the plural one.
        rocketTimeView.text = resources.getQuantityString(R.plurals.ignite_rocket_hours, rocket.time, rocket.time)
    }

    override fun updateTopic(topic: Topic, rocketBackground: RocketBackground?) {
        topicTitleView.text = topic.title
        // The button shows the chosen background's cost as its text; with no background chosen,
        // the text is cleared.
        buttonView.text = rocketBackground?.cost?.toString()
    }

    override fun setRocketBackgroundList(list: List<RocketBackground>) {
        // Clearing first lets the presenter call this again without rows stacking up; each row
        // reports its clicks, and the presenter decides the selection.
        backgroundsContainer.removeAllViews()
        list.forEach { rocketBackground ->
            val itemView = backgroundsContainer.inflateChild<RocketBackgroundPreviewView>(R.layout.list_item_rocket_background_preview)
            itemView.bindBackground(rocketBackground)
            itemView.onClick = { _, background -> presenter?.backgroundClicked(background) }
            backgroundsContainer.addView(itemView)
        }
    }

    override fun setRocketBackgroundSelected(rocketBackground: RocketBackground) {
        for (i in 0 until backgroundsContainer.childCount) {
            // Rows are matched by id rather than by instance. The cast relies on every child
            // having been inflated as a preview view by setRocketBackgroundList.
            val itemView = backgroundsContainer.getChildAt(i) as RocketBackgroundPreviewView
            itemView.isSelected = itemView.rocketBackground.id == rocketBackground.id
        }
    }

    override fun updateCoinBalance(balance: Int) {
        coinBalanceView.text = balance.toString()
    }

    override fun changeState(state: State) {
        // LOADING shows only the loader, ERROR only the error view, and CONTENT or IGNITING the
        // backgrounds. The button is enabled only in CONTENT, so it can't be pressed again while
        // igniting.
        loaderView.visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
        errorView.visibility = if (state == State.ERROR) View.VISIBLE else View.GONE
        backgroundsContainer.visibility = if (state == State.CONTENT || state == State.IGNITING) View.VISIBLE else View.GONE
        buttonView.isEnabled = state == State.CONTENT
    }

    override fun openInappRocketScreen(selectedProductItemCount: Int) {
        // Opens the rocket top-up with the product count preselected; its result returns under
        // REQUEST_CODE_TOPUP.
        startActivityForResult(
                InappPayPopupActivity.newIntent(this, CoinTopupType.ROCKETS, "rockets", selectedProductItemCount),
                REQUEST_CODE_TOPUP)
    }

    override fun showRocketProlongedToast() {
        Toast.makeText(this, R.string.toast_rocket_prolonged, Toast.LENGTH_SHORT).show()
    }

    override fun showPopup() {
        popupAnimator?.cancel()
        // Posting waits for layout so that popupView.height is measured. The popup then starts one
        // full height down and slides to 0 over 250 ms; a 600 px popup moves from 600 to 0.
        popupView.post {
            popupAnimator = ObjectAnimator.ofFloat(popupView, View.TRANSLATION_Y, popupView.height.toFloat(), 0f).apply {
                duration = 250L
                start()
            }
        }
    }

    override fun hidePopup(animated: Boolean) {
        popupAnimator?.cancel()
        if (!animated) {
            // A hide without animation finishes at once with no result set, so the caller gets the
            // default RESULT_CANCELED.
            finish()
            return
        }
        // Only a successful ignition hides the popup animated.
        setResult(Activity.RESULT_OK)
        // The slide starts from the current translation, so a hide during the show slide carries
        // on from where the popup is. The activity finishes when the slide ends.
        popupAnimator = ObjectAnimator.ofFloat(popupView, View.TRANSLATION_Y, popupView.translationY, popupView.height.toFloat()).apply {
            duration = 250L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                }
            })
            start()
        }
    }
}
