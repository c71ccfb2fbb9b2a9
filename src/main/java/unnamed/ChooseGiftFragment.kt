/*
 * Shows a three-column grid of gifts whose presenter is built through Dagger from the fragment
 * arguments, and forwards item and footer clicks to GiftListPresenter. A chosen gift is handed to
 * the presenter of the hosting GiftSenderActivity, which is switched to sender mode. The footer is
 * swapped on the GiftListAdapter with the adapter notification that matches the change, and on
 * each progress change the list and its placeholder views are padded above the bottom insets.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class ChooseGiftFragment : AbstractListFragment<Gift, ChooseGiftFragment, GiftListPresenter>() {

    override val layoutResId: Int = R.layout.fragment_choose_gift

    private val retryTextView: TextView by bindView(R.id.retry_text)

    /**
     * The host is cast to GiftSenderActivity, so any other host throws ClassCastException. When a
     * presenter exists, gift and forceSend are stored on every call, but updateScreen runs only
     * when the mode actually changes; with no presenter nothing happens.
     */
    fun setSenderGift(gift: Gift, forceSend: Boolean) {
        val senderActivity = activity as GiftSenderActivity
        val presenter = senderActivity.getPresenterHolder().presenter as GiftSenderPresenter?
        presenter?.let {
            it.gift = gift
            it.forceSend = forceSend
            if (it.mode != SenderMode.SENDER) {
                it.mode = SenderMode.SENDER
                it.updateScreen()
            }
        }
    }

    /**
     * The footer sits at the adapter position after the last data item; the notification tells
     * whether it appeared, disappeared or changed, and with no data items none is sent. Example:
     * with 6 gifts the position is toAdapterPosition(6); going from null to a footer inserts there
     * and going back to null removes it.
     */
    fun setFooter(footer: MultiHolder) {
        val giftAdapter = getItemAdapter() as GiftListAdapter
        val oldFooter = giftAdapter.footer
        giftAdapter.footer = footer
        if (giftAdapter.getDataItemCount() > 0) {
            val position = giftAdapter.toAdapterPosition(giftAdapter.getDataItemCount())
            if (oldFooter == null && footer != null) {
                giftAdapter.notifyItemInserted(position)
                return
            }
            if (oldFooter != null && footer == null) {
                giftAdapter.notifyItemRemoved(position)
                return
            }
            if (footer != null) {
                giftAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun createPresenter(): MvpPresenter<*> {
        // The screen key must be present, since !! throws on null; scenario and user may be null,
        // and a missing ARG_IS_STARTING_CHAT reads as false.
        val screenKey = requireArguments().getString("ARG_SCREEN_KEY")!!
        val scenario = requireArguments().getString("ARG_SCENARIO")
        val user = requireArguments().getParcelable<User>("ARG_USER")
        val isStartingChat = requireArguments().getBoolean("ARG_IS_STARTING_CHAT")

        val appComponent = getAppComponent()
        val module = PresenterModule().apply {
            this.user = user
            this.isStartingChat = isStartingChat
            this.screenKey = screenKey
            this.scenario = scenario
        }
        return DaggerPresenterComponent.builder()
                .appComponent(appComponent)
                .presenterModule(module)
                .build()
                .provide()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return  GridLayoutManager(context, 3).apply {
            spanSizeLookup = GridSpanLookup(0, this@ChooseGiftFragment)
        }
    }

    override fun createView(): Any {
        // The fragment itself serves as the presenter's view.
        return this
    }

    override fun createAdapter(): EndlessRecyclerAdapter<Gift, *> {
        return GiftListAdapter(recyclerView, null).apply {
            // Both click handlers look up the presenter at click time and do nothing once it is
            // gone.
            onItemClickListener = { gift: Gift ->
                (getPresenterHolder().presenter as GiftListPresenter?)?.onGiftClick(gift)
            }
            onFooterClickListener = {
                (getPresenterHolder().presenter as GiftListPresenter?)?.onFooterClick()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        val presenter = getPresenterHolder().presenter as GiftListPresenter?
        if (presenter != null) {
            // The analytics event and the tracker call run on every resume, not only the first;
            // nothing is sent without a presenter.
            subscribeQuietly(presenter.analyticsRepository.trackEvent("product_payment", "payment_action", "gifts_list",
                    mapOf("scenario" to presenter.scenario)))

            presenter.tracker.track(presenter.userId, presenter.requestId, "gift_list", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Character.toChars turns the code point, which lies above U+FFFF, into a surrogate pair,
        // so the String holds both halves.
        retryTextView.text = getString(R.string.placeholder_error_gifts, String(Character.toChars(0x1F634)))
    }

    override fun onProgressChanged(insets: WindowInsetsCompat, progress: Float) {
        val insetsImpl = insets
        val systemInsets = insetsImpl.getInsets(519)
        val imeInsets = insetsImpl.getInsets(8)

        // pad every list state above whichever bottom inset is larger
        val newMargin = Math.max(systemInsets.bottom, imeInsets.bottom)
        recyclerView.updatePadding(bottom = newMargin)
        progressContainer.updatePadding(bottom = newMargin)
        // errorView may be null, in which case only the other three views are padded.
        errorView?.updatePadding(bottom = newMargin)
        emptyView.updatePadding(bottom = newMargin)
    }


}
