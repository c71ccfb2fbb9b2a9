/*
 * Declares voice message file tracking: a status lookup by message id and url that can start a
 * download, a stream of status changes, and cancellation.
 */
package com.brirelor.wakiex.data.storage

import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import java.io.File
import rx.Observable

interface IVoiceMessageStorage {
    fun getMessageStatus(messageId: String, url: String, autoDownload: Boolean): VoiceMessageFileStatus
    fun getMessageStatusChanges(): Observable<VoiceMessageFileStatus>
    fun cancelMessageDownloading(messageId: String)
    fun addMessageToCache(messageId: String, sourceFile: File)
}
