/*
 * Shows a three-column grid of gifts and forwards taps on gifts, wishes and the gift-request row
 * to the presenter. Presenter events flow back through init, setUserWishlist, newGiftSelected and
 * openGiftRequestScreen. The presenter is built through Dagger from the fragment's arguments, so
 * the fragment must be created with newInstance; otherwise requireArguments throws. The adapter is
 * created here as a GiftsAdapter, and every view callback depends on that cast.
 */
package com.brirelor.wakiex.presentation.ui.fragment.gift

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerChooseGiftComponent
import com.brirelor.wakiex.presentation.dagger.module.gifts.ChooseGiftModule
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract.IChooseGiftPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract.IChooseGiftView
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract.UserWishlist
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.Tab
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity
import com.brirelor.wakiex.presentation.ui.adapter.gifts.GiftsAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import kotterknife.bindView

class ChooseGiftFragment : EntityListFragment<Gift, IChooseGiftView, IChooseGiftPresenter>(), IChooseGiftView {

    private val retryTextView: TextView by bindView(R.id.retry_text)

    override val layoutResId: Int = R.layout.fragment_choose_gift

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The code point lies above 0xFFFF, so Character.toChars returns a surrogate pair of two
        // chars; joining them gives the one-character string passed as the format argument.
        val errorEmoji = Character.toChars(0x1F634).joinToString("")
        retryTextView.text = getString(R.string.placeholder_error_gifts, errorEmoji)
    }

    override fun onResume() {
        super.onResume()
        // Each safe call here and in the adapter callbacks does nothing while presenter is null.
        presenter?.onResume()
    }

    /**
     * Both callbacks read presenter when a tap happens, not when the adapter is built, so they use
     * whatever presenter exists at that time.
     */
    override fun createAdapter() = GiftsAdapter(recyclerView).apply {
        giftRequestClicked = { presenter?.giftRequestClicked() }
        wishedGiftClicked = { gift -> presenter?.wishedGiftClicked(gift) }
    }

    /**
     * A GridLayoutManager is a LinearLayoutManager, so it satisfies the base return type while
     * laying items out in three columns.
     */
    override fun createLayoutManager(): LinearLayoutManager =
            GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (adapter.getItemViewType(position)) {
                            // The request, wishlist and start-chat hint rows span all 3 columns,
                            // giving each a full row. Every other view type takes 1 span, so
                            // ordinary gifts fill rows of three.
                            R.layout.list_item_gift_request,
                            R.layout.list_item_gift_chooser_wishlist,
                            R.layout.list_item_gift_chooser_start_chat_hint -> 3
                            else -> 1
                        }
                    }
                }
            }

    /**
     * requireArguments throws if newInstance did not set arguments. A missing screen key fails at
     * the !! here, while user and scenario may be null.
     */
    override fun initializePresenter(): IChooseGiftPresenter = DaggerChooseGiftComponent.builder()
            .appComponent(appComponent)
            .chooseGiftModule(ChooseGiftModule(
                    user = requireArguments().getParcelable(ARG_USER),
                    isStartingChat = requireArguments().getBoolean(ARG_IS_STARTING_CHAT),
                    screenKey = requireArguments().getString(ARG_SCREEN_KEY)!!,
                    scenario = requireArguments().getString(ARG_SCENARIO)
            ))
            .build()
            .getPresenter()

    /**
     * The presenter supplies these flags, which the adapter uses for price display, the request
     * row and the chat-start user.
     */
    override fun init(shouldShowPrice: Boolean, giftRequestAvailable: Boolean, user: User?) {
        (adapter as GiftsAdapter).shouldShowPrice = shouldShowPrice
        (adapter as GiftsAdapter).giftRequestAvailable = giftRequestAvailable
        (adapter as GiftsAdapter).userToStartChat = user
    }

    override fun setUserWishlist(userWishlist: UserWishlist) {
        (adapter as GiftsAdapter).userWishlist = userWishlist
    }

    /**
     * The host activity must be a GiftSenderActivity; any other host makes this cast throw.
     */
    override fun newGiftSelected(gift: Gift, isWish: Boolean) {
        (activity as GiftSenderActivity).newGiftSelected(gift, isWish)
    }

    override fun openGiftRequestScreen() {
        LeaveFeedbackActivity.start(context, Tab.COMPLIMENTS)
    }

    override fun provideView() = this

    companion object {

        /**
         * These keys pair each buildBundle put with the matching read in initializePresenter.
         */
        private val ARG_USER = "ARG_USER"
        private val ARG_IS_STARTING_CHAT = "ARG_IS_STARTING_CHAT"
        private val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"
        private val ARG_SCENARIO = "ARG_SCENARIO"

        fun newInstance(
                user: User?,
                isStartingChat: Boolean,
                screenKey: String,
                scenario: String?
        ) = ChooseGiftFragment().apply {
            // Setting arguments before the fragment is attached lets initializePresenter read them
            // later.
            arguments = buildBundle(user, isStartingChat, screenKey, scenario)
        }

        private fun buildBundle(
                user: User?,
                isStartingChat: Boolean,
                screenKey: String?,
                scenario: String?
        ) = Bundle().apply {
            // buildBundle accepts a null screenKey, but newInstance only passes a non-null one,
            // which matches the !! in initializePresenter.
            putString(ARG_SCENARIO, scenario)
            putString(ARG_SCREEN_KEY, screenKey)
            putParcelable(ARG_USER, user)
            putBoolean(ARG_IS_STARTING_CHAT, isStartingChat)
        }

    }

}
