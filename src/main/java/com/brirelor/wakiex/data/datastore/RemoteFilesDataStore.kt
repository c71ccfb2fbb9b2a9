/*
 * Downloads a file over HTTP to a local path and reports progress along the way. downloadFile
 * wraps an enqueued Retrofit call in an Observable and hands a nested callback object to it. When
 * a response succeeds, that callback copies the body to disk on the io scheduler, then forwards
 * the resulting File, or any error, to the subscriber. Unsubscribing sets a volatile flag that the
 * copy loop checks between chunks, which stops the copy and deletes the partial file. Progress
 * fractions go to the caller-supplied subject as each chunk is written.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.service.RemoteFilesService
import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subjects.Subject
import rx.subscriptions.Subscriptions
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class RemoteFilesDataStore(

        private val remoteFilesService: RemoteFilesService

) : IRemoteFilesDataStore {

    override fun downloadFile(url: String, destinationPath: String, progressSubject: Subject<DownloadFileProgressInfo, DownloadFileProgressInfo>): Observable<File> {
        // Each subscription starts its own HTTP call. The result is delivered through onNext and
        // onCompleted, or onError, from the enqueue callback.
        return Observable.create<File> { subscription ->
            val call = remoteFilesService.downloadFile(url)

            // The callback keeps the subscriber so it can deliver results, and the same instance
            // is later the target of cancel.
            val dfResponse = DownloadFileResponse(url, destinationPath, progressSubject, subscription)
            call.enqueue(dfResponse)

            // Unsubscribing only flips the callback's flag, and the copy loop notices it before
            // its next read.
            subscription.add(Subscriptions.create {
                dfResponse.cancel()
            })
        }
    }

    /**
     * Bridges the Retrofit callback to the Rx subscriber: it turns an HTTP failure or a
     * non-success status into onError, and a successful body into a written File.
     */
    private class DownloadFileResponse(
            private val url: String,
            private val destinationPath: String,
            private val progressSubject: Subject<DownloadFileProgressInfo, DownloadFileProgressInfo>,
            private val subscription: Subscriber<in File>

    ) : Callback<ResponseBody> {

        /**
         * Set on the unsubscribe thread and read on the io thread inside the copy loop, so
         * volatile keeps the change visible across threads.
         */
        @Volatile
        private var canceled = false

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                // The blocking disk write runs on the io scheduler rather than on the thread that
                // delivers the callback.
                Observable.fromCallable { writeResponseBodyToDisk(response.body()!!) }
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : Subscriber<File>() {
                            override fun onNext(file: File) {
                                // A file finished after the subscriber went away is dropped
                                // instead of being emitted.
                                if (!subscription.isUnsubscribed) {
                                    subscription.onNext(file)
                                }
                            }

                            override fun onError(e: Throwable) {
                                notifyOnError(e)
                            }

                            override fun onCompleted() {
                                subscription.onCompleted()
                            }
                        })
            } else {
                // A non-success status becomes a generic error, and the body is never read.
                notifyOnError(RuntimeException("server contact failed"))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            notifyOnError(t)
        }

        fun cancel() {
            canceled = true
        }

        /**
         * Errors are always logged, but they are only forwarded while the subscriber is still
         * subscribed.
         */
        private fun notifyOnError(e: Throwable) {
            Timber.d(e)

            if (!subscription.isUnsubscribed) {
                subscription.onError(e)
            }
        }

        @Throws(IOException::class)
        private fun writeResponseBodyToDisk(body: ResponseBody): File {
            val file = File(destinationPath)

            var input: InputStream? = null
            var output: FileOutputStream? = null
            try {
                val buffer = ByteArray(4096)
                var fileSizeDownloaded = 0L
                val fileSize = body.contentLength()

                input = body.byteStream()
                output = FileOutputStream(file)

                // Copies in chunks of at most 4096 bytes until the stream reports end of input.
                while (true) {
                    // Checked before every read, so a cancel takes effect within one chunk, and
                    // the thrown exception reaches notifyOnError through the inner subscriber.
                    if (canceled) {
                        output.flush()
                        file.delete()
                        throw RuntimeException("canceled")
                    }

                    val read = input.read(buffer)
                    if (read == -1) {
                        output.flush()
                        break
                    }

                    output.write(buffer, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Timber.d("file download: $fileSizeDownloaded of $fileSize")

                    // contentLength is -1 when the size is unknown, so progress is only sent for a
                    // known size; for example, 8192 of 16384 bytes gives 0.5.
                    if (fileSize > 0) {
                        progressSubject.onNext(DownloadFileProgressInfo(url, fileSizeDownloaded.toFloat() / fileSize))
                    }
                }

                return file
            } finally {
                input?.close()
                output?.close()
            }
        }
    }
}
