/*
 * Runs a one-time onboarding slideshow: the caller packs the page content into the starting
 * intent, and onCreate feeds four pages to the pager and builds one indicator dot per page.
 * Swiping toward the last page fades the content and splash out, and landing on that page logs
 * "read" and completes. The skip button logs "skip" and fades both views out over 200 ms before
 * completing. Completing records in preferences that the tutor was shown and finishes the
 * activity.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.TutorPageContent
import com.brirelor.wakiex.presentation.dagger.component.DaggerSimpleComponent
import com.brirelor.wakiex.presentation.dagger.module.SimpleModule
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimplePresenter
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimpleView
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.adapter.auth.TutorPagerAdapter
import kotterknife.bindView
import javax.inject.Inject

class TutorActivity : BaseSplashActivity<ISimpleView, ISimplePresenter>(), ISimpleView {

	@Inject lateinit var appPreferences: AppPreferences
	@Inject lateinit var sendAnalyticsUseCase: SendAnalyticsUseCase

	override fun provideView() = this
	override val layoutResId = R.layout.activity_tutor

	private val contentView: View by bindView(R.id.content)
	private val splashView: View by bindView(R.id.splash_bg)
	private val viewPager: ViewPager by bindView(R.id.tutor_pager)
	private val pagerIndicatorView: LinearLayout by bindView(R.id.pager_indicator)
	private val skipButton: View by bindView(R.id.skip_btn)

	private val accelerateInterpolator = AccelerateInterpolator()
	private lateinit var tutorPagerAdapter: TutorPagerAdapter
	private var animator: AnimatorSet? = null
	
	companion object {
		private const val ARG_TUTOR_CONTENT = "ARG_TUTOR_CONTENT"
		
		/**
		 * The list travels as parcelable extras and must hold at least four entries, since
		 * onCreate reads indexes 0 to 3.
		 */
		fun getStarterIntent(context: Context, tutorContent: ArrayList<TutorPageContent>) = Intent(context, TutorActivity::class.java)
				.putParcelableArrayListExtra(ARG_TUTOR_CONTENT, tutorContent)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Fills appPreferences and sendAnalyticsUseCase, so it must run before any listener can
		// fire.
		appComponent.inject(this)

		supportActionBar?.hide()
		showToolbarShadow(false)

		tutorPagerAdapter = TutorPagerAdapter(this)
		// Fewer than four entries makes the index reads below throw IndexOutOfBoundsException.
		val tutorContent: List<TutorPageContent> = intent.getParcelableArrayListExtra(ARG_TUTOR_CONTENT)
		tutorPagerAdapter.addPage(R.drawable.ic_tutor_guy, tutorContent[0])
		tutorPagerAdapter.addPage(R.drawable.ic_tutor_guy, tutorContent[1])
		tutorPagerAdapter.addPage(R.drawable.ic_tutor_guys, tutorContent[2])
		tutorPagerAdapter.addPage(R.drawable.ic_tutor_guys, tutorContent[3])
		viewPager.adapter = tutorPagerAdapter
		viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				// Fade out the tutor while scrolling towards the last page
				if (position == tutorPagerAdapter.count - 2) {
					contentView.alpha = 1f - accelerateInterpolator.getInterpolation(positionOffset)
					splashView.alpha = 1f - accelerateInterpolator.getInterpolation(positionOffset)
				}
			}

			override fun onPageSelected(position: Int) {
				changeIndicator(position)
				// Reaching index 3 counts as reading the whole slideshow.
				if (position == tutorPagerAdapter.count - 1) {
					sendRegistrationAnalyticsEvent("slideshow", "read")
					complete()
				}
			}
		})
		skipButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				sendRegistrationAnalyticsEvent("slideshow", "skip")
				hideTutorAnimated()
			}
		})

		initPagerIndicator()
		// Must come after initPagerIndicator, because changeIndicator only walks dots that already
		// exist.
		changeIndicator(0)
	}

	override fun initializePresenter(): ISimplePresenter {
		return DaggerSimpleComponent.builder()
				.simpleModule(SimpleModule())
				.build().presenter
	}

	private fun initPagerIndicator() {
		for (i in 0 until tutorPagerAdapter.count) {
			pagerIndicatorView.addView(instantiatePagerIndicatorItem())
		}
	}

	private fun instantiatePagerIndicatorItem(): View {
		return layoutInflater.inflate(R.layout.item_tutor_pager_indicator, pagerIndicatorView, false)
	}

	private fun changeIndicator(position: Int) {
		for (i in 0 until pagerIndicatorView.childCount) {
			val indicatorItemView = pagerIndicatorView.getChildAt(i)
			// Exactly one dot is activated, and none if position has no matching dot.
			indicatorItemView.isActivated = i == position
		}
	}

	private fun complete() {
		appPreferences.setTutorWasShown()
		finish()
	}

	private fun hideTutorAnimated() {
		// Stops a run from an earlier skip tap before a new set replaces it.
		animator?.cancel()

		animator = AnimatorSet()
		animator?.let { animator ->
			animator.interpolator = accelerateInterpolator
			animator.duration = 200
			animator.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					complete()
				}
			})
			// Each animator gets only an end value, so it starts from the view's current alpha,
			// which may already be lowered by a partial swipe.
			animator.playTogether(
					ObjectAnimator.ofFloat(contentView, "alpha", 0f),
					ObjectAnimator.ofFloat(splashView, "alpha", 0f))
			animator.start()
		}
	}

	
	private fun sendRegistrationAnalyticsEvent(screen: String,
	                                           action: String,
	                                           params: Map<String, Any>? = null) {
		// When preferences disallow registration analytics, no event is sent.
		if (!appPreferences.shouldSendRegistrationAnalytics()) return
		
		// Every event from this screen goes under the "registration" category.
		sendAnalyticsUseCase.init("registration", screen, action, params)
		sendAnalyticsUseCase.executeSilently()
	}
}
