/*
 * Pairs a talk id with a flag for whether the camera is on.
 */
package com.brirelor.wakiex.data.model

class TalkVideoParams(
        private val talkId: String,
        private val isCameraOn: Boolean
)
