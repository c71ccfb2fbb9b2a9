package unnamed

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import kotterknife.bindView
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AiBotListFragment : AbstractListFragment<ExtendedUser, AiBotListFragment, AiBotListPresenter>(), ScrollableToTop {

    override val layoutResId: Int
        get() = R.layout.fragment_ai_bot_list

    private val retryText: TextView by bindView(R.id.retry_text)

    private val applyBottomInsets: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ViewInitializer(this, 0))

    private val intentReceiver = TabIntentReceiver(1)

    override fun shouldShowTitle(): Boolean {
        return false
    }

    public override fun provideListener(): AiBotListFragment {
        return this
    }

    public override fun createPresenter(): AiBotListPresenter {
        // Both keys are required arguments; a missing one throws NullPointerException here.
        val screenKey = arguments?.getString("ARG_SCREEN_KEY")!!
        val subscreenKey = arguments?.getString("ARG_SUBSCREEN_KEY")!!
        val component: AppComponent = appComponent
        val module = AiBotListModule(screenKey, 0, false, subscreenKey)
        return CachingProvider.of(
                AiBotListPresenterFactory(
                        module,
                        AppComponentProvider(component, 10),
                        AppComponentProvider(component, 15),
                        AppComponentProvider(component, 13),
                        AppComponentProvider(component, 14),
                        AppComponentProvider(component, 12),
                        AppComponentProvider(component, 11),
                        0
                )
        ).get() as AiBotListPresenter
    }

    override fun onInsetsChanged(insets: InsetsSnapshot, fraction: Float?) {
        val impl = insets.impl
        // When the lazily computed flag is false, inset changes are ignored and paddings stay as
        // they are.
        if (!(applyBottomInsets.value as Boolean)) {
            return
        }
        // Bottom padding follows whichever is taller: the system bars or the keyboard.
        val systemBarInsets = impl.getInsets(519)
        val imeInsets = impl.getInsets(8)
        // For example, system bars 48 and keyboard 300 give a bottom padding of 300.
        val bottomInset = Math.max(systemBarInsets.bottom, imeInsets.bottom)

        val list = recyclerView
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottomInset)
        val error = errorView
        error.setPadding(error.paddingLeft, error.paddingTop, error.paddingRight, bottomInset)
        val empty = emptyView
        // The empty view may be absent from the layout, so it is padded only when present.
        if (empty != null) {
            empty.setPadding(empty.paddingLeft, empty.paddingTop, empty.paddingRight, bottomInset)
        }
        val progress = progressView
        progress.setPadding(progress.paddingLeft, progress.paddingTop, progress.paddingRight, bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    /**
     * Paired with registration in onResume, so the receiver only gets broadcasts while the
     * fragment is resumed; keep both sides balanced.
     */
    public override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(intentReceiver)
    }

    public override fun onResume() {
        super.onResume()

        setTitle(getString(R.string.tab_chats))
        setSubtitle(null)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(intentReceiver,
                IntentFilter("INTENT_TAB_ON_SCREEN"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenView()
        // The code point is above U+FFFF, so Character.toChars returns a surrogate pair, not a
        // single char.
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemAnimator(ListItemAnimator())
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun createAdapter(): AiBotListAdapter {
        return AiBotListAdapter(recyclerView, ActionDispatcher(2, this), ViewInitializer(this, 1))
    }

    override fun setItems(items: List<ExtendedUser>, animate: Boolean) {
        super.setItems(items, animate)
        // Every item replacement moves the list back to the first position.
        layoutManager.scrollToPosition(0)
    }

    fun setTypingIndicatorVisible(visible: Boolean) {
        val adapter = itemAdapter as AiBotListAdapter
        // Computed before assignment; afterwards the comparison would always be equal.
        val changed = adapter.isTypingIndicatorVisible != visible
        adapter.isTypingIndicatorVisible = visible

        // The indicator is notified as the last adapter position, and only when items exist and
        // the loader is not hidden; otherwise no change is notified.
        if (changed && adapter.itemsSize() > 0 && !adapter.isLoaderHidden) {
            if (visible) {
                adapter.notifyItemInserted(adapter.itemCount - 1)
            } else {
                adapter.notifyItemRemoved(adapter.itemCount - 1)
            }
        }
    }

    public override fun scrollListToTop() {
        // recyclerView belongs to the view, so this does nothing before the view exists or after
        // it is gone.
        if (view == null) return
        NativeLoader.resetScroll(recyclerView)
    }

    private var isVisibleToUser = false

    /**
     * Called from both onViewCreated and setUserVisibleHint; an event is sent only once a
     * presenter exists and the fragment is marked visible.
     */
    fun trackScreenView() {
        val presenter = presenterDelegate.presenter as AiBotListPresenter?
        if (presenter != null && isVisibleToUser) {
            presenter.analytics.trackScreen(presenter.screenKey, presenter.subscreenKey, "bot_list", true)
        }
    }

    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        // Stored before tracking so trackScreenView sees the new value.
        isVisibleToUser = isVisible
        trackScreenView()
    }
}
