/*
 * Turns one websocket reply into an Observable result. If the reply arrives before anyone
 * subscribes, the item, completion or error is buffered and replayed on subscription. setResponse
 * parses the reply and routes it either to onNext followed by onCompleted or to onError. Each of
 * these forwards to the stored subscriber or records the event in the buffer fields. Subscription,
 * setResponse and onError all lock this instance, so a reply cannot slip in between replaying the
 * buffer and storing the subscriber.
 */
package com.brirelor.wakiex.data.socket

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.model.socket.WsRequest
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import rx.Observable
import rx.Subscriber

class WsRequestObservable<PARAMS, RESPONSE>(val request: WsRequest<PARAMS>,
                                            private val gson: Gson,
                                            val isAuthorized: Boolean
) {

    val observable: Observable<RESPONSE>

    private var item: RESPONSE? = null
    private var error: Throwable? = null
    private var completed: Boolean = false

    private var subject: Subscriber<in RESPONSE>? = null

    init {
        observable = Observable.create { subscriber ->
            synchronized(this@WsRequestObservable) {
                // A response without content (Void) is buffered as a null item; its completion tells
                // that it came.
                if (this@WsRequestObservable.item != null || this@WsRequestObservable.completed) {
                    subscriber.onNext(this@WsRequestObservable.item)
                    if (this@WsRequestObservable.completed) {
                        subscriber.onCompleted()
                    }
                }
                if (this@WsRequestObservable.error != null) {
                    subscriber.onError(this@WsRequestObservable.error)
                }

                // Only the latest subscriber is kept: a second subscription replaces the first and
                // gets the same buffered replay.
                this@WsRequestObservable.subject = subscriber
            }
        }
    }

    @Synchronized
    fun setResponse(response: JsonObject) {
        try {
            val wsResponse = gson.fromJson<WsResponse<RESPONSE>>(response, WsResponse::class.java)

            if (wsResponse.ok) {
                onNext(wsResponse.content as RESPONSE)
                onCompleted()
            } else {
                // If a failed reply's content is not an ApiError, the cast throws and the catch
                // below reports a network error instead.
                onError(ApiErrorException(wsResponse.content as ApiError))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()

            onError(ApiErrorException.networkError())
            // The raw message text is logged with the parse failure so the unreadable reply can be
            // inspected.
            CrashlyticsUtils.logException(RuntimeException("Can't parse message `$response`", ex))
        }
    }

    private fun onNext(item: RESPONSE) {
        if (subject == null) {
            this.item = item
        } else {
            // Events for a subscriber that has already unsubscribed are dropped, not buffered.
            if (!subject!!.isUnsubscribed) {
                subject!!.onNext(item)
            }
        }
    }

    @Synchronized
    fun onError(ex: Throwable) {
        if (subject == null) {
            error = ex
        } else {
            if (!subject!!.isUnsubscribed) {
                subject!!.onError(ex)
            }
        }
    }

    private fun onCompleted() {
        if (subject == null) {
            completed = true
        } else {
            if (!subject!!.isUnsubscribed) {
                subject!!.onCompleted()
            }
        }
    }
}
