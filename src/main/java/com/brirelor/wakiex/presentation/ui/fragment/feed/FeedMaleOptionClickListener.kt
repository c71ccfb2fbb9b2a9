/*
 * Handles a tap on the male option of the gender dialog. It reports the choice to the presenter,
 * locks both options, fades the female option out and then slides the male option sideways. The
 * dialog closes 1200 ms after that sequence ends. The animator set and the delay subscription are
 * stored on the fragment, where other code can reach them.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import com.brirelor.wakiex.domain.model.users.Gender
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class FeedMaleOptionClickListener(
        private val fragment: FeedFragment,
        private val maleView: View,
        private val femaleView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter?.genderSelected(Gender.MALE)

        // Clearing both listeners before animating prevents a second tap from reporting another
        // gender or starting a competing animation.
        maleView.setOnClickListener(null)
        femaleView.setOnClickListener(null)
        maleView.isActivated = true

        val animator = AnimatorSet().apply {
            playSequentially(
                    ObjectAnimator.ofFloat(femaleView, "alpha", 0f).apply {
                        duration = 250
                        interpolator = fragment.accelerateInterpolator
                    },
                    ObjectAnimator.ofFloat(maleView, "translationX", ((maleView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin + maleView.width / 2.toFloat())).apply {
                        duration = 300
                        interpolator = fragment.decelerateInterpolator
                    }
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // take(1) turns the interval into a single 1200 ms delay, and observeOn
                    // ensures dismiss runs on the main thread.
                    fragment.inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                dialog.dismiss()
                            }
                }
            })
        }
        animator.start()
        fragment.genderAnimator = animator
    }
}
