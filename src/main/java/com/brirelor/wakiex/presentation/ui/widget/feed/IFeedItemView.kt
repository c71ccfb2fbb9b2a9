/*
 * Contract for a feed card view: initialisation with profile and divider data, a listener, card
 * binding and toggles for rockets, wish button and menu.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener

interface IFeedItemView {

    fun init(profile: Profile, dividerInfo: DividerInfo, canShowClubInfo: Boolean)
    fun setActionsListener(actionsListener: FeedCardActionsListener?)
    fun bindCard(card: Card<*>)
    fun setRocketsEnabled(enabled: Boolean)
    fun setWishButtonEnabled(enabled: Boolean)
    fun setHasMenu(hasMenu: Boolean)
    /**
     * Does nothing by default, so implementers override it only when they show the hint.
     */
    fun showUserBoostingHint(isFriend: Boolean) {}

    /**
     * Null by default; views that contain a nested list expose it here.
     */
    val innerRecyclerView: RecyclerView? get() = null


    /**
     * Its properties are mutable, and by default the card id is empty and the count is zero.
     */
    class DividerInfo (
        var cardId: String = "",
        var displayingNewCount: Int = 0
    )
}
