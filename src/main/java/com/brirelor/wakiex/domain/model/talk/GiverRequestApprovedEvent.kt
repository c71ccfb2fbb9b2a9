/*
 * Event pairing the approved topic with its StartTalkResponse call details.
 */
package com.brirelor.wakiex.domain.model.talk

import com.brirelor.wakiex.domain.model.topic.Topic

data class GiverRequestApprovedEvent(val topic: Topic, val call: StartTalkResponse)
