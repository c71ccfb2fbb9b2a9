/*
 * Wraps a single gameId string in one private field.
 */
package com.brirelor.wakiex.data.model

class GameIdParams(
    private val gameId: String
)
