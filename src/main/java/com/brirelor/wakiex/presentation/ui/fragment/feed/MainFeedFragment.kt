/*
 * Runs the main topic feed screen on top of BaseFeedFragment's RecyclerView, in a personal or live
 * variant chosen by a fragment argument. Every scroll event moves the create-topic button along
 * with the first card, hides the two floating pills when their conditions end, and reports changes
 * in whether the list is at the top. Topics inserted while the first card is off screen build a
 * "show more" pill. Tapping it scrolls to the top and records the current card, and when that
 * scroll settles a "continue reading" pill leads back to it. The presenter keeps the pill title
 * and count through newTopicInfoChanged and returns them through restoreNewTopicInfo, and a local
 * "INTENT_REFRESH_FEED" broadcast clears and reloads the feed.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerMainFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.MainFeedModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView

import kotlin.math.min

import kotterknife.bindView

class MainFeedFragment
: BaseFeedFragment<MainFeedContract.IMainFeedView, MainFeedContract.IMainFeedPresenter>(),
	MainFeedContract.IMainFeedView,
	Refreshable
{


	companion object {

		/**
		 * Stores the flag under the same key that isPersonalFeed reads, so fragments should be
		 * created through this factory to get the personal variant.
		 */
		fun newInstance(isPersonalFeed: Boolean): MainFeedFragment {
			val arguments = Bundle()
			arguments.putBoolean("ARG_IS_PERSONAL_FEED", isPersonalFeed)
			val fragment = MainFeedFragment()
			fragment.arguments = arguments
			return fragment
		}
	}

	// Receives the count passed to updatePersonalFeedBadge, as long as a listener was set with
	// setOnBadgeChangedListener.
	interface OnBadgeChangedListener {
		fun onBadgeChanged(count: Int)
	}

	// Is false when the fragment has no arguments; the value chooses the presenter module and the
	// empty-state texts.
	private val isPersonalFeed by fastLazy { arguments?.getBoolean("ARG_IS_PERSONAL_FEED") ?: false }

	private val topicCreateButton: View by bindView(R.id.topicCreateButton)
	private val topicCreateFab: View by bindView(R.id.topicCreateFab)
	private val topicCreateAvatarBoostedView: View by bindView(R.id.avatar_boosted_view)
	private val topicCreateAvatarView: SimpleDraweeView by bindView(R.id.avatar_image)
	private val topicCreatePrimaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
	private val topicCreateSecondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
	private val showMoreView: View by bindView(R.id.show_more)
	private val continueReadingView: View by bindView(R.id.continue_reading)
	private val showMoreTextView: TextView by bindView(R.id.show_more_text)
	private val emptyTitleView: TextView by bindView(R.id.empty_title)
	private val emptyMessageView: TextView by bindView(R.id.empty_message)
	private val emptyBtn: TextView by bindView(R.id.empty_btn)
	private val progressPlaceholderContainer: LinearLayout by bindView(R.id.progressPlaceholderContainer)

	private val accelerateInterpolator = AccelerateInterpolator()
	private val decelerateInterpolator = DecelerateInterpolator()
	// Serves both as the list's top padding when the fixed button is shown and as the upward shift
	// that hides that button once the first card scrolls away.
	private val topicCreateButtonHeight by fastLazy {
		resources.getDimensionPixelSize(R.dimen.topicCreateButtonHeight)
	}
	// Created once and reused as the background of the boosted avatar frame; profileUpdated
	// switches its circle mode.
	private val boostedDrawable by fastLazy { BoostedDrawable(context) }

	// Changed only inside onScrolled, and the listener is called only when the value flips, not on
	// every scroll event.
	var isScrolledToTop = true
	var scrolledToTopListener: ((isScrolledToTop: Boolean) -> Unit)? = null
	// These two flags are the logical state of the pills; the show and hide methods return early
	// when the flag already matches, so each state change animates once.
	private var showMoreVisible = false
	private var continueReadingVisible = false
	// Zero means "not measured yet"; getShowMoreMaxWidth fills it on first use and then returns
	// the cached value.
	private var showMoreViewMaxWidth = 0
	// Adapter position of the card to return to; while "continue reading" is visible, itemInserted
	// and itemRemoved move it so it stays on the same card.
	private var savedPosition = 0
	private var savedOffset = 0
	// Set by the show-more tap and cleared by the next idle or dragging state; only the idle case
	// shows "continue reading", so a user drag during the scroll cancels it.
	private var scrollingByShowMore = false
	private var isClubFeed = false
	private var onBadgeChangedListener: OnBadgeChangedListener? = null
	// Number of topics inserted while the first card was off screen; the pill shows the newest
	// title plus this count minus one.
	private var moreTopicsCount = 0
	// Keeps the running show or hide animation, so a new transition or onDestroyView can cancel
	// it.
	private var showMoreAnimator: Animator? = null
	private var continueReadingAnimator: Animator? = null

	override val layoutResId = R.layout.fragment_main_feed


	fun setOnBadgeChangedListener(onBadgeChangedListener: OnBadgeChangedListener?) {
		this.onBadgeChangedListener = onBadgeChangedListener
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		retryTextView.text = getString(R.string.placeholder_error_topics, String(Character.toChars(128564)))
		emptyBtn.setOnClickListener { presenter?.onFeedSettingsClick() }
		showMoreView.setOnClickListener {
			// The childCount check protects getChildAt(0) below from returning null on an empty
			// list.
			if (showMoreVisible && recyclerView.childCount > 0) {
				recyclerView.fastAndSmoothScrollToTop()
				hideShowMoreView()

				scrollingByShowMore = true
				moreTopicsCount = 0
				// Clearing the presenter copy too keeps restoreNewTopicInfo from bringing the pill
				// back after a screen change.
				presenter?.newTopicInfoChanged(null, 0)

				// Остановившись, перейдем к первой просмотренной карточке
				savedPosition = layoutManager.findFirstVisibleItemPosition()
				val firstVisibleItem = recyclerView.getChildAt(0)
				savedOffset = getViewTop(firstVisibleItem)
			}
		}
		continueReadingView.setOnClickListener {
			// При нажатии сразу переходим на две карточки ниже
			if (continueReadingVisible) {
				recyclerView.smoothScrollToPosition(savedPosition + 2)
			}
		}

		initPlaceholders()

		// Tells the RecyclerView that adapter changes do not resize the list itself, so item
		// inserts and removals do not force a full relayout.
		recyclerView.setHasFixedSize(true)
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				changeCreateTopicButtonPosition()
				// Если показана кнопка "Вернуться" или "Есть что почитать"
				if (showMoreVisible || continueReadingVisible) {
					// Если мы видим первую карточку в ленте
					val firstCardVisible = isFirstCardFullyVisible()
					// И показана кнопка "Вернуться"
					if (showMoreVisible) {
						// Скрываем ее
						if (firstCardVisible) {
							moreTopicsCount = 0
							presenter?.newTopicInfoChanged(null, 0)
							hideShowMoreView()
						}
					}
					// И показана кнопка "Есть что почитать"
					if (continueReadingVisible) {
						// Скрываем ее
						if(! firstCardVisible) {
							hideContinueReading()
						}
					}
				}
				// isFirstTopicOnTop comes from the base class; only its transitions reach
				// scrolledToTopListener.
				val isScrolledToTop = isFirstTopicOnTop()
				if (this@MainFeedFragment.isScrolledToTop != isScrolledToTop) {
					this@MainFeedFragment.isScrolledToTop = isScrolledToTop
					scrolledToTopListener?.invoke(this@MainFeedFragment.isScrolledToTop)
				}
			}
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				// Если прокрутка остановилась
				if (scrollingByShowMore) {
					when (newState) {
						// Scrolling to the top by tap has finished, so offer the way back to the
						// saved card.
						RecyclerView.SCROLL_STATE_IDLE -> {
							scrollingByShowMore = false
							showContinueReading()
						}
						// The user grabbed the list during the programmatic scroll, so no
						// "continue reading" pill is shown for it.
						RecyclerView.SCROLL_STATE_DRAGGING -> {
							scrollingByShowMore = false
						}
					}
				}
			}
		})
		// Registered here and unregistered in onDestroyView, so a refresh broadcast reloads the
		// feed only while the view exists.
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
			feedUpdateReceiver,
			IntentFilter("INTENT_REFRESH_FEED")
		)
		// The layout must use a ShimmerFrameLayout as progressContainer, or this cast throws; auto
		// start is off so the shimmer runs only from showItemsLoader until showList or
		// showItemsLoadError.
		val shimmerFrameLayout = progressContainer as ShimmerFrameLayout
		shimmerFrameLayout.setShimmer(
			Shimmer.AlphaHighlightBuilder()
				.setAutoStart(false)
				.setDuration(1300)
				.setRepeatDelay(0)
				.setBaseAlpha(0.5f)
				.build()
		)

		topicCreateButton.setOnClickListener {
			presenter?.topicCreateClicked()
		}
		topicCreateFab.setOnClickListener {
			presenter?.topicCreateClicked()
		}
		topicCreateAvatarBoostedView.background = boostedDrawable
		topicCreateAvatarView.setOnClickListener {
			presenter?.topicCreateAvatarClicked()
		}
	}

	// With the FAB the list starts at the top edge; with the fixed button both the list and the
	// loading placeholders get a top padding of the button height, so the first card begins below
	// the button.
	override fun changeCreateTopicButtonType(startUser: Boolean) {
		if (startUser) {
			topicCreateButton.visibility = View.GONE
			topicCreateFab.visibility = View.VISIBLE
			recyclerView.setPadding(0, 0, 0, 0)
			progressPlaceholderContainer.setPadding(0, 0, 0, 0)
		} else {
			topicCreateButton.visibility = View.VISIBLE
			topicCreateFab.visibility = View.GONE
			recyclerView.setPadding(0, topicCreateButtonHeight, 0, 0)
			progressPlaceholderContainer.setPadding(0, topicCreateButtonHeight, 0, 0)
		}

	}

	override fun onResume() {
		super.onResume()
		// Only a screen the user actually sees tells the presenter about its visible topic window.
		if (isOnScreen) {
			notifyAboutTopicWindowChanged()
		}
	}

	// Scroll listeners and animators are stopped before super tears down the view, so none of
	// their callbacks touch views after this point.
	override fun onDestroyView() {
		recyclerView.clearOnScrollListeners()
		cancelContinueReadingAnimation()
		cancelShowMoreAnimation()
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(feedUpdateReceiver)
		super.onDestroyView()
	}

	override fun init(profile: Profile, dividerInfo: IFeedItemView.DividerInfo) {
		super.init(profile, dividerInfo)
		// Fills the create-topic avatar and boosted frame from the same profile the base class was
		// given.
		profileUpdated(profile)
	}

	// A new topic while the first card is visible needs no pill; otherwise the count grows and the
	// pill text is rebuilt around the newest title.
	override fun onTopicInserted(topicTitle: String) {
		// Если не видим первую карточку в ленте
		val firstCardVisible = isFirstCardFullyVisible()
		if(! firstCardVisible) {
			// Показываем кнопку "Вернуться"
			moreTopicsCount++
			updateAndShowShowMore(topicTitle)
			// Сохраняем данные для восстановления кнопки "Вернуться" после смены экрана
			presenter?.newTopicInfoChanged(topicTitle, moreTopicsCount)
		}
	}

	private fun updateAndShowShowMore(topicTitle: String) {
		val ellipsizedLength = calibrateShowMoreText(topicTitle, moreTopicsCount)
		showMoreTextView.text = getShowMoreText(topicTitle, moreTopicsCount, ellipsizedLength)
		showShowMoreView()
	}

	// While "continue reading" is shown, an insertion at or above the saved card shifts
	// savedPosition by one to keep it on the same card.
	override fun itemInserted(position: Int) {
		super.itemInserted(position)
		if (continueReadingVisible && position <= savedPosition) {
			savedPosition++
		}
	}

	// Mirrors itemInserted, but never lets the saved position go below zero.
	override fun itemRemoved(position: Int) {
		super.itemRemoved(position)
		if (continueReadingVisible) {
			if (position <= savedPosition && savedPosition > 0) {
				savedPosition--
			}
		}
	}

	override fun initializePresenter(): MainFeedContract.IMainFeedPresenter {
		// The personal flag is passed into the module, so the presenter is built for the same feed
		// variant as this fragment.
		return DaggerMainFeedComponent.builder()
			.appComponent(appComponent)
			.mainFeedModule(MainFeedModule(isPersonalFeed))
			.build()
			.presenter
	}

	override fun showItemsLoadError() {
		super.showItemsLoadError()
		val shimmerFrameLayout = progressContainer as ShimmerFrameLayout
		shimmerFrameLayout.stopShimmer()
	}

	// A fresh load resets the start and end positions to -1, returns the list to the top and drops
	// all pill state, both here and in the presenter.
	override fun showItemsLoader() {
		super.showItemsLoader()

		startPosition = -1
		endPosition = -1

		recyclerView.fastAndSmoothScrollToTop()
		hideContinueReading()
		moreTopicsCount = 0
		presenter?.newTopicInfoChanged(null, 0)
		scrollingByShowMore = false
		val shimmerFrameLayout = progressContainer as ShimmerFrameLayout
		shimmerFrameLayout.startShimmer()
	}

	override fun showList() {
		super.showList()
		val shimmerFrameLayout = progressContainer as ShimmerFrameLayout
		shimmerFrameLayout.stopShimmer()
	}

	override fun isClubFeed(): Boolean {
		return isClubFeed
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		// Announces through a local broadcast that the home tab is on screen; the activity check
		// keeps requireContext from throwing when detached.
		if (isVisibleToUser && activity != null) {
			LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("INTENT_TAB_ON_SCREEN")
				.putExtra("INTENT_ARG_TAB", MainPager.Tab.HOME))
		}
		// The topic window is reported only when the view exists, the fragment is resumed and it
		// is on screen.
		if (activity != null && view != null && isOnScreen && isResumed) {
			notifyAboutTopicWindowChanged()
		}
	}

	override fun updateEmptyState(isEmpty: Boolean) {
		super.updateEmptyState(isEmpty)
		changeCreateTopicButtonPosition()
	}

	// A zero count or a missing title means nothing to restore, so any visible pill is hidden
	// instead.
	override fun restoreNewTopicInfo(topicTitle: String?, moreTopicsCount: Int) {
		this.moreTopicsCount = moreTopicsCount

		if (moreTopicsCount == 0 || topicTitle == null) {
			hideShowMoreView()
			return
		}
		updateAndShowShowMore(topicTitle)
	}

	override fun updatePersonalFeedBadge(count: Int) {
		onBadgeChangedListener?.onBadgeChanged(count)
	}

	override fun openFeedSettingsScreen() {
		FeedSettingsActivity.start(requireContext())
	}

	override fun openTopicCreateScreen() {
		TopicCreateActivity.start(requireContext(), true)
	}

	override fun profileUpdated(profile: Profile) {
		// The boosted frame is drawn as a circle only when the profile has a shape; non-boosted
		// profiles hide the frame entirely.
		if (profile.isBoosted) {
			topicCreateAvatarBoostedView.visibility = View.VISIBLE
			boostedDrawable.circle = profile.shape != null
		} else {
			topicCreateAvatarBoostedView.visibility = View.GONE
		}
		AvatarUtils.setAvatarAndBadgesSmall(
			topicCreateAvatarView,
			topicCreatePrimaryBadgeView,
			topicCreateSecondaryBadgeView,
			profile,
			false
		)
	}

	override fun refresh() {
		// recyclerView is bound to the fragment view, so refresh does nothing before the view is
		// created or after it is destroyed.
		if (view == null) return
		recyclerView.fastAndSmoothScrollToTop()
	}

	// Sums height plus top and bottom margins of the child views whose child index is below the
	// first visible adapter position, capped at childCount. Example: first visible position 3 with
	// 5 children adds up children 0, 1 and 2.
	private fun getInvisibleViewHeight(): Int {
		val firstAdapterPosition = min(layoutManager.findFirstVisibleItemPosition(), recyclerView.childCount)
		var invisibleHeight = 0

		for (position in 0 until firstAdapterPosition) {
			val view = recyclerView.getChildAt(position)
			invisibleHeight += view.height
			invisibleHeight += (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
			invisibleHeight += (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
		}

		return invisibleHeight
	}

	// Adds enough placeholder rows to overfill the screen: rows = screen height / placeholder
	// height + 1, so 1920 px and 400 px rows give 4 + 1 = 5 rows.
	private fun initPlaceholders() {
		val resources = requireContext().resources
		val maxPlaceholderRows = resources.getDimensionPixelSize(R.dimen.feed_item_placeholder_height)
		val displayMetrics = DisplayMetrics()
		requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
		val screenHeight = displayMetrics.heightPixels
		val placeholderRowsCount = screenHeight / maxPlaceholderRows + 1
		for (k in 0 until placeholderRowsCount) {
			addPlaceholderItem(progressPlaceholderContainer)
		}
		if (isPersonalFeed) {
			emptyTitleView.visibility = View.VISIBLE
			emptyMessageView.setText(R.string.placeholder_empty_personal_feed_message)
			emptyBtn.visibility = View.GONE
		} else {
			emptyTitleView.visibility = View.GONE
			emptyMessageView.setText(R.string.placeholder_empty_live_feed_message)
			emptyBtn.visibility = View.VISIBLE
		}
	}

	private fun addPlaceholderItem(placeholderContainer: ViewGroup) {
		val placeholderView = placeholderContainer.inflateChild<View>(R.layout.list_item_feed_placeholder)
		placeholderContainer.addView(placeholderView)
	}

	// Available pill width is the screen width minus 138 units scaled by the font density.
	// Example: 1080 px wide at scaledDensity 3 gives 1080 - 414.5 = 665.5, stored as 665.
	private fun getShowMoreMaxWidth(): Int {
		if (showMoreViewMaxWidth == 0) {
			val displayMetrics = DisplayMetrics()
			requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
			showMoreViewMaxWidth = (displayMetrics.widthPixels - (138 * resources.displayMetrics.scaledDensity + 0.5)).toInt()
		}
		return showMoreViewMaxWidth
	}

	// Finds how many title characters fit: 30 if the full 30 fits, 1 if even one character is too
	// wide, otherwise a binary search between them. Each measurement overwrites the TextView text,
	// so the caller sets the final text afterwards.
	private fun calibrateShowMoreText(topicTitle: String, moreTopicsCount: Int): Int {
		return if(calculateShowMoreViewWidthForText(topicTitle, moreTopicsCount, 30) <= getShowMoreMaxWidth()) {
			30
		} else if(calculateShowMoreViewWidthForText(topicTitle, moreTopicsCount, 1) >= getShowMoreMaxWidth()) {
			1
		} else {
			calibrateShowMoreText(topicTitle, moreTopicsCount, 1, 30)
		}
	}

	// Keeps the rule that low fits and high does not, and returns low once they are adjacent.
	// Example: (1,30) gives mid 15, which fits, so (15,30); mid 22 is too wide, so (15,22), and so
	// on down to the longest length that fits.
	private fun calibrateShowMoreText(topicTitle: String, moreTopicsCount: Int, lowEllipsizeLength: Int, highEllipsizeLength: Int): Int {
		if (highEllipsizeLength - lowEllipsizeLength <= 1) {
			return lowEllipsizeLength
		}

		val middleEllipsizeLength = (lowEllipsizeLength + highEllipsizeLength) / 2
		val middleWidth = calculateShowMoreViewWidthForText(topicTitle, moreTopicsCount, middleEllipsizeLength)

		return if(middleWidth > getShowMoreMaxWidth()) {
			calibrateShowMoreText(topicTitle, moreTopicsCount, lowEllipsizeLength, middleEllipsizeLength)
		} else {
			calibrateShowMoreText(topicTitle, moreTopicsCount, middleEllipsizeLength, highEllipsizeLength)
		}
	}

	private fun calculateShowMoreViewWidthForText(topicTitle: String, moreTopicsCount: Int, ellipsizedMaxLength: Int): Int {
		showMoreTextView.text = getShowMoreText(topicTitle, moreTopicsCount, ellipsizedMaxLength)
		return calculateShowMoreViewWidth()
	}

	// UNSPECIFIED mode lets the TextView report its natural width; the 10000 size is not a limit
	// in that mode.
	private fun calculateShowMoreViewWidth(): Int {
		val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
		val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
		showMoreTextView.measure(widthMeasureSpec, heightMeasureSpec)
		return showMoreTextView.measuredWidth
	}

	// A count of 1 gives just the quoted title; a count of 3 uses the show_more string with the
	// title and 2 more topics.
	private fun getShowMoreText(topicTitle: String, moreTopicsCount: Int, ellipsizedMaxLength: Int): String {
		return if(moreTopicsCount - 1 > 0) {
			getString(R.string.show_more, getEllipsizedTopicTitle(topicTitle, ellipsizedMaxLength), moreTopicsCount - 1)
		} else {
			String.format("\"%s\"", getEllipsizedTopicTitle(topicTitle, ellipsizedMaxLength))
		}
	}

	// Cuts to the first ellipsizedLength characters and appends "...": a 40-character title with
	// limit 30 becomes 30 characters plus the dots.
	private fun getEllipsizedTopicTitle(topicTitle: String, ellipsizedLength: Int): String {
		return if(topicTitle.length > ellipsizedLength) {
			String.format("%s...", topicTitle.substring(0, ellipsizedLength))
		} else {
			topicTitle
		}
	}

	// While no items are shown, the button stays at its resting place. When item 0 is the first
	// visible item, the button follows that card's top, and otherwise it is moved up by its full
	// height.
	private fun changeCreateTopicButtonPosition() {
		if (recyclerView.adapter == null || recyclerView.adapter?.itemCount == 0) {
			// Когда идет загрузка / ошибка загрузки / пустой список топиков
			topicCreateButton.translationY = 0f
		} else {
			val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
			// первая карточка видима
			if (firstVisibleItem == 0) {
				// меняем позицию
				val firstVisibleView = recyclerView.getChildAt(0)
				val topRangeViewPoint = getViewTop(firstVisibleView)
				topicCreateButton.translationY = topRangeViewPoint.toFloat()
			} else {
				// не видем первую карточку, скроллим
				topicCreateButton.translationY = -topicCreateButtonHeight.toFloat()
			}

		}
	}

	// An empty list or a first visible position of 0 counts as fully visible. Otherwise, if the
	// first child is still adapter item 0, the child at index firstVisibleItem is tested: its top
	// minus the height of the children above it must not be negative. Any other case returns
	// false.
	private fun isFirstCardFullyVisible(): Boolean {
		val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

		// Когда список пустой, или находится в начале (верх)
		if (recyclerView.adapter == null || recyclerView.adapter?.itemCount == 0 || firstVisibleItem == 0) {
			return true
		} else if(firstVisibleItem > 0) {
			val firstAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
			// Если видимый элемент 0 по адаптеру
			if (firstAdapterPosition == 0) {
				val firstVisibleView = recyclerView.getChildAt(firstVisibleItem)
				if (firstVisibleView == null) {
					return false
				}
				val invisibleHeight = getInvisibleViewHeight()
				val topRangeViewPoint = getViewTop(firstVisibleView) - invisibleHeight
				return topRangeViewPoint >= 0
			}
		}

		return false
	}

	private fun cancelShowMoreAnimation() {
		showMoreAnimator?.cancel()
	}

	private fun showShowMoreView() {
		if (showMoreVisible) {
			return
		}
		showMoreVisible = true

		// Cancelling comes before setting VISIBLE because cancelling a running hide animation
		// still fires its end listener, which sets the view to GONE.
		cancelShowMoreAnimation()

		showMoreView.visibility = View.VISIBLE

		val animatorSet = AnimatorSet()
		// Fades in and slides down from above by the view height plus 12 font-scaled units.
		// Example: height 120 at scaledDensity 3 starts 156.5 px above its place.
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(showMoreView, "alpha", 1f),
			ObjectAnimator.ofFloat(showMoreView, "translationY", -(showMoreView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f), 0f)
		)
		animatorSet.duration = 200
		animatorSet.interpolator = decelerateInterpolator
		animatorSet.start()
		showMoreAnimator = animatorSet
	}

	private fun hideShowMoreView() {
		if (! showMoreVisible) {
			return
		}
		showMoreVisible = false
		cancelShowMoreAnimation()

		// The same distance used when showing, so the pill leaves the way it came; it is set to
		// GONE only when the animation ends.
		val movementLength = showMoreView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f
		val animatorSet = AnimatorSet()
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(showMoreView, "alpha", 0f),
			ObjectAnimator.ofFloat(showMoreView, "translationY", - movementLength)
		)
		animatorSet.duration = 200
		animatorSet.interpolator = accelerateInterpolator
		animatorSet.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				showMoreView.visibility = View.GONE
			}
		})
		animatorSet.start()
		showMoreAnimator = animatorSet
	}

	private fun cancelContinueReadingAnimation() {
		continueReadingAnimator?.cancel()
	}

	private fun showContinueReading() {
		if (continueReadingVisible) {
			return
		}
		continueReadingVisible = true
		// Cancelled before VISIBLE for the same reason as the show-more pill: a cancelled hide
		// animation still sets the view to GONE.
		cancelContinueReadingAnimation()

		continueReadingView.visibility = View.VISIBLE

		val animatorSet = AnimatorSet()
		// Mirrors the show-more pill, but enters from below with a positive translation, since it
		// sits at the opposite edge.
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(continueReadingView, "alpha", 1f),
			ObjectAnimator.ofFloat(continueReadingView, "translationY", continueReadingView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f, 0f)
		)
		animatorSet.duration = 200
		animatorSet.interpolator = decelerateInterpolator
		animatorSet.start()
		continueReadingAnimator = animatorSet
	}

	private fun hideContinueReading() {
		if (! continueReadingVisible) {
			return
		}
		continueReadingVisible = false
		cancelContinueReadingAnimation()

		// Slides down by the view height plus 12 font-scaled units while fading out, and becomes
		// GONE when the animation ends.
		val movementLength = continueReadingView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f
		val animatorSet = AnimatorSet()
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(continueReadingView, "alpha", 0f),
			ObjectAnimator.ofFloat(continueReadingView, "translationY", movementLength)
		)
		animatorSet.duration = 200
		animatorSet.interpolator = accelerateInterpolator
		animatorSet.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				continueReadingView.visibility = View.GONE
			}
		})
		animatorSet.start()
		continueReadingAnimator = animatorSet
	}

	// Any broadcast with the registered action clears the current items and then reloads the
	// feeds, in that order.
	private val feedUpdateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			reloadFeed()
		}
	}

	private fun reloadFeed() {
		presenter?.clearFeed()
		presenter?.reloadFeeds()
	}

	override fun provideView(): MainFeedContract.IMainFeedView {
		return this
	}

}
