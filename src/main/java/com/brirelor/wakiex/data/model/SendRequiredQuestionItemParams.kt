/*
 * Holds an optional item id, optional text and whether it came from a carousel.
 */
package com.brirelor.wakiex.data.model

class SendRequiredQuestionItemParams(
        private val itemId: String?,
        private val text: String?,
        private val isFromCarousel: Boolean
)
