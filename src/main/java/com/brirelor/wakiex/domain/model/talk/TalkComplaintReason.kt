/*
 * Complaint reason option for a talk: an id and its title.
 */
package com.brirelor.wakiex.domain.model.talk

data class TalkComplaintReason(val id: String, val title: String)
