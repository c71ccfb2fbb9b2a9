/*
 * Pairs a presetTopicId with a languageCode, both non-null strings.
 */
package com.brirelor.wakiex.data.model

class CreatePresetTopicParams(
        private val presetTopicId: String,
        private val languageCode: String,
)
