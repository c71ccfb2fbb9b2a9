/*
 * Holds a mutable flag for whether newly arriving feed cards are ignored.
 */
package com.brirelor.wakiex.presentation.helper

class NewFeedCardBrakes(
        var ignoreNewCards: Boolean = false
)
