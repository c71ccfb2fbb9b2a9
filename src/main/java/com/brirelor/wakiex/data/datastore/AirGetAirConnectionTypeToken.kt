/*
 * Gson type token capturing StartTalkResponse as the target type.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse

class AirGetAirConnectionTypeToken : TypeToken<StartTalkResponse>()
