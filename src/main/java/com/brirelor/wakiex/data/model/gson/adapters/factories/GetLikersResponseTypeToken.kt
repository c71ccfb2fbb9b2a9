/*
 * Captures WsResponse<EntityList<out User>> so Gson sees the element type User nested inside
 * EntityList.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.users.User

class GetLikersResponseTypeToken : TypeToken<WsResponse<EntityList<out User>>>()
