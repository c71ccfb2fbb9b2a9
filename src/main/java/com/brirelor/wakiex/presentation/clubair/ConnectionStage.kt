/*
 * Two connection stages: GETTING_CONNECTION has ordinal 0 and CALLING has ordinal 1.
 */
package com.brirelor.wakiex.presentation.clubair

enum class ConnectionStage {
  GETTING_CONNECTION,
  CALLING
}
