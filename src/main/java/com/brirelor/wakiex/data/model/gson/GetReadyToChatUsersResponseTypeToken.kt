/*
 * Captures WsResponse<EntityList<User>>, matching the likers token, so the payload is read as an
 * EntityList of User.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.users.User

class GetReadyToChatUsersResponseTypeToken internal constructor() :
    TypeToken<WsResponse<EntityList<User>>>()
