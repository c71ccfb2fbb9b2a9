/*
 * Holds one subscreen's navigation marks as a read-only list.
 */
package com.brirelor.wakiex.presentation.navigation

class Subscreen(
        val stack: List<String>
)
