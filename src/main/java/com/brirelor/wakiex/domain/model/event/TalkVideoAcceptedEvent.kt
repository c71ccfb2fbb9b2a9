/*
 * Event payload pairing a talk id with a camera-on flag.
 */
package com.brirelor.wakiex.domain.model.event

data class TalkVideoAcceptedEvent(
        val talkId: String,
        val isCameraOn: Boolean
)
