/*
 * Wraps a single Int limit in one private field.
 */
package com.brirelor.wakiex.data.model

class LimitParams(
    private val limit: Int
)
