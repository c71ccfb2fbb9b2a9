/*
 * Captures WsResponse<List<MutedUser>> so Gson can build each list element as a MutedUser.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.users.MutedUser

class GetMutedUsersResponseTypeToken : TypeToken<WsResponse<List<MutedUser>>>()
