/*
 * Gson body for a mini-game of the given type on one content item; only the type's key,
 * minigameplay_type, is pinned by annotation.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.talk.TalkContentType

class MiniGameRequestParams(
        @SerializedName("minigameplay_type")
        private val miniGameplayType: MiniGameplay.Type,
        private val contentType: TalkContentType,
        private val contentId: String
)
