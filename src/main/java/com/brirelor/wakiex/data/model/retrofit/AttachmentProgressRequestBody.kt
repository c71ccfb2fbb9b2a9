/*
 * Streams a file as an OkHttp request body and reports upload progress through an Rx subject.
 * Building the body publishes one progress object at once. Each chunk written in writeTo then
 * updates that same object and publishes it again, so subscribers get repeated emissions of one
 * shared instance.
 */
package com.brirelor.wakiex.data.model.retrofit

import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import rx.subjects.Subject

internal class AttachmentProgressRequestBody(private val file: File,
                                             private val progressSubject: Subject<AttachmentProgressInfo, AttachmentProgressInfo>
) : RequestBody() {

    companion object {
        private const val UPLOAD_PROGRESS_BUFFER_SIZE = 8192
    }

    private val attachmentProgressInfo = AttachmentProgressInfo(file)

    init {
        progressSubject.onNext(attachmentProgressInfo)
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return "application/octet-stream".toMediaType()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(UPLOAD_PROGRESS_BUFFER_SIZE)
        // Reads up to 8192 bytes at a time and writes each chunk to the sink before publishing the
        // running fraction.
        FileInputStream(file).use { `in` ->
            var uploaded: Long = 0
            while (true) {
                val read = `in`.read(buffer)
                if (read == -1) break
                // The running total sets the published fraction. For example, 16384 of 20000 bytes
                // gives 0.8192. An empty file reads -1 at once, so the fraction is never computed.
                uploaded += read.toLong()
                sink.write(buffer, 0, read)

                // Publish progress information
                attachmentProgressInfo.progress = uploaded / fileLength.toFloat()
                progressSubject.onNext(attachmentProgressInfo)
            }
        }
    }
}
