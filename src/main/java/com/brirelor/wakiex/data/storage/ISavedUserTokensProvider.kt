/*
 * Declares a store of saved tokens, each added with its User, and removed, updated or cleared
 * later.
 */
package com.brirelor.wakiex.data.storage

import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.users.User

interface ISavedUserTokensProvider {
    fun getList(): List<SavedUserToken>
    fun add(user: User, token: String)
    fun remove(token: String)
    fun removeToken(token: String)
    fun updateUser(user: User)
    fun clear()
}
