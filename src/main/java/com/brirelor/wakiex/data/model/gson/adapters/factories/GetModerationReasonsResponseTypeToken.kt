/*
 * Captures a WsResponse holding a two-level map, from content type to action to an ArrayList of
 * reasons; Gson needs the whole type to read the keys and the elements.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import java.util.ArrayList
import java.util.HashMap

class GetModerationReasonsResponseTypeToken :
    TypeToken<WsResponse<HashMap<ModerationContentType, HashMap<ModerationAction, ArrayList<ModerationReason>>>>>()
