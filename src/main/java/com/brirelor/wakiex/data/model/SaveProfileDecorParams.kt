/*
 * Holds an optional shape id and an optional badge id.
 */
package com.brirelor.wakiex.data.model

class SaveProfileDecorParams(
        private val shapeId: String?,
        private val badgeId: String?
)
