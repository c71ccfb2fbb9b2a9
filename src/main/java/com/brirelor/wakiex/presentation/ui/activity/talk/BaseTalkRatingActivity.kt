/*
 * Base screen for rating a talk: a rating bar sits above a list of complaint reasons. The
 * presenter drives the list through `showLoader`, `showList` and `showListLoadError`, which switch
 * between loading, content and error states. Subclasses supply the layout and react to every
 * rating change through `onRatingChanged`, typically by calling `expandList` or `collapseList`.
 * Those methods animate the bar and swap the list with the description text. A single `animator`
 * field holds whichever animation is running. Each new animation cancels it first, and so does
 * `onDestroy`. Back presses are swallowed.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract.ITalkRatingPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract.ITalkRatingView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.adapter.talk.TalkComplaintReasonAdapter
import com.brirelor.wakiex.presentation.ui.widget.talk.TalkRatingBar
import kotterknife.bindView

abstract class BaseTalkRatingActivity : BaseActivity<ITalkRatingView, ITalkRatingPresenter>(), ITalkRatingView {

    private val talkRatingBar: TalkRatingBar by bindView(R.id.call_rating_bar)
    private val listContainer: View by bindView(R.id.list_container)
    private val recyclerList: RecyclerView by bindView(R.id.recycler_list)
    private val loaderView: View by bindView(R.id.progress)
    private val errorView: View by bindView(R.id.error_view)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val retryBtn: View by bindView(R.id.retry_btn)
    private val descriptionView: View by bindView(R.id.description)

    protected lateinit var adapter: TalkComplaintReasonAdapter
    protected var currentRating = 0

    override val canShowPopups: Boolean = false
    override val isShowTalkRequests: Boolean = false
    override val isOverlayActionBar: Boolean = true

    private val accelerateInterpolator = AccelerateInterpolator(1.5f)
    private val decelerateInterpolator = DecelerateInterpolator(1.5f)
    private var animator: AnimatorSet? = null
    /**
     * The value is computed on first read and then cached, so it must first be read after layout.
     * For example, bar top 300 px, stars offset 120 px and large spacing 24 px give 396 px, which
     * lifts the stars to just under the top spacing.
     */
    private val animationDY: Float by lazy {
        talkRatingBar.top + talkRatingBar.starsPosition - resources.getDimensionPixelSize(R.dimen.spacing_large).toFloat()
    }

    protected abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        hideToolbar()

        // The adapter is lateinit and is set here so it exists before the `onRatingChanged` call
        // at the end of `onCreate`.
        adapter = TalkComplaintReasonAdapter(recyclerList)
        recyclerList.layoutManager = LinearLayoutManager(this)
        recyclerList.adapter = adapter
        retryBtn.setOnClickListener{
            presenter?.onRetryClick()
        }

        // The code point lies above the Basic Multilingual Plane, so `toChars` returns a surrogate
        // pair, and the formatted string gets two chars for one symbol.
        retryTextView.text = getString(R.string.placeholder_error_talk_complaint_reasons,
                String(Character.toChars(0x1F634)))

        // Applies the starting rating of 0 so the subclass can set up the initial layout before
        // any user input.
        onRatingChanged(currentRating)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running animation so its end listeners do not keep changing views of a destroyed
        // activity.
        cancelAnimation()
    }

    override fun init(user: User?) {
        talkRatingBar.init(user)
        talkRatingBar.onRatingChanged = ::onRatingChanged
    }

    /**
     * Each of the three state methods makes exactly one of the list, loader and error views
     * visible.
     */
    override fun showList(reasons: List<TalkComplaintReason>) {
        recyclerList.visibility = View.VISIBLE
        loaderView.visibility = View.GONE
        errorView.visibility = View.GONE
        adapter.items = reasons
    }

    override fun showLoader() {
        recyclerList.visibility = View.GONE
        loaderView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    override fun showListLoadError() {
        recyclerList.visibility = View.GONE
        loaderView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    override fun showInstantCallsOpenProfileToast() {
        Toast.makeText(this, R.string.toast_talk_rate_instant_call_open_profile, Toast.LENGTH_SHORT).show()
    }

    protected abstract fun onRatingChanged(rating: Int)

    /**
     * Each single-value animator starts from the property's current value. A collapse that
     * interrupts a half-finished expand therefore continues smoothly from wherever the bar and
     * alpha values stand.
     */
    protected fun collapseList() {
        cancelAnimation()

        descriptionView.visibility = View.VISIBLE
        val callRatingBarAnimator =
                ObjectAnimator.ofFloat(talkRatingBar, "translationY", 0f)
        val listFadeOutAnimator =
                ObjectAnimator.ofFloat(listContainer, "alpha", 0f)
        val textView11FadeInAnimator =
                ObjectAnimator.ofFloat(descriptionView, "alpha", 1f)

        animator = AnimatorSet()
        animator?.apply {
            playTogether(callRatingBarAnimator, listFadeOutAnimator, textView11FadeInAnimator)
            duration = 200
            interpolator = decelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                // This listener also runs when the set is cancelled. It still resets the
                // translation and hides the list, so a collapse interrupted mid-way leaves no
                // half-faded list behind.
                override fun onAnimationEnd(animation: Animator) {
                    talkRatingBar.translationY = 0f
                    listContainer.visibility = View.GONE
                }
            })
            start()
        }
    }

    protected fun expandList() {
        cancelAnimation()

        // The list is made visible only after `cancelAnimation`. That order lets a cancelled
        // collapse's end listener, which sets the list to GONE, run first, so it cannot hide the
        // list again.
        listContainer.visibility = View.VISIBLE
        val callRatingBarAnimator = ObjectAnimator.ofFloat(talkRatingBar, "translationY",
                0f, -animationDY)
                .setDuration(200)
        callRatingBarAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {}
        })
        callRatingBarAnimator.interpolator = accelerateInterpolator

        val listFadeInAnimator = ObjectAnimator.ofFloat(listContainer, "alpha", 1f)
        val textView11FadeOutAnimator = ObjectAnimator.ofFloat(descriptionView, "alpha", 0f)
        textView11FadeOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // INVISIBLE rather than GONE keeps the description's space in the layout, so the
                // surrounding views do not jump.
                descriptionView.visibility = View.INVISIBLE
            }
        })

        val listAndTextAnimator = AnimatorSet()
        listAndTextAnimator.playTogether(textView11FadeOutAnimator, listFadeInAnimator)
        listAndTextAnimator.duration = 150
        listAndTextAnimator.interpolator = accelerateInterpolator

        animator = AnimatorSet()
        animator?.apply {
            // The bar moves first for 200 ms, then the description and list cross-fade for 150 ms,
            // giving 350 ms in total.
            playSequentially(callRatingBarAnimator, listAndTextAnimator)
            start()
        }
    }

    private fun cancelAnimation() {
        // Cancelling the set also cancels its child animators, and they fire their end listeners.
        // The view state those listeners apply therefore holds before a new animation starts.
        animator?.cancel()
    }

    override fun onBackPressed() {
        // back press is ignored on this screen
    }
}
