package com.brirelor.wakiex.domain.model.bytesun

/**
 * Event holding a game id
 */
data class GameIdEvent(val gameId: String)
