/*
 * Declares a single no-argument refresh() operation for implementers to define.
 */
package com.brirelor.wakiex.presentation.ui

interface Refreshable {
    fun refresh()
}
