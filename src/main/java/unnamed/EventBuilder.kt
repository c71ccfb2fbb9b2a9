/*
 * Holds ten untyped fields whose meaning depends on the method that reads them, and each method
 * casts them to the types it needs. build treats them as event properties. readFile and writeFile
 * use code, transportName and encodedPayload as serializer, file name and storage. advance and
 * awaitAndConfirm use them as a state machine with its output sink, coroutine scope and running
 * jobs. getOrFetch uses them as a lock, a cached future, a task sequencer and an executor. A
 * caller must therefore fill the fields to match the method it calls, or the casts throw
 * ClassCastException.
 */
package unnamed

import android.net.Uri
import com.google.common.util.concurrent.ListenableFuture
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventBuilder {
    @JvmField
    var transportName: Any? = null

    @JvmField
    var code: Any? = null

    @JvmField
    var productId: Any? = null

    @JvmField
    var sdkVersion: Any? = null

    @JvmField
    var payloadBytes: Any? = null

    @JvmField
    var eventMillis: Any? = null

    @JvmField
    var uptimeMillis: Any? = null

    @JvmField
    var autoMetadata: Any? = null

    @JvmField
    var extraBytes: Any? = null

    @JvmField
    var encodedPayload: Any? = null

    /**
     * Adds to the map held in autoMetadata, replacing any earlier value for the same key; while
     * autoMetadata is unset, nothing is stored and Errors.fail is called instead.
     */
    fun putMetadata(key: String, rawValue: String) {
        val metadata = autoMetadata as HashMap<String, String>?
        if (metadata != null) {
            metadata.put(key, rawValue)
            return
        }
        Errors.fail("Property \"autoMetadata\" has not been set")
    }

    /**
     * Only transportName, encodedPayload, eventMillis, uptimeMillis and autoMetadata are required;
     * the other five may stay null.
     */
    fun build(): EventBuilderResult? {
        // Collects a space-prefixed name for each missing field: with transportName and
        // uptimeMillis unset the message reads "Missing required properties: transportName
        // uptimeMillis".
        var missingFields = ""
        if (transportName == null) missingFields += " transportName"
        if (encodedPayload == null) missingFields += " encodedPayload"
        if (eventMillis == null) missingFields += " eventMillis"
        if (uptimeMillis == null) missingFields += " uptimeMillis"
        if (autoMetadata == null) missingFields += " autoMetadata"
        return if (missingFields.isEmpty()) EventBuilderResult(
            transportName as String?, code as Int?, encodedPayload as EncodedPayload?,
            eventMillis as Long?, uptimeMillis as Long?, autoMetadata as HashMap<String, String>?,
            productId as Int?, sdkVersion as String?, payloadBytes as ByteArray?, extraBytes as ByteArray?,
        ) else {
            Errors.fail("Missing required properties:$missingFields")
            // Reached only when Errors.fail returns normally.
            null
        }
    }

    @Throws(IOException::class)
    fun readFile(uri: Uri): ProtoMessage {
        val serializer = code as ProtoSerializer
        val fileName = transportName as String?
        val storage = encodedPayload as FileStorage
        try {
            try {
                return Tracer.beginSpan("Read $fileName").use {
                    StorageStreams.openInput(storage.resolve(uri)).use { stream ->
                        (serializer.defaultInstance.invokeMethod(7) as BaseMessageParser)
                            .parseFrom(stream, serializer.extensionRegistry)
                    }
                }
            } catch (e: FileNotFoundException) {
                // A missing file reads as the default message, unless the backend reports that it exists
                val resolved = storage.resolve(uri)
                // The uri is resolved again so existence is checked on the backend that owns the
                // file.
                if ((resolved.backend as StorageBackend).exists(resolved.uri as Uri)) {
                    throw e
                }
                return serializer.defaultInstance
            }
        } catch (e: IOException) {
            // Any IOException, including a FileNotFoundException rethrown above, is wrapped
            // together with the storage, uri and file name.
            throw StorageExceptions.wrap(storage, uri, e, fileName)
        }
    }

    @Throws(IOException::class)
    fun writeFile(uri: Uri, obj: Any?) {
        val fileName = transportName as String?
        val storage = encodedPayload as FileStorage
        val tempUri = uri.buildUpon().path(
            uri.path.toString() + ".tmp",
        ).build()
        try {
            Tracer.beginSpan("Write $fileName").use {
                try {
                    // The monitor is attached to the wrapped output chain; its syncTarget is the
                    // stream whose file descriptor gets synced, and if it is null the write fails
                    // before any rename.
                    val syncMonitor = SyncMonitor(18)
                    val tempFile = storage.resolve(tempUri)
                    val outputs = tempFile.wrapOutputs(
                        (tempFile.backend as StorageBackend).openForWrite(tempFile.uri as Uri),
                    )
                    syncMonitor.attach(outputs)
                    // The first element of the wrapped outputs is the stream the message is
                    // written to.
                    val outputStream = outputs[0] as OutputStream
                    outputStream.use {
                        (obj as ProtoMessage).writeTo(outputStream)
                        // The data must reach the disk before the temporary file replaces the target
                        if (syncMonitor.syncTarget as SyncableOutputStream? == null) {
                            throw StorageOperationException("Cannot sync underlying stream")
                        }
                        (syncMonitor.output as OutputStream).flush()
                        (syncMonitor.syncTarget as SyncableOutputStream).fileStream.fd.sync()
                    }
                } catch (e: IOException) {
                    throw StorageExceptions.wrap(storage, uri, e, fileName)
                }
            }
            val tempTicket = storage.resolve(tempUri)
            val targetTicket = storage.resolve(uri)
            val backend = tempTicket.backend as StorageBackend
            // Rename works only within one backend, compared by identity; resolving the two uris
            // to different backend objects aborts the write.
            if (backend !== targetTicket.backend as StorageBackend) {
                throw StorageOperationException("Cannot rename file across backends")
            }
            backend.rename(tempTicket.uri as Uri, targetTicket.uri as Uri)
        } catch (e: IOException) {
            // After a failed write, sync or rename, the temporary file is deleted if it exists; a
            // failure while deleting is attached as suppressed so the original error is still the
            // one thrown.
            val tempTicket = storage.resolve(tempUri)
            if ((tempTicket.backend as StorageBackend).exists(tempTicket.uri as Uri)) {
                try {
                    val staleTicket = storage.resolve(tempUri)
                    (staleTicket.backend as StorageBackend).deleteFile(staleTicket.uri as Uri)
                } catch (deleteError: IOException) {
                    e.addSuppressed(deleteError)
                }
            }
            throw e
        }
    }

    companion object {
        @JvmStatic
        suspend fun advance(builder: EventBuilder, event: MachineEvent) {
            val machine = builder.extraBytes as StateMachine
            val transition: Transition = synchronized(machine) {
                val state = (machine.currentState as AtomicReference<Any?>).get()
                val next = machine.resolveTransition(state, event)
                // Only a ValidTransition changes the state, yet any other result still reaches the
                // transition listeners.
                if (next is ValidTransition) {
                    (machine.currentState as AtomicReference<Any?>).set(next.toState)
                }
                next
            }
            for (listener in (machine.graph as TransitionGraph).transitionListeners) {
                (listener as (Any?) -> Any?).invoke(transition)
            }
            if (transition is ValidTransition) {
                val fromState = transition.fromState
                for (listener in machine.stateEntry(fromState).exitListeners) {
                    (listener as (Any?, Any?) -> Any?).invoke(fromState, event)
                }
                val toState = transition.toState
                for (listener in machine.stateEntry(toState).enterListeners) {
                    (listener as (Any?, Any?) -> Any?).invoke(toState, event)
                }
            }
            val validTransition = if (transition is ValidTransition) transition else null
            if (validTransition == null) {
                return
            }
            (builder.eventMillis as OutputSink).send(validTransition.output)
            // LaunchEffect replaces the job tracked in autoMetadata. ForwardEffect launches
            // without tracking. StopEffect cancels the tracked job and launches an untracked stop
            // task. StartTicker cancels both jobs and restarts the ticker in payloadBytes.
            // StopTicker cancels the ticker and clears its field.
            when (val sideEffect = validTransition.sideEffect as SideEffect?) {
                is LaunchEffect -> {
                    val action = sideEffect.action
                    (builder.autoMetadata as Job?)?.cancel(null)
                    builder.autoMetadata = (builder.code as CoroutineScope).launch(
                        block = EffectTask(action, builder, null, 7) as suspend CoroutineScope.() -> Unit,
                    )
                }

                is ForwardEffect -> {
                    val action = sideEffect.action
                    val argument = sideEffect.argument
                    (builder.code as CoroutineScope).launch(
                        block = EffectTask(action, argument, null, 6) as suspend CoroutineScope.() -> Unit,
                    )
                }

                is StopEffect -> {
                    val action = sideEffect.action
                    (builder.autoMetadata as Job?)?.cancel(null)
                    (builder.code as CoroutineScope).launch(
                        block = EffectStopTask(action, null, 2) as suspend CoroutineScope.() -> Unit,
                    )
                }

                is StartTicker -> {
                    (builder.autoMetadata as Job?)?.cancel(null)
                    builder.autoMetadata = null
                    (builder.payloadBytes as Job?)?.cancel(null)
                    builder.payloadBytes = (builder.code as CoroutineScope).launch(
                        block = TickerTask(builder, null, 0) as suspend CoroutineScope.() -> Unit,
                    )
                }

                is StopTicker -> {
                    (builder.payloadBytes as Job?)?.cancel(null)
                    builder.payloadBytes = null
                }

                null -> {}
            }
            // The screen state is dispatched only for a move from InitialState straight to
            // SettledState, carrying whatever the holder's current value is at that moment.
            if (validTransition.fromState is InitialState && validTransition.toState is SettledState) {
                (builder.productId as StateEventChannel).dispatch(
                    StateChangedEvent((builder.sdkVersion as ScreenStateHolder).state.value as ScreenState),
                )
            }
        }

        @JvmStatic
        suspend fun awaitAndConfirm(builder: EventBuilder, request: ConfirmationRequest) {
            val state = (((builder.extraBytes as StateMachine).currentState) as AtomicReference<Any?>).get()
                as MachineState
            if (state !is ActiveState) {
                request.result.complete(false)
                return
            }
            var confirmed = false
            try {
                confirmed = state.session.verifier.verify(request.payload) as Boolean
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed check counts as not confirmed
            }
            request.result.complete(confirmed)
        }
    }

    /**
     * Shares one load among callers: under a lock on autoMetadata, which must be non-null or !!
     * throws, a finished cached future is checked, one that failed is dropped, and a missing one
     * is replaced by a new LoadTask run on the background executor. A running or successful future
     * is reused. Each call then queues its own TransformTask on the same sequencer, applied to
     * that shared future.
     */
    fun getOrFetch(transform: FutureTransform, executor: Executor): ListenableFuture<*> {
        val fut = synchronized(autoMetadata!!) {
            val current = extraBytes as ListenableFuture<*>?
            if (current != null && current.isDone) {
                try {
                    FutureUtils.getDone(extraBytes as ListenableFuture<*>)
                } catch (e: ExecutionException) {
                    // A failed load is fetched again below
                    extraBytes = null
                }
            }
            if (extraBytes as ListenableFuture<*>? == null) {
                // The cached future is wrapped by FutureUtils.nonCancelling before being stored.
                extraBytes = FutureUtils.nonCancelling(
                    (payloadBytes as TaskSequencer).submitAsync(
                        TaskContext.wrap(
                            LoadTask(
                                this,
                            )
                        ),
                        productId as BackgroundExecutor,
                    ),
                )
            }
            extraBytes as ListenableFuture<*>
        }
        return (payloadBytes as TaskSequencer).submitAsync(
            TaskContext.wrap(
                TransformTask(
                    this,
                    fut,
                    transform,
                    executor,
                )
            ),
            InlineExecutor.INSTANCE,
        )
    }
}
