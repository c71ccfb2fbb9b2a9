/*
 * Handles a tap on the male option of a dialog: reports Gender.MALE to the fragment's presenter,
 * clears both options' click listeners, highlights the chosen view, then runs a sequential
 * animation stored on the fragment. That animation fades out the female option over 250 ms and
 * then slides the male option over 300 ms. When it ends, an interval cut to one emission waits
 * 1200 ms on the computation scheduler and dismisses the dialog on the main thread; that
 * subscription is also kept on the fragment.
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

private class MaleOptionClickListener(
        private val fragment: DoubleFeedFragment,
        private val maleView: View,
        private val femaleView: View,
        private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(source: View?) {
        fragment.presenter?.genderSelected(Gender.MALE)
        // disable clicks
        maleView.setOnClickListener(null)
        femaleView.setOnClickListener(null)
        // change background to hightlight a selected gender
        maleView.isActivated = true

        val femaleHideAnimator = ObjectAnimator.ofFloat(femaleView, "alpha", 0f).apply {
            duration = 250L
            interpolator = fragment.accelerateInterpolator
        }
        // The shift is positive, so the view moves right by its right margin plus half its width;
        // e.g. margin 16 px and width 200 px give 16 + 100 = 116 px.
        val maleMoveAnimator = ObjectAnimator.ofFloat(
                maleView,
                "translationX",
                (maleView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin + maleView.width / 2f).apply {
            duration = 300L
            interpolator = fragment.decelerateInterpolator
        }

        // Playing sequentially means the slide starts only after the female option has fully
        // faded.
        fragment.genderAnimator = AnimatorSet().apply {
            playSequentially(femaleHideAnimator, maleMoveAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // close the dialog
                    fragment.inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { dialog.dismiss() }
                }
            })
            start()
        }
    }
}
