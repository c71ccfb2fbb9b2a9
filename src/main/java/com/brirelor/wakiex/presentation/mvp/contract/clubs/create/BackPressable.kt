/*
 * Declares a single callback for handling a back press.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs.create

interface BackPressable {
    fun onBackPressed()
}
