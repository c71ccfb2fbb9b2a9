/*
 * Holds a preset topic id and a language code, both required.
 */
package com.brirelor.wakiex.data.model

class PinPresetParams(
        private val presetTopicId: String,
        private val languageCode: String
)
