/*
 * Wraps a single languageCode string in one private field.
 */
package com.brirelor.wakiex.data.model

class LanguageCodeParams(
    private val languageCode: String
)
