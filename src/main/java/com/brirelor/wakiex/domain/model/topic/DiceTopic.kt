/*
 * Plain value pairing an id with a title, compared field by field.
 */
package com.brirelor.wakiex.domain.model.topic

data class DiceTopic(
        val id: String,
        val title: String
)
