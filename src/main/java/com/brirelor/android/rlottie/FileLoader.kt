/*
 * Fetches the JSON text for a URL and hands it to listeners, so that callers asking for the same
 * URL share one load. getJsonForFileUrl checks in order for a load already running, then for a
 * memory-cache hit backed by a disk file, and otherwise starts an Rx chain on the io scheduler.
 * That chain either reads the saved JSON file, or downloads a gzip file, decompresses it and saves
 * the text. Results reach listeners on the Android main thread. The listener and subscription maps
 * are keyed by URL and are changed both by the public methods and by those main-thread callbacks,
 * with no locking.
 */
package com.brirelor.android.rlottie

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FileLoader {

    companion object {
        /**
         * The single instance is built on the first getInstance call.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(::FileLoader)
        @JvmStatic
        fun getInstance(): FileLoader = instance
    }

    interface Listener {
        fun onLoadSuccess(file: File, json: String)
        fun onLoadError(t: Throwable)
    }

    /**
     * While a URL has an entry here, new callers join its listener list and no second load starts.
     * The error or completion callback removes the entry.
     */
    private val activeLoadingSubscriptions = mutableMapOf<String, Subscription>()
    private val memCache = LruCache<String>(10 * 1024 * 1024)
    private val listeners = mutableMapOf<String, MutableList<Listener>>()

    fun getJsonForFileUrl(url: String, listener: Listener) {
        // Detaching the listener from every URL first means it waits on at most one URL, and a
        // repeat call for the same URL does not add it twice.
        removeListener(listener)

        if (activeLoadingSubscriptions.get(url) != null) {
            listeners.put(url, (listeners.get(url) ?: mutableListOf()).apply {
                add(listener)
            })
            return
        }

        val cache = getCacheFileForUrl(url)

        // The file must also exist, because onLoadSuccess receives it. A hit is delivered at once,
        // on the caller's thread.
        if (memCache.contains(url) && cache.exists()) {
            listener.onLoadSuccess(cache, readJsonFromCacheFile(cache))
            return
        }

        listeners.put(url, (listeners.get(url) ?: mutableListOf()).apply {
            add(listener)
        })

        // If only the disk file exists, it is re-read on the io thread and the text is put into
        // memCache again.
        val loadingSubscription =
                if (cache.exists()) {
                    Observable.just(cache).subscribeOn(Schedulers.io())
                            .map { readJsonFromCacheFile(it) }
                } else {
                    Observable.just(url).subscribeOn(Schedulers.io())
                            .map { loadFile(it) }
                            .map { decompressGzip(it) }
                            .map { json ->
                                saveJsonToCacheFile(url, json!!)
                                json
                            }

                }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ json ->
                            memCache.put(url, json)
                            // The subscription entry stays until the completion callback, which
                            // follows this single emission from just().
                            listeners.get(url)?.forEach { it.onLoadSuccess(cache, json!!) }
                            listeners.remove(url)
                        }, { throwable ->
                            listeners.get(url)?.forEach { it.onLoadError(throwable!!) }
                            listeners.remove(url)
                            activeLoadingSubscriptions.remove(url)
                        }, {
                            activeLoadingSubscriptions.remove(url)
                        })

        activeLoadingSubscriptions.put(url, loadingSubscription!!)
    }

    fun removeListener(listener: Listener) {
        listeners.forEach {
            it.value.remove(listener)
        }
    }

    /**
     * Downloads the raw response body into the .tgs file in the cache directory and returns that
     * file. Connecting and reading each time out after 5000 ms.
     */
    private fun loadFile(fileUrl: String): File {
        var connection: HttpURLConnection? = null
        val cache = getTempFileForUrl(fileUrl)
        var outbuf: RandomAccessFile? = null
        var httpConnectionStream: InputStream? = null
        try {
            cache.createNewFile()

            val url = URL(fileUrl)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.instanceFollowRedirects = true
            connection.connect()
            httpConnectionStream = connection.inputStream

            outbuf = RandomAccessFile(cache, "rws")

            val responseCode = connection.responseCode

            // Only codes 200, 202 and 304 copy the body. Any other code throws, which ends in the
            // subscriber's error callback.
            when (responseCode) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_ACCEPTED,
                HttpURLConnection.HTTP_NOT_MODIFIED -> {
                    val temp = ByteArray(8192)
                    // read returns -1 at end of stream, and a return of 0 also ends the loop.
                    do {
                        val read = httpConnectionStream.read(temp)
                        if (read > 0) {
                            outbuf.write(temp, 0, read)
                        } else {
                            break
                        }
                    } while (true)
                }
                else -> throw Error()
            }

        } finally {
            // Each close has its own try, so one failure does not skip the others or hide the
            // original exception.
            try {
                connection?.disconnect()
            } catch (e: Throwable) {}

            try {
                outbuf?.close()
            } catch (e: Throwable) {}

            try {
                httpConnectionStream?.close()
            } catch (e: Throwable) {}
        }

        return cache
    }

    private fun saveJsonToCacheFile(fileUrl: String, json: String) {
        getCacheFileForUrl(fileUrl).writeText(json)
    }

    private fun readJsonFromCacheFile(cacheFile: File): String {
        return cacheFile.readText()
    }

    private fun decompressGzip(compressed: File): String {
        val outStr = StringBuilder()
        try {
            // readLine strips line terminators, so lines are joined without newlines. JSON keeps
            // its meaning, since its strings cannot hold raw line breaks.
            GZIPInputStream(FileInputStream(compressed)).use { gis -> BufferedReader(InputStreamReader(gis, "UTF-8")).use { bf ->
                var line: String? = bf.readLine()
                do {
                    if (line == null) break
                    outStr.append(line)
                    line = bf.readLine()
                } while (true)
            }
            }

        } catch (e: Exception) {
          // Any read or gzip failure is passed on, so nothing is saved or cached for it.
          throw e
        }

        return outStr.toString()
    }

    /**
     * Uses the same hashed name as the temp file with a different extension, so the download and
     * its JSON sit side by side.
     */
    private fun getCacheFileForUrl(fileUrl: String): File{
        return File(AndroidUtilities.getCacheDir(), Utilities.MD5(fileUrl) + ".json")
    }

    private fun getTempFileForUrl(fileUrl: String): File {
        return File(AndroidUtilities.getCacheDir(), Utilities.MD5(fileUrl) + ".tgs")
    }
}
