/*
 * Drives the main topic feed screen on top of AbstractFeedFragment: a floating create-topic
 * button, a "show more" banner, a "continue reading" banner, shimmer placeholders while loading,
 * and empty-state text that differs between the personal and live feeds. onViewCreated builds the
 * placeholder rows, click listeners and the shimmer, and registers feedReceiver. onDestroyView
 * detaches the scroll listeners, animators and receiver again. showShowMore measures candidate
 * labels to fit the topic text into the screen width minus a margin. continueReadingOffset is
 * shifted on every adapter insert or removal while its banner is shown, and resetFeed returns the
 * screen to its loading state.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import kotterknife.bindView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MainFeedFragment : AbstractFeedFragment<MainFeedFragment, FeedPresenter>(), ScreenAware {
    companion object {
        private const val INTENT_REFRESH_FEED: String = "INTENT_REFRESH_FEED"
        private const val INTENT_TAB_ON_SCREEN: String = "INTENT_TAB_ON_SCREEN"
        private const val INTENT_ARG_TAB: String = "INTENT_ARG_TAB"
    }

    /**
     * Holds the running show-more animation so the next show or hide can cancel it first;
     * onDestroyView also cancels it.
     */
    var showMoreAnimator: AnimatorSet? = null

    var continueReadingAnimator: AnimatorSet? = null

    /**
     * Set before the animation starts, so a second show or hide call while one is running is
     * ignored rather than restarting it.
     */
    var showMoreShown: Boolean = false

    var continueReadingShown: Boolean = false

    /**
     * Passed to buildShowMoreText as actualNumberOfMoreTopics, which subtracts one: 1 gives the
     * quoted topic alone, 3 gives the label with 2. resetFeed puts it back to 0.
     */
    var totalCount: Int = 0

    var hasPendingRefresh: Boolean = false

    /**
     * Adapter position tracked only while the continue-reading banner is shown; onItemAdded and
     * onItemRemoved keep it aligned with list changes.
     */
    var continueReadingOffset: Int = 0

    /**
     * Cache for getMaxTextWidth; 0 means it has not been computed yet.
     */
    private var maxTextWidth: Int = 0

    var eventListener: FeedEventListener? = null

    var feedConfig: FeedConfig? = null

    val topicCreateButton: View by bindView(R.id.topicCreateButton)

    val topicCreateFab: View by bindView(R.id.topicCreateFab)

    val topicCreateAvatarBoostedView: View by bindView(R.id.avatar_boosted_view)

    val topicCreateAvatarView: SimpleDraweeView by bindView(R.id.avatar_image)

    val topicCreatePrimaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)

    val topicCreateSecondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)

    val showMoreView: View by bindView(R.id.show_more)

    val continueReadingView: View by bindView(R.id.continue_reading)

    val showMoreTextView: TextView by bindView(R.id.show_more_text)

    val emptyTitleView: TextView by bindView(R.id.empty_title)

    val emptyMessageView: TextView by bindView(R.id.empty_message)

    val emptyBtn: TextView by bindView(R.id.empty_btn)

    val progressPlaceholderContainer: LinearLayout by bindView(R.id.progressPlaceholderContainer)

    val accelerateInterpolator: AccelerateInterpolator = AccelerateInterpolator()

    val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator()

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so these values should be read from one
     * thread only, as the lifecycle callbacks here are.
     */
    val isPersonalFeed: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE, FeedLazyInit(this, 0))

    val showMoreOffset: Lazy<Number> = lazy(LazyThreadSafetyMode.NONE, FeedLazyInit(this, 1))

    val boostedDrawable: Lazy<BoostedDrawable> = lazy(LazyThreadSafetyMode.NONE, FeedLazyInit(this, 2))

    var isPendingFirstLoad: Boolean = true

    /**
     * Registered in onViewCreated and unregistered in onDestroyView.
     */
    val feedReceiver: AppBroadcastReceiver = AppBroadcastReceiver(10, this)

    /**
     * Backs layoutResId, which the base class uses to inflate the screen.
     */
    val layoutId: Int = R.layout.fragment_main_feed





    override val layoutResId: Int
        get() = layoutId

    /**
     * The cast requires the layout's progress container to be a ShimmerFrameLayout; any other type
     * throws ClassCastException here and in the other shimmer calls.
     */
    override fun showError() {
        super.showError()
        (progressContainer as ShimmerFrameLayout).stopShimmer()
    }

    /**
     * Re-positions the create button after the base class has applied the new state.
     */
    override fun updateViewState(viewState: Boolean) {
        super.updateViewState(viewState)
        updateTranslation()
    }

    override fun bindProfile(profile: Profile, tokenHolder: TokenHolder) {
        super.bindProfile(profile, tokenHolder)
        bindAvatars(profile)
    }

    /**
     * Reports to the base class that no further page is available.
     */
    override fun hasMoreItems(): Boolean {
        return false
    }

    /**
     * A removal at or before the offset shifts it down by one, and it never drops below 0. For
     * example, offset 5 with a removal at 3 becomes 4, while a removal at 7 leaves it at 5.
     */
    override fun onItemRemoved(position: Int) {
        super.onItemRemoved(position)
        if (continueReadingShown) {
            if (position <= continueReadingOffset && continueReadingOffset > 0) {
                continueReadingOffset--
            }
        }
    }

    /**
     * Every insertion while the banner is shown moves the offset up by one, wherever it lands, so
     * offset 5 becomes 6 even for an insert at 10.
     */
    override fun onItemAdded(position: Int) {
        super.onItemAdded(position)
        if (continueReadingShown) {
            continueReadingOffset++
        }
    }

    /**
     * Writes the candidate label into the real TextView and measures it with unspecified specs, so
     * the result is the text's unconstrained width. The last probe text stays in the view until
     * showShowMore sets the final one.
     */
    fun measureTextWidth(actualNumberOfMoreTopics: Int, textLength: Int, text: String): Int {
        showMoreTextView.text = buildShowMoreText(actualNumberOfMoreTopics, textLength, text)
        val measureSpec: Int = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
        val measureSpec2: Int = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
        showMoreTextView.measure(measureSpec, measureSpec2)
        return showMoreTextView.measuredWidth
    }

    // Finds the longest text prefix whose show-more label still fits into the available width
    fun binarySearchTextLength(text: String, actualNumberOfMoreTopics: Int, min: Int, max: Int): Int {
        // Keeps the invariant that min fits and max does not, and stops once they are adjacent.
        // For min 1 and max 30, the first probe is 15: if 15 is too wide the search continues in
        // (1, 15), otherwise in (15, 30).
        if (max - min <= 1) {
            return min
        } else {
            val target = (max + min) / 2
            // A width exactly equal to the limit counts as fitting.
            if (measureTextWidth(actualNumberOfMoreTopics, target, text) > getMaxTextWidth()) {
                return binarySearchTextLength(text, actualNumberOfMoreTopics, min, target)
            } else {
                return binarySearchTextLength(text, actualNumberOfMoreTopics, target, max)
            }
        }
    }

    /**
     * With no adapter or an empty one, the button rests at zero translation. At the top of the
     * list it follows the first child, and after scrolling past that child it sits at minus
     * showMoreOffset.
     */
    fun updateTranslation() {
        if (recyclerView.adapter != null) {
            val adapter = recyclerView.adapter
            if (adapter == null || adapter.itemCount != 0) {
                // When layoutManager.findFirstVisibleItemPosition() is 0, the button follows the first child's top.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    val firstChild: View = recyclerView.getChildAt(0)
                    val childTop: Int = AbstractFeedFragment.getChildTop(firstChild)
                    // Clamping to at most 0 lets the button rise with the first item but never
                    // sink below its resting place: a child top of -40 gives -40, and a top of 12
                    // gives 0.
                    topicCreateButton.translationY = Math.min(childTop.toFloat(), 0.0f)
                    return
                }
                topicCreateButton.translationY = -showMoreOffset.value.toInt().toFloat()
                return
            }
        }
        topicCreateButton.translationY = 0f
    }

    /**
     * Screen width minus 138 scaled pixels, rounded by adding 0.5 and truncating. For 1080 px at
     * scaledDensity 3, that is 1080 - 414.5 = 665.5, which gives 665. scaledDensity follows the
     * user's font scale.
     */
    fun getMaxTextWidth(): Int {
        if (maxTextWidth == 0) {
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            maxTextWidth = (displayMetrics.widthPixels - (138.0f * resources.displayMetrics.scaledDensity + 0.5)).toInt()
        }
        return maxTextWidth
    }

    /**
     * Text longer than textLength is cut and given "...". With two or more topics the result is
     * the show_more string, filled with that text and the count minus one. Otherwise it is the
     * text in quotes, so "Hello world" at length 5 becomes "\"Hello...\"" when
     * actualNumberOfMoreTopics is 1.
     */
    fun buildShowMoreText(actualNumberOfMoreTopics: Int, textLength: Int, text: String): String {
        val numberOfMoreTopics: Int = actualNumberOfMoreTopics - 1
        if (numberOfMoreTopics > 0) {
            val displayText: String = if (text.length > textLength) {
                String.format("%s...", text.substring(0, textLength))
            } else {
                text
            }
            return getString(R.string.show_more, displayText, numberOfMoreTopics)
        } else {
            val topic: String = String.format("\"%s\"", if (text.length > textLength) {
                String.format("%s...", text.substring(0, textLength))
            } else {
                text
            })
            return topic
        }
    }

    /**
     * Builds the presenter through its provider factory from the personal-feed flag and one
     * ComponentProvider for each scope index 0 to 20. The arguments are positional, so their order
     * has to match the factory's parameters.
     */
    override fun createPresenter(): FeedPresenter {
        val scope: Scope = getScope()
        val presenterModule = LanguageEditRequest(isPersonalFeed.value)
        val presenterProvider = FeedPresenter_MembersInjector.provider(PresenterProviderFactory(presenterModule, ComponentProvider(scope, 9), ComponentProvider(scope, 8), ComponentProvider(scope, 12), ComponentProvider(scope, 15), ComponentProvider(scope, 3), ComponentProvider(scope, 4), ComponentProvider(scope, 10), ComponentProvider(scope, 20), ComponentProvider(scope, 7), ComponentProvider(scope, 1), ComponentProvider(scope, 6), ComponentProvider(scope, 11), ComponentProvider(scope, 19), ComponentProvider(scope, 17), ComponentProvider(scope, 18), ComponentProvider(scope, 13), ComponentProvider(scope, 16), ComponentProvider(scope, 2), ComponentProvider(scope, 0), ComponentProvider(scope, 5), ComponentProvider(scope, 14), 1)) as FeedPresenter_MembersInjector
        return presenterProvider.get() as FeedPresenter
    }

    /**
     * The fragment itself serves as the presenter's view.
     */
    override fun createView(): Any {
        return this
    }

    /**
     * Only acts when the banner is shown. It cancels any running animation, then fades the banner
     * out while sliding it down by its height plus 12 scaled pixels, over 200 ms with
     * acceleration. The listener passed in receives the animation's lifecycle callbacks.
     */
    fun hideContinueReading() {
        if (!continueReadingShown) {
            return
        }
        continueReadingShown = false
        continueReadingAnimator?.cancel()
        val set = AnimatorSet()
        val fadeOut = ObjectAnimator.ofFloat(continueReadingView, "alpha", 0.0f)
        val view: View = continueReadingView
        val height: Float = continueReadingView.height.toFloat()
        set.playTogether(fadeOut,
            ObjectAnimator.ofFloat(view, "translationY",
                resources.displayMetrics.scaledDensity * 12.0f + 0.5f + height))
        set.setDuration(200L)
        set.interpolator = accelerateInterpolator
        set.addListener(FeedAnimatorListener(this, 0))
        set.start()
        continueReadingAnimator = set
    }

    /**
     * Reveals the list and stops the loading shimmer that resetFeed started.
     */
    override fun showFeed() {
        setFeedVisible(true)
        (progressContainer as ShimmerFrameLayout).stopShimmer()
    }

    /**
     * Mirrors hideContinueReading, but slides the banner upward by a negative offset, since this
     * banner sits at the top.
     */
    fun hideShowMore() {
        if (!showMoreShown) {
            return
        }
        showMoreShown = false
        showMoreAnimator?.cancel()
        val set = AnimatorSet()
        val fadeOut = ObjectAnimator.ofFloat(showMoreView, "alpha", 0.0f)
        val view: View = showMoreView
        val height: Float = showMoreView.height.toFloat()
        set.playTogether(fadeOut,
            ObjectAnimator.ofFloat(view, "translationY",
                -(resources.displayMetrics.scaledDensity * 12.0f + 0.5f + height)))
        set.setDuration(200L)
        set.interpolator = accelerateInterpolator
        set.addListener(FeedAnimatorListener(this, 1))
        set.start()
        showMoreAnimator = set
    }

    /**
     * The boosted frame is shown only when profile.hasFavRequest is set, and it is drawn as a
     * circle when lastBoostedTopicId is non-null.
     */
    fun bindAvatars(profile: Profile) {
        if (profile.hasFavRequest) {
            topicCreateAvatarBoostedView.visibility = View.VISIBLE
            boostedDrawable.value.setCircle(profile.lastBoostedTopicId != null)
        } else {
            topicCreateAvatarBoostedView.visibility = View.GONE
        }

        val imageCache: Map<*, *> = AvatarUtils.imageCache
        val avatarView: SimpleDraweeView = topicCreateAvatarView
        val primaryBadgeView: SimpleDraweeView = topicCreatePrimaryBadgeView
        val secondaryBadgeView: SimpleDraweeView = topicCreateSecondaryBadgeView
        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, profile, false)
    }

    /**
     * Chooses the longest text prefix, up to 30 characters, whose label fits. If 30 fits, it uses
     * 30. If even 1 is too wide, it accepts 1. Otherwise it binary-searches between 1 and 30. The
     * label is refreshed even when the banner is already visible, but the slide-in runs only when
     * it was hidden.
     */
    fun showShowMore(text: String) {
        val actualNumberOfMoreTopics: Int = totalCount
        val textLength: Int
        if (measureTextWidth(actualNumberOfMoreTopics, 30, text) > getMaxTextWidth()) {
            if (measureTextWidth(actualNumberOfMoreTopics, 1, text) >= getMaxTextWidth()) {
                textLength = 1
            } else {
                textLength = binarySearchTextLength(text, actualNumberOfMoreTopics, 1, 30)
            }
        } else {
            textLength = 30
        }
        // Measurement left the last probe text in the view, so the chosen label is built again
        // here.
        showMoreTextView.text = buildShowMoreText(totalCount, textLength, text)
        if (showMoreShown) {
            return
        }
        showMoreShown = true
        showMoreAnimator?.cancel()
        // The view must be visible before animating; it then slides from above its own height down
        // to 0.
        showMoreView.visibility = View.VISIBLE
        val set = AnimatorSet()
        val fadeIn = ObjectAnimator.ofFloat(showMoreView, "alpha", 1.0f)
        val view: View = showMoreView
        val height: Float = showMoreView.height.toFloat()
        set.playTogether(fadeIn,
            ObjectAnimator.ofFloat(view, "translationY",
                -(resources.displayMetrics.scaledDensity * 12.0f + 0.5f + height), 0.0f))
        set.setDuration(200L)
        set.interpolator = decelerateInterpolator
        set.start()
        showMoreAnimator = set
    }

    /**
     * The scroll listeners, animators and receiver set up in onViewCreated are detached before the
     * base class tears the view down.
     */
    override fun onDestroyView() {
        recyclerView.clearOnScrollListeners()
        continueReadingAnimator?.cancel()
        showMoreAnimator?.cancel()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(feedReceiver)
        super.onDestroyView()
    }

    /**
     * onScreenShown runs on resume only when hasClickListeners is set; setUserVisibleHint covers
     * the case where visibility changes while already resumed.
     */
    override fun onResume() {
        super.onResume()
        if (hasClickListeners) {
            onScreenShown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorText: TextView = retryTextView
        val emojiChars: CharArray = Character.toChars(128564)
        val emoji: String = StringUtils.charsToString(emojiChars, emojiChars)
        errorText.text = getString(R.string.placeholder_error_topics, emoji)
        emptyBtn.setOnClickListener(FeedClickListener(this, 0))
        showMoreView.setOnClickListener(FeedClickListener(this, 1))
        continueReadingView.setOnClickListener(FeedClickListener(this, 2))
        val placeholderHeight: Int = context!!.resources.getDimensionPixelSize(R.dimen.feed_item_placeholder_height)
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Enough placeholder rows to cover the whole screen height
        val placeholderCount: Int = displayMetrics.heightPixels / placeholderHeight + 1
        // For example, a 2340 px screen with 200 px placeholders gives 2340 / 200 + 1 = 12 rows.
        for (index in 0 until placeholderCount) {
            val container: ViewGroup = progressPlaceholderContainer
            container.addView(UiHelpers.inflate(container, R.layout.list_item_feed_placeholder))
        }

        // The personal feed shows a title and no button, while the live feed hides the title and
        // shows the button.
        if (isPersonalFeed.value) {
            emptyTitleView.visibility = View.VISIBLE
            emptyMessageView.setText(R.string.placeholder_empty_personal_feed_message)
            emptyBtn.visibility = View.GONE
        } else {
            emptyTitleView.visibility = View.GONE
            emptyMessageView.setText(R.string.placeholder_empty_live_feed_message)
            emptyBtn.visibility = View.VISIBLE
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(FeedScrollListener(8, this))
        // Only INTENT_REFRESH_FEED broadcasts reach feedReceiver; the matching unregister is in
        // onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(feedReceiver, IntentFilter(INTENT_REFRESH_FEED))
        val progressLayout: ShimmerFrameLayout = progressContainer as ShimmerFrameLayout
        val shimmerBuilder = Shimmer.AlphaHighlightBuilder()
        // With auto-start off, the shimmer runs only after resetFeed starts it, until showFeed or
        // showError stops it.
        shimmerBuilder.setAutoStart(false)
        progressLayout.setShimmer(shimmerBuilder.setDuration(1300L).setRepeatDelay(0L).setBaseAlpha(0.5f).build())
        topicCreateButton.setOnClickListener(FeedClickListener(this, 3))
        topicCreateFab.setOnClickListener(FeedClickListener(this, 4))
        topicCreateAvatarBoostedView.background = boostedDrawable.value
        topicCreateAvatarView.setOnClickListener(FeedClickListener(this, 5))
    }

    /**
     * Every time the tab becomes visible while attached, "HOME" is announced as the on-screen tab.
     * onScreenShown additionally needs a view, hasClickListeners and the resumed state.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible && getActivity() != null) {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(INTENT_TAB_ON_SCREEN)
                .putExtra(INTENT_ARG_TAB, "HOME"))
        }
        if (getActivity() != null && view != null && hasClickListeners && isResumed) {
            onScreenShown()
        }
    }

    /**
     * Hides the list, resets both scroll markers to -1, scrolls to the top, hides the
     * continue-reading banner and zeroes the counters. It then starts the shimmer, so showFeed or
     * showError must follow to stop it.
     */
    override fun resetFeed() {
        setFeedVisible(false)
        scroll = -1
        lastScroll = -1
        UiHelpers.scrollToTop(recyclerView)
        hideContinueReading()
        totalCount = 0
        // The presenter may not exist yet, in which case only the fragment's own counters are
        // reset.
        val presenter = getPresenterHolder().presenter as FeedPresenter?
        if (presenter != null) {
            presenter.lastNewTopic = null
            presenter.newTopicsCount = 0
        }

        hasPendingRefresh = false
        (progressContainer as ShimmerFrameLayout).startShimmer()
    }

    /**
     * Does nothing before the view exists, because recyclerView is bound to the view; otherwise it
     * only scrolls to the top.
     */
    override fun clearList() {
        if (view == null) {
            return
        } else {
            UiHelpers.scrollToTop(recyclerView)
        }
    }
}
