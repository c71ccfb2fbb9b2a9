/*
 * Holds a gift id sent to a list of indexed users, with nullable selected user, text, scenario and
 * icebreaker id.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.pay.UserIdIndexed

class MultisendGiftParams(
        private val users: List<UserIdIndexed>,
        private val selectedUserId: String?,
        private val giftId: String,
        private val text: String?,
        private val scenario: String?,
        private val icebreakerId: String?
)
