/*
 * Event payload holding only the id of one talk.
 */
package com.brirelor.wakiex.domain.model.event

data class TalkIdEvent(val talkId: String)
