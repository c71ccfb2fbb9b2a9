/*
 * Five speaker states, with ordinals running from LISTENER at 0 to MIC_OFF at 4.
 */
package com.brirelor.wakiex.presentation.clubair

enum class SpeakerStatus {
  LISTENER,
  REQUESTED,
  CAN_JOIN,
  MIC_ON,
  MIC_OFF,
}
