/*
 * Holds a single non-null game id string as a data class.
 */
package com.brirelor.wakiex.domain.model.bytesun

data class GameIdResponse(val gameId: String)
