/*
 * Gson type token capturing StartAiTalkResponse as the target type.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse

class AiBotStartAiTalkTypeToken : TypeToken<StartAiTalkResponse>()
