package com.brirelor.wakiex.domain.model.event

/**
 * Event whose payload is the id of one user.
 */
data class UserIdEvent(val userId: String)
