package com.brirelor.wakiex.presentation.audio

import rx.Observable

/**
 * Contract for a single voice-record player: choose a record by URL, play, pause, switch the audio
 * stream, observe its status and release it.
 */
interface IFakeCallRecordManager {

    fun setUrl(url: String)

    fun reset()

    fun play()

    fun pause()

    fun changeStreamType(streamType: Int, resumeAfterChange: Boolean)

    fun observeRecordStatus(): Observable<FakeCallRecordManager.RecordStatus>

    fun release()

}
