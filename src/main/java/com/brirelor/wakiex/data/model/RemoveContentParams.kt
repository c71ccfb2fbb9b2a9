/*
 * Holds a content id and whether to notify on removal.
 */
package com.brirelor.wakiex.data.model

class RemoveContentParams(
        private val id: String,
        private val isNotify: Boolean
)
