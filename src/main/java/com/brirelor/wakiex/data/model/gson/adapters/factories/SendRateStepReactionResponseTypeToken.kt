/*
 * Captures WsResponse<Void?> at runtime for Gson; Void? admits only null.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendRateStepReactionResponseTypeToken : TypeToken<WsResponse<Void?>>()
