/*
 * Captures WsResponse<EntityList<out LikeReaction?>>; the element type is nullable, so entries may
 * be null.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.mark.LikeReaction

class GetReactionsResponseTypeToken : TypeToken<WsResponse<EntityList<out LikeReaction?>>>()
