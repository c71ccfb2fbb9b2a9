/*
 * Wraps an mccCode string that may be null.
 */
package com.brirelor.wakiex.data.model

class MccParams(
    private val mccCode: String?
)
