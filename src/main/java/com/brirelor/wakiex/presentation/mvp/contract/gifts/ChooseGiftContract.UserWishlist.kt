package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User

/**
 * Bundles the user with their gifts so the view gets both in one call. Nothing here stops giftList
 * from being empty.
 */
class UserWishlist(
        val user: User,
        val giftList: List<Gift>
)
