/*
 * Captures WsResponse<List<out OnboardingFlag>>, keeping the element type OnboardingFlag visible
 * to Gson at runtime.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.OnboardingFlag
import java.util.List

class GetOnboardingFlagsResponseTypeToken : TypeToken<WsResponse<List<out OnboardingFlag>>>()
