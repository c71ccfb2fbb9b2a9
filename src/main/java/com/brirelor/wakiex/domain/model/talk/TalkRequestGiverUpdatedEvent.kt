/*
 * Carries a user id together with that user's new TalkRequestStatus.
 */
package com.brirelor.wakiex.domain.model.talk

data class TalkRequestGiverUpdatedEvent(val userId : String, val status: TalkRequestStatus)
