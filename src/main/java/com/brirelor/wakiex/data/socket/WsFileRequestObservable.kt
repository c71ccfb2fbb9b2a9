/*
 * Tracks one file request over the websocket as a two-step exchange: the first successful reply
 * starts streaming the file's bytes through the connection, and the second successful reply goes
 * to the subscriber of observable and completes it. Each reply is fed to setResponse, which tells
 * the caller when the exchange is over. isWaitingForFirstRequest records the current step. The
 * subscriber is captured only when observable is subscribed, so a subscription must exist before
 * an error or the second reply arrives.
 */
package com.brirelor.wakiex.data.socket

import com.github.davidmoten.rx.Bytes
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.socket.WsFileRequest
import com.brirelor.wakiex.data.model.socket.WsFileResponse
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.Subscriptions

class WsFileRequestObservable<PARAMS, RESPONSE>(val request: WsFileRequest<PARAMS>,
                                                private val gson: Gson,
                                                private val wsConnection: WsConnection) {

    val observable: Observable<RESPONSE>
    var isWaitingForFirstRequest: Boolean = true
        private set

    private lateinit var subject: Subscriber<in RESPONSE>
    private var uploadFileSubscriber: Subscription = Subscriptions.empty()

    init {
        observable = Observable.create { subscriber ->
            this@WsFileRequestObservable.subject = subscriber
        }
    }

    /**
     * Returns true once no further reply is expected: after an error reply, a parse failure or the
     * second ok reply. For the first ok reply, prevWaitingForFirstRequest is true, so it returns
     * false while the upload runs.
     */
    fun setResponse(response: JsonObject): Boolean {
        val prevWaitingForFirstRequest = isWaitingForFirstRequest

        try {
            val wsResponse = gson.fromJson<WsFileResponse<RESPONSE>>(response, WsFileResponse::class.java)

            if (wsResponse.ok) {
                onNext(wsResponse.content as RESPONSE)
                onCompleted()
            } else {
                onError(ApiErrorException(wsResponse.content as ApiError))
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()

            onError(ApiErrorException.networkError())
            return true
        }

        return !prevWaitingForFirstRequest
    }

    private fun onNext(item: RESPONSE) {
        if (isWaitingForFirstRequest) {
            uploadFile()
        } else {
            // The final reply means the byte stream is no longer needed, so it is cancelled before
            // the item goes out.
            uploadFileSubscriber.unsubscribe()
            subject.onNext(item)
        }
    }

    fun onError(ex: Throwable) {
        uploadFileSubscriber.unsubscribe()
        subject.onError(ex)
    }

    private fun onCompleted() {
        if (isWaitingForFirstRequest) {
            isWaitingForFirstRequest = false
        } else {
            uploadFileSubscriber.unsubscribe()
            subject.onCompleted()
        }
    }

    /**
     * Each chunk read from request.file goes out as one binary frame, and a read failure reaches
     * the subscriber as a network error.
     */
    private fun uploadFile() {
        uploadFileSubscriber = Bytes.from(request.file).subscribe({ bytes ->
            wsConnection.sendBinaryData(bytes)
        }, { throwable ->
            onError(ApiErrorException.networkError())
        })
    }
}
