/*
 * Callbacks for gift entries in the feed: making a wished gift, opening a received gift's wish,
 * and tapping a user.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.users.User

interface FeedGiftActionsListener {

    fun onMakeGiftClick(gift: GiftWish)
    fun onWishClick(gift: GiftGot)
    fun onUserClick(user: User)

}
