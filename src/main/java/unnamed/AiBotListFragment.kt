/*
 * Shows AI bot users in a list screen built on AbstractListFragment, with an AiBotListPresenter
 * assembled from AppComponent dependencies and the screen and subscreen keys passed as fragment
 * arguments. Tapping a bot opens its user profile, and tapping the request row opens a URL taken
 * from the presenter's profile params. A screen-view report goes to the navigation manager only
 * once a presenter exists and the fragment has been marked visible, so both view creation and
 * visibility-hint changes attempt it. While resumed, the fragment listens for local broadcasts
 * with the tab-on-screen action. When the standalone argument is set, window insets become bottom
 * padding on every list state view.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import kotterknife.bindView
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AiBotListFragment : AbstractListFragment<ExtendedUser, AiBotListFragment, AiBotListPresenter>(), Refreshable {

    override val layoutResId: Int
        get() = R.layout.fragment_ai_bot_list

    private val retryText: TextView by bindView(R.id.retry_text)

    // Only the standalone screen has no bottom bar under the list, so only it pads for the insets
    private val applyBottomInsets: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean("ARG_STANDALONE") }

    /**
     * Registered in onResume and unregistered in onPause, so it is attached only while the
     * fragment is resumed.
     */
    private val intentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }

    override fun shouldShowTitle(): Boolean {
        return false
    }

    public override fun createView(): AiBotListFragment {
        return this
    }

    public override fun createPresenter(): AiBotListPresenter {
        // Both keys must be present in the arguments; if either is missing, !! throws a
        // NullPointerException before the presenter is built.
        val screenKey = arguments?.getString("ARG_SCREEN_KEY")!!
        val subscreenKey = arguments?.getString("ARG_SUBSCREEN_KEY")!!
        val component: AppComponent = this.component
        return AiBotListPresenter(
                component.getAiBotRepository(),
                component.getProfileRepository(),
                component.getAnalyticsRepository(),
                component.getNavigationManager(),
                GetAuthorUpdatedEventsUseCase(component.getThreadExecutor(), component.getPostExecutionThread(), component.getFeedRepository()),
                GetConnectionResetEventsUseCase(component.getThreadExecutor(), component.getPostExecutionThread(), component.getEventsRepository()),
                screenKey,
                subscreenKey
        )
    }

    override fun onProgressChanged(insets: WindowInsetsCompat, fraction: Float?) {
        // The lazy value is typed Any?, so it is cast back to Boolean; a missing standalone flag
        // reads as false, and this method then leaves all padding untouched.
        if (!(applyBottomInsets.value as Boolean)) {
            return
        }
        // Bottom padding follows whichever is taller: the system bars or the keyboard.
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // For example, a 48px navigation bar with the keyboard open at 300px gives 300; when the
        // keyboard is hidden its inset is 0, so the padding falls back to 48.
        val bottomInset = Math.max(systemBarInsets.bottom, imeInsets.bottom)

        val list = recyclerView
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottomInset)
        val error = errorView
        error.setPadding(error.paddingLeft, error.paddingTop, error.paddingRight, bottomInset)
        val empty = emptyView
        // emptyView is nullable and is padded only when present; the list, error and progress
        // views are used without a check.
        if (empty != null) {
            empty.setPadding(empty.paddingLeft, empty.paddingTop, empty.paddingRight, bottomInset)
        }
        val progress = progressContainer
        progress.setPadding(progress.paddingLeft, progress.paddingTop, progress.paddingRight, bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    public override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(intentReceiver)
    }

    public override fun onResume() {
        super.onResume()

        // Title and subtitle are set again on every resume, replacing whatever was shown before.
        setTitle(getString(R.string.tab_chats))
        setSubtitle(null)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(intentReceiver,
                IntentFilter("INTENT_TAB_ON_SCREEN"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking here covers the case where the visibility hint arrived before the presenter
        // existed; trackScreenView does nothing until both conditions hold.
        trackScreenView()
        // The code point is turned into a String, which may be a surrogate pair, and passed as the
        // placeholder's format argument.
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemAnimator(DefaultItemAnimator())
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun createAdapter(): AiBotListAdapter {
        // The profile click passes the presenter's view context, which is null when there is no
        // presenter or no attached view.
        return AiBotListAdapter(recyclerView, { bot -> UserProfileActivity.start(presenter?.view?.context, bot) }, {
            // The request row opens the profile's bot request page
            presenter?.profile?.params?.aiBotRequestUrl?.let { startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(it))) }
        })
    }

    override fun setItems(items: List<ExtendedUser>, animate: Boolean) {
        super.setItems(items, animate)
        // Every new item set jumps back to the first position, whether or not it was animated.
        layoutManager.scrollToPosition(0)
    }

    fun setTypingIndicatorVisible(visible: Boolean) {
        val adapter = itemAdapter as AiBotListAdapter
        // Comparing before assigning ensures that setting the same value twice sends no adapter
        // notification.
        val changed = adapter.isTypingIndicatorVisible != visible
        adapter.isTypingIndicatorVisible = visible

        // The indicator is notified as the last adapter position, and only when items exist and
        // no more pages are appended (the adapter shows it only then); otherwise no change is
        // notified.
        if (changed && adapter.itemsSize() > 0 && !adapter.isAppending) {
            if (visible) {
                // itemCount is read after the flag has been updated, so the notified position is
                // the adapter's current last position.
                adapter.notifyItemInserted(adapter.itemCount - 1)
            } else {
                adapter.notifyItemRemoved(adapter.itemCount - 1)
            }
        }
    }

    override fun refresh() {
        // recyclerView belongs to the view, so refresh does nothing before the view exists or
        // after it is destroyed.
        if (view == null) return
        recyclerView.fastAndSmoothScrollToTop()
    }

    private var isVisibleToUser = false

    fun trackScreenView() {
        // The holder may not have a presenter yet, which is why the cast is nullable and the
        // report is skipped.
        val presenter = presenterHolder.presenter as AiBotListPresenter?
        if (presenter != null && isVisibleToUser) {
            presenter.navigationManager.changeSubscreen(presenter.source, presenter.screen, "bot_list", true)
        }
    }

    /**
     * Visibility is stored before tracking, so becoming visible sends a report, while becoming
     * hidden only clears the flag.
     */
    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        isVisibleToUser = isVisible
        trackScreenView()
    }
}
