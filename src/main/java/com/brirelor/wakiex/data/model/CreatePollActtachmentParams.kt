package com.brirelor.wakiex.data.model

/**
 * Question and answer options of a new poll attachment.
 */
class CreatePollActtachmentParams(
        private val question: String,
        private val options: List<String>
)
