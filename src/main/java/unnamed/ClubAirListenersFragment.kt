/*
 * Shows the listeners of an Air as a scrolling list of UserAir items on top of
 * BaseRecyclerFragment, which calls the overrides here for the view, adapter, layout manager and
 * presenter. The presenter is built from the Air stored in the arguments and is handed to the
 * adapter. The close button and the error text are wired once the view exists. A window-inset
 * callback sets the list, error, empty and progress views' bottom padding to the larger bottom
 * inset.
 */
package unnamed

import android.os.Bundle
import timber.log.Timber
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.UserAir
import androidx.core.view.WindowInsetsCompat
import kotterknife.bindView

class ClubAirListenersFragment : BaseRecyclerFragment<UserAir, ClubAirListenersFragment, AirPresenter>() {

    companion object

    override val layoutId = R.layout.fragment_club_air_listeners

    private val retryText by bindView<TextView>(R.id.retry_text)
    private val closeBtn by bindView<View>(R.id.close_btn)

    /**
     * Runs the base update first so the new items exist before any scroll. The list only moves
     * when the change starts at position 0 and isAtTop holds, so inserts made while the user reads
     * further down leave the position alone.
     */
    override fun notifyItemRangeChanged(position: Int, count: Int, hasMore: Boolean) {
        super.notifyItemRangeChanged(position, count, hasMore)
        // keep the list at the top when items are inserted there
        if (position == 0 && isAtTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        Timber.d("ClubAirListenersFragment::onCreateView called, container = $container")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is set after super.onViewCreated because the bindView lookups need the created
        // view. The error placeholder gets wording specific to listeners.
        retryText.text = getString(R.string.placeholder_error_air_listeners)

        closeBtn.setOnClickListener { presenter.closeScreen() }
    }

    override fun createPresenter(): AirPresenter {
        // requireArguments throws when no arguments were set, and the !! throws when no Air is
        // stored under ARG_CLUB_ID, so the fragment must be created with that parcelable.
        val clubChat = requireArguments().getParcelable<Air>("ARG_CLUB_ID")!!
        val appComponent = component

        // The module receives both the Air's id and the Air itself. The factory is wrapped by
        // CachingProvider.of, and the object returned by get() is cast to AirPresenter.
        return (CachingProvider.of(
            AirPresenterFactory(
                AirListenersModule(clubChat.id, clubChat),
                ComponentProvider(appComponent, 9),
                ComponentProvider(appComponent, 8),
                ComponentProvider(appComponent, 11),
                ComponentProvider(appComponent, 14),
                ComponentProvider(appComponent, 10),
                ComponentProvider(appComponent, 12),
                ComponentProvider(appComponent, 13),
                0,
            )
        ) as CachingProvider).get() as AirPresenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dialog is nullable, so this dismisses a dialog only when one is currently held.
        dialog?.dismiss()
    }

    override fun onStart() {
        val rootView = view
        // Both lookups are only logged and are null-safe because view may be null. super.onStart
        // runs after them.
        val recyclerView = view?.findViewById<View>(android.R.id.list)
        Timber.d("ClubAirListenersFragment::onStart view = $rootView, find RV by id = $recyclerView")

        super.onStart()
    }

    override fun createView(): ClubAirListenersFragment = this

    /**
     * The adapter receives the same recyclerView and presenter that this fragment uses.
     */
    override fun createAdapter() = AirListenersAdapter(recyclerView, presenter)

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onPageScrolled(insets: WindowInsetsCompat, positionOffset: Float?) {
        val windowInsets = insets

        val systemInsets = windowInsets.getInsets(519)
        val keyboardInsets = windowInsets.getInsets(8)

        // the larger of the two bottom insets
        val bottomInset = Math.max(systemInsets.bottom, keyboardInsets.bottom)

        // For example, bottoms of 48 and 600 give a padding of 600. Only the bottom padding
        // changes; the other three sides keep their current values.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            bottomInset,
        )

        errorView.setPadding(
            errorView.paddingLeft,
            errorView.paddingTop,
            errorView.paddingRight,
            bottomInset,
        )

        // emptyView may be null, and then it is skipped. The list, error and progress views are
        // padded in every case.
        emptyView?.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                bottomInset,
            )
        }

        progressContainer.setPadding(
            progressContainer.paddingLeft,
            progressContainer.paddingTop,
            progressContainer.paddingRight,
            bottomInset,
        )
    }
}
