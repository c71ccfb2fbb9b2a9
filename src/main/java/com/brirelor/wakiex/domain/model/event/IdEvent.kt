package com.brirelor.wakiex.domain.model.event

/**
 * Event whose payload is the id of one entity.
 */
data class IdEvent(val id: String)
