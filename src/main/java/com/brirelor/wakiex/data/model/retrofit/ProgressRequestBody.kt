/*
 * Streams a file as an OkHttp request body of type application/octet-stream while pushing upload
 * progress into an RxJava subject. One AttachmentProgressInfo for the file is created with the
 * body and emitted once at construction. writeTo then updates and re-emits it after every chunk it
 * copies to the sink.
 */
package com.brirelor.wakiex.data.model.retrofit

import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import rx.subjects.Subject
import java.io.File
import java.io.FileInputStream

class ProgressRequestBody(
        private val file: File,
        private val progressSubject: Subject<AttachmentProgressInfo, AttachmentProgressInfo>
        ) : RequestBody() {

    private val attachmentProgressInfo = AttachmentProgressInfo(file)

    init {
        progressSubject.onNext(attachmentProgressInfo)
    }

    override fun contentType(): MediaType? {
        return "application/octet-stream".toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(UPLOAD_PROGRESS_BUFFER_SIZE)
        var sumBytesRead: Long = 0
        var bytesRead: Int

        inputStream().use {
            while (it.read(buffer).also { bytesRead = it } != -1) {
                sumBytesRead += bytesRead
                sink.write(buffer, 0, bytesRead)

                // Progress is the bytes written so far divided by the file length, so 8192 of
                // 16384 bytes gives 0.5. The same mutated object is emitted each time.
                attachmentProgressInfo.progress = sumBytesRead.toFloat() / fileLength
                progressSubject.onNext(attachmentProgressInfo)
            }
        }
    }

    override fun contentLength() = file.length()

    private fun inputStream() = FileInputStream(file)

    companion object {
        private const val UPLOAD_PROGRESS_BUFFER_SIZE = 8192
    }
}
