package com.brirelor.wakiex.domain.model

import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User

data class SavedUserToken(
        val userId: String,
        var userName: String?,
        var userGender: Gender?,
        var userAvatarUrl: String?,
        val authToken: String,
        var lastAuthTime: WDateTime
) {
    constructor(user: User, authToken: String) : this(
            user.id,
            user.name,
            user.gender,
            user.avatar,
            authToken,
            WDateTime()
    )

    /**
     * Only the display fields change, since userId and authToken are fixed. A user with a
     * different id is ignored.
     */
    fun update(user: User) {
        if (userId != user.id) return

        userName = user.name
        userGender = user.gender
        userAvatarUrl = user.avatar
    }
}
