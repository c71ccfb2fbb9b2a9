/*
 * Four-value enum naming what text is drawn on, with UNKNOWN for anything else.
 */
package com.brirelor.wakiex.presentation.foundation

enum class TextOn { WINDOW_BACKGROUND, SURFACE, PRIMARY, UNKNOWN }
