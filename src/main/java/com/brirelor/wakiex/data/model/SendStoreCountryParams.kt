/*
 * Holds an availability flag and a value that may be null.
 */
package com.brirelor.wakiex.data.model

class SendStoreCountryParams(
    private val isAvailable: Boolean,
    private val value: String?
)
