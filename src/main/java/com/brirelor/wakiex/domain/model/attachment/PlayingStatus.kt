/*
 * Marks the item with the given id as playing or paused, carrying its current progress in both
 * cases.
 */
package com.brirelor.wakiex.domain.model.attachment

sealed class PlayingStatus(val id: String, val progress: Float) {
    class Playing(id: String, progress: Float) : PlayingStatus(id, progress)
    class Paused(id: String, progress: Float): PlayingStatus(id, progress)
}
