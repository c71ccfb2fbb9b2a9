/*
 * Shows a two-button gender picker and, when one is tapped, reports the choice to the presenter,
 * locks both buttons and animates the other button away while sliding the chosen one sideways.
 * Moving on waits for two separate signals: the presenter's editSuccess callback and a 1200 ms
 * delay that starts when the animation ends. Each signal sets its own flag and calls tryToDismiss,
 * so the host's nextOrFinish runs only once the second one has arrived. onDestroy cancels the
 * animator and the pending delay so neither acts after the fragment is gone.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputGenderComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputGenderModule
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import java.util.concurrent.TimeUnit

import kotterknife.bindView

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class InputGenderFragment : BaseFragment<InputGenderContract.IInputGenderView, InputGenderContract.IInputGenderPresenter>(), InputGenderContract.IInputGenderView {

    /**
     * Read lazily on the first tap; it decides which way the chosen button slides.
     */
    private val isRtl by lazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }

    override fun provideView(): InputGenderContract.IInputGenderView = this

    private val titleView: TextView by bindView(R.id.title)
    private val maleBtn: View by bindView(R.id.male_btn)
    private val femaleBtn: View by bindView(R.id.female_btn)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Starts as an empty subscription so the unsubscribe in onDestroy does nothing harmful if no
     * button was ever tapped.
     */
    private var inputGenderDialogSubscription: Subscription? = Subscriptions.empty()
    /**
     * Set only by the post-animation delay; tryToDismiss needs it together with editFinished.
     */
    private var animationFinished = false
    /**
     * Set only by editSuccess, which the presenter may call before or after the animation
     * finishes.
     */
    private var editFinished = false
    private var genderAnimator: Animator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates through a dark-theme wrapper, so this layout uses that theme whatever the host
        // activity's theme is.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_BrirelorX_Dark))
        return themedInflater.inflate(R.layout.fragment_input_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = TextUtils.formatTextWithColor(getString(R.string.input_gender_title), resources.getColor(R.color.yellow))

        maleBtn.setOnClickListener {
            // The presenter gets the choice before the animation starts, so the edit request and
            // the animation run at the same time.
            presenter?.genderChosen(Gender.MALE)

            maleBtn.isActivated = true
            // Clearing both listeners keeps a second tap from picking the other gender or starting
            // a second animator.
            maleBtn.setOnClickListener(null)
            femaleBtn.setOnClickListener(null)

            genderAnimator = AnimatorSet().apply {
                val fadeOutAnim = ObjectAnimator.ofFloat(femaleBtn, "alpha", 0f).apply {
                    duration = 250
                    interpolator = accelerateInterpolator
                }
                // The offset is half the button width plus its right margin, e.g. width 200 and
                // margin 16 give 116: +116 (right) in LTR and -116 in RTL.
                val rightMargin = (maleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                val moveOutAnim = ObjectAnimator.ofFloat(maleBtn, "translationX",
                        if (isRtl) -(maleBtn.width / 2f + rightMargin) else maleBtn.width / 2f + rightMargin).apply {
                    duration = 300
                    interpolator = decelerateInterpolator
                }
                // The 250 ms fade runs first and then the 300 ms slide, so the delay below begins
                // about 550 ms after the tap.
                playSequentially(fadeOutAnim, moveOutAnim)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // take(1) turns the interval into a single tick 1200 ms after the
                        // animation ends, and observeOn puts the flag update and the activity call
                        // on the main thread.
                        inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                                .take(1).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    animationFinished = true
                                    tryToDismiss()
                                }
                    }
                })
                start()
            }

        }
        femaleBtn.setOnClickListener {
            presenter?.genderChosen(Gender.FEMALE)

            femaleBtn.isActivated = true
            maleBtn.setOnClickListener(null)
            femaleBtn.setOnClickListener(null)

            genderAnimator = AnimatorSet().apply {
                val fadeOutAnim = ObjectAnimator.ofFloat(maleBtn, "alpha", 0f).apply {
                    duration = 250
                    interpolator = accelerateInterpolator
                }
                val rightMargin = (femaleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                val moveOutAnim = ObjectAnimator.ofFloat(femaleBtn, "translationX",
                        if (isRtl) femaleBtn.width / 2f + rightMargin else -(femaleBtn.width / 2f + rightMargin)).apply {
                    duration = 300
                    interpolator = decelerateInterpolator
                }
                playSequentially(fadeOutAnim, moveOutAnim)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                                .take(1).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    animationFinished = true
                                    tryToDismiss()
                                }
                    }
                })
                start()
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // Clears the toolbar title and hides the toolbar shadow on hosts of either BaseActivity
        // type.
        supportActionBar?.title = ""
        (activity as? BaseActivity<*, *>)?.showToolbarShadow(false)
        (activity as? com.brirelor.wakiex.presentation.activity.base.BaseActivity)?.showToolbarShadow(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancel because cancelling an Animator also calls
        // onAnimationEnd, which would otherwise start a new delay after destroy.
        genderAnimator?.removeAllListeners()
        genderAnimator?.cancel()
        inputGenderDialogSubscription?.unsubscribe()
    }

    override fun initializePresenter(): InputGenderContract.IInputGenderPresenter {
        // Builds a new Dagger component for each fragment on top of the shared appComponent and
        // takes the presenter from it.
        val component = DaggerInputGenderComponent.builder().appComponent(appComponent).inputGenderModule(InputGenderModule()).build()
        return component.getPresenter()
    }

    override fun setIsInProgress(isInProgress: Boolean) {
        // Passes the presenter's progress state to the base fragment's setUpdating.
        setUpdating(isInProgress)
    }

    override fun editSuccess() {
        // Counts as one of the two signals; it does nothing visible if the animation delay has not
        // finished yet.
        editFinished = true
        tryToDismiss()
    }

    // Moves on only once both the edit request and the selection animation have completed
    private fun tryToDismiss() {
        // The cast requires the host to be InputUserInfoActivity.
        if (editFinished && animationFinished) {
            (activity as InputUserInfoActivity).nextOrFinish()
        }
    }

    companion object {

        fun newInstance(): InputGenderFragment {

            // No arguments are put in the bundle; the fragment reads nothing from it.
            val args = Bundle()

            val fragment = InputGenderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
