/*
 * TypeToken holding WsResponse<Void?>, the same type SendRateStepReactionResponseTypeToken
 * captures.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendRateReactionResponseTypeToken : TypeToken<WsResponse<Void?>>()
