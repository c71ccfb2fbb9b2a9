/*
 * Sets a stage for content identified by its type and id; all three fields are required.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage

class UpdateTalkStageParams(
        private val contentType: TalkContentType,
        private val contentId: String,
        private val stage: TalkStage
)
