/*
 * Declares a single operation that plays a ringtone given by its URL string.
 */
package com.brirelor.wakiex.presentation.talk

interface InCallSoundPlayer {

    fun playRingtone(ringtoneUrl: String)

}
