/*
 * Lists the two actions a tag moderation can record.
 */
package com.brirelor.wakiex.domain.model

enum class TagsModerationAction {
    APPROVE, EDIT
}
