/*
 * Holds a topic id and a language code, either of which may be null.
 */
package com.brirelor.wakiex.data.model

class StartBoostTopicParams(
    private val topicId: String?,
    private val languageCode: String?
)
