/*
 * Holds a navigation stack as an ordered list of string entries.
 */
package com.brirelor.wakiex.data.model

class NavigationStackParams(
        private val stack: List<String>
)
