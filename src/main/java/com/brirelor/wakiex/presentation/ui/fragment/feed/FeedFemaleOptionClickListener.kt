/*
 * Handles a tap on the female option of the gender dialog. It reports the choice to the presenter,
 * locks both options, fades the male option out and then slides the female option sideways. The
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

internal class FeedFemaleOptionClickListener(
        private val fragment: FeedFragment,
        private val maleView: View,
        private val femaleView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter?.genderSelected(Gender.FEMALE)

        // Both listeners are cleared first, so a second tap during the animation cannot report
        // another gender or start a competing animation.
        maleView.setOnClickListener(null)
        femaleView.setOnClickListener(null)
        femaleView.isActivated = true

        fragment.genderAnimator = AnimatorSet().apply {
            playSequentially(
                    ObjectAnimator.ofFloat(maleView, "alpha", 0f).apply {
                        duration = 250
                        interpolator = fragment.accelerateInterpolator
                    },
                    ObjectAnimator.ofFloat(femaleView, "translationX", -(femaleView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin - (femaleView.width / 2.toFloat())).apply {
                        duration = 300
                        interpolator = fragment.decelerateInterpolator
                    }
            )

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // interval with take(1) fires exactly once, after 1200 ms, on a background
                    // scheduler, and observeOn moves dismiss back to the main thread.
                    fragment.inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                dialog.dismiss()
                            }
                }

            })
        }.also { it.start() }
    }

}
