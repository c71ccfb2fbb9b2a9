/*
 * Enumerates three topic comment restriction values, ALL, FAVES and ME, with no logic of its own.
 */
package com.brirelor.wakiex.domain.model.topic

enum class TopicCommentRestriction {
    ALL, FAVES, ME
}
