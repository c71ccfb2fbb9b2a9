/*
 * Captures a nested map type: the payload is keyed by ModerationContentType, and each value maps
 * ModerationAction to an ArrayList of ModerationReason. The concrete HashMap and ArrayList types
 * are captured as written.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason

class GetModerationReasonsResponseTypeToken internal constructor() :
    TypeToken<WsResponse<HashMap<ModerationContentType, HashMap<ModerationAction, ArrayList<ModerationReason>>>>>()
