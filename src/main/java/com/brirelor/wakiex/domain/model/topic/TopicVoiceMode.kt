/*
 * Two-state setting for a topic's voice mode, ALLOWED or DISABLED, with no logic of its own.
 */
package com.brirelor.wakiex.domain.model.topic

enum class TopicVoiceMode {
    ALLOWED,
    DISABLED
}
