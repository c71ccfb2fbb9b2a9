package com.brirelor.wakiex.domain.model.users.profile

import unnamed.kq5

/**
 * Only THREE and FOUR carry a kq5 value; HIDE_NONE has none.
 */
enum class FeedFilterRating {
    @kq5("3+") THREE,
    @kq5("4+") FOUR,
    HIDE_NONE
}
