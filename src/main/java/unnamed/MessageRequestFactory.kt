/*
 * Wraps coroutine-based sources into rx Observables tied to one coroutine scope. createFlow
 * packages this factory and the request details into a FlowBody, while requestMessages streams
 * adapter events filtered to one event type.
 */
package unnamed

import rx.Observable
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import com.brirelor.wakiex.data.model.ApiAction as EventType

class MessageRequestFactory(
    internal val coroutineScope: CoroutineScope,
) {
    /**
     * Must be assigned before requestMessages runs, since reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var messageAdapter: WebSocketRequestManager // Will be set later

    fun createFlow(
        eventType: EventType,
        eventContent: Any?,
        hasDefaultDevice: Boolean,
        resultType: TypeToken<*>?,
    ): Observable<*> = Observable.from(
        ScopedSource(
            coroutineScope,
            FlowBody(
                this,
                eventType,
                eventContent,
                hasDefaultDevice,
                resultType,
            ),
        ),
    )

    fun requestMessages(eventType: EventType): Observable<*> = Observable.from(
        ScopedSource(
            coroutineScope,
            MessageSource(messageAdapter.eventChannel.filter { it.eventType == eventType }),
        ),
    )
}
