/*
 * Wraps a list of id strings, and the list may be empty.
 */
package com.brirelor.wakiex.data.model

class IdsParams(
    private val ids: List<String>
)
