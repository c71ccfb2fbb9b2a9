/*
 * Shows a club's feed on top of AbstractFeedFragment, with a presenter built from a club and a
 * screen key taken from the fragment arguments. Each window-insets progress callback lifts the
 * add-topic button and the list, retry, empty and progress views by the larger of the system-bar
 * and keyboard bottom insets. Clicks on the add-topic and show-more views go to the presenter.
 * Resuming sends visible-item events, and inserting at the head or refreshing scrolls back to the
 * top.
 */
package unnamed

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.WindowInsetsCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import kotlin.math.max
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubFeedModule
import kotterknife.bindView

class ClubFeedFragment :
    AbstractFeedFragment<ClubFeedFragment, ClubFeedPresenter>() {

    private var _currentAnimator: AnimatorSet? = null
    private var isAnimating = false
    val addTopicButton: View by bindView(R.id.add_topic)
    private val showMoreView: View by bindView(R.id.show_more)
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Read from resources once, on first use, with no locking, and then reused by every insets
     * update.
     */
    private val bottomInset by lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.extended_fab_compat_margin_adjusted) }

    override val layoutResId: Int = R.layout.fragment_club_feed
    override fun hasMoreItems() = true

    override fun onProgressChanged(insetsEvent: WindowInsetsCompat, progress: Float?) {
        val systemWindowInsets = insetsEvent.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insetsEvent.getInsets(WindowInsetsCompat.Type.ime())
        // Content is lifted above whichever is taller: the system bars or the keyboard.
        val bottomPadding = max(systemWindowInsets.bottom, imeInsets.bottom)

        val button = addTopicButton
        val params = button.layoutParams as ViewGroup.MarginLayoutParams
        // Recomputed from the fixed offset on each callback rather than added to the current
        // margin, so repeated callbacks never stack; e.g. offset 48, bars 24 and keyboard 300 give
        // 348.
        params.bottomMargin = bottomInset + bottomPadding
        // Reassigning the params makes the view pick up the changed margin.
        button.layoutParams = params

        recyclerView.apply {
            // Only the bottom padding changes; the other sides keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        retryView.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        emptyView?.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        progressContainer.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

    override fun onDestroyView() {
        // Stops any running animator before the views go away.
        _currentAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        sendVisibleItemEvents()
    }

    /**
     * Logs an error and returns null if either the club or the screen key is missing from the
     * arguments.
     */
    override fun createPresenter(): ClubFeedPresenter? {
        val club = arguments?.getParcelable<ClubItem>(CLUB_KEY) ?: run {
            DebugLog.logError()
            return null
        }

        val screenKey = arguments?.getString(SCREEN_KEY) ?: run {
            DebugLog.logError()
            return null
        }

        return DaggerClubFeedComponent.builder()
            .appComponent(getAppComponent())
            .clubFeedModule(ClubFeedModule(club, screenKey))
            .build()
            .presenter
    }

    override fun getMvpView(): ClubFeedFragment = this

    override fun isBlockIconVisible(): Boolean = false

    override fun addItemRange(position: Int, count: Int, hadLoadedItemsBefore: Boolean) {
        super.addItemRange(position, count, hadLoadedItemsBefore)
        // Scrolls only when items land at the head while the list is already at the top, so a user
        // who has scrolled down keeps their place.
        if (position == 0 && isListAtTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun refreshAndScrollTop(keepToppedItems: Boolean) {
        super.refreshAndScrollTop(keepToppedItems)
        recyclerView.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTopicButton.setOnClickListener {
            // The waiting dialog is shown before the presenter is told; this method never hides
            // it.
            showWaitingDialog()
            presenter.onAddTopicClicked()
        }
        val sleepingFace = Character.toChars(0x1F634)
        // The code point becomes UTF-16 chars, is repeated twice, and is formatted into the error
        // placeholder text.
        retryTextView.text = getString(R.string.placeholder_error_club_feed, StringUtils.joinChars(sleepingFace, sleepingFace))
        showMoreView.setOnClickListener {
            presenter.onShowMoreClicked()
        }
    }

    companion object {
        private const val CLUB_KEY = "ARG_CLUB"
        private const val SCREEN_KEY = "ARG_SCREEN_KEY"

        const val ANIMATION_DURATION_MS = 200L
    }
}
