package com.brirelor.wakiex.presentation.minigames

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ShortGameActionListener {
}
