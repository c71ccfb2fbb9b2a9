/*
 * Shows the speakers of an Air as a list of UserAir in a dialog-style fragment that the close
 * button or view teardown dismisses. The presenter is built from the Air passed in the arguments.
 * The list is kept scrolled to its top when items arrive at position 0 while the user is already
 * there. Bottom padding follows the larger of the system-bar and keyboard insets, so content is
 * never hidden behind either.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.UserAir
import kotlin.math.max
import kotterknife.bindView

class ClubAirSpeakersFragment() : BaseRecyclerFragment<UserAir, ClubAirSpeakersFragment, AirSpeakersPresenter>() {

    private val retryText: TextView by bindView(R.id.retry_text)
    private val closeBtn: View by bindView(R.id.close_btn)

    @get:LayoutRes
    override val layoutId: Int = R.layout.fragment_club_air_speakers

    companion object {
        private const val ARG_CLUB_ID = "ARG_CLUB_ID"
    }

    override fun createView() = this

    /**
     * The presenter is cast to SpeakersAdapterListener, so it must implement that interface or
     * adapter creation throws.
     */
    override fun createAdapter() = SpeakersAdapter(recyclerView, helper.presenter as SpeakersAdapterListener)

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retryText.text = getString(R.string.placeholder_error_air_speakers)
        closeBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Animation is always turned off here, whatever the caller asks for.
     */
    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, animate: Boolean) {
        super.notifyItemRangeChanged(positionStart, itemCount, false)
        // Without this, items inserted above the first visible row would push the top of the list
        // out of view.
        if (positionStart == 0 && isAtTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onItemsLoaded(old_count: Int) {
        super.onItemsLoaded(old_count)
        // An old count of 0 means this is the first load, so the list starts at the top instead of
        // wherever the layout settled.
        if (old_count == 0 && isAtTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun createPresenter(): AirSpeakersPresenter {
        // The Air is required: if the argument is missing, the !! makes presenter creation fail.
        val club = requireArguments().getParcelable<Air>(ARG_CLUB_ID)!!
        val appComponent = component
        val holder = MultiHolder(club.contentId, club)
        return (CachedProvider.create(
                PresenterProvider(
                        holder,
                        ComponentProvider(appComponent, 16),
                        ComponentProvider(appComponent, 15),
                        ComponentProvider(appComponent, 18),
                        ComponentProvider(appComponent, 21),
                        ComponentProvider(appComponent, 17),
                        ComponentProvider(appComponent, 19),
                        ComponentProvider(appComponent, 20),
                        1
                )
        ) as CachedProvider).get() as AirSpeakersPresenter
    }

    override fun onPageScrolled(insetsEvent: WindowInsetsCompat, globalVisibility: Float?) {
        val insets = insetsEvent
        // 519: system bars type mask, 8: IME type mask
        val systemInsets = insets.getInsets(519)
        val imeInsets = insets.getInsets(8)
        // The larger inset wins. For example, system bottom 48 and keyboard 0 give 48, and with
        // the keyboard open at 300 it gives 300.
        val bottomPadding = max(systemInsets.bottom, imeInsets.bottom)

        recyclerView.updatePadding(bottom = bottomPadding)
        // All four views get the same padding, so the error, empty and progress states line up
        // with the list.
        errorView.updatePadding(bottom = bottomPadding)
        emptyView?.updatePadding(bottom = bottomPadding)
        progressContainer.updatePadding(bottom = bottomPadding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from outliving its view.
        dialog?.dismiss()
    }
}
