/*
 * Reacts to a change from an old value p1 to a new value p2, with kind choosing how target is
 * read. Kinds 1 and 2 return a Boolean match against target. The other kinds perform side effects
 * and return Unit: queuing background work, moving a room on ICE state changes, starting or
 * stopping room watchers, and dispatching stream state changes.
 */
package unnamed

import kotlin.jvm.functions.Function2

class StateChangeHandler(
    val kind: Int,
    val target: Any?
) : LambdaBase(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the new value is used here. Any exception from submitting the task is
                // swallowed, so the caller still gets Unit.
                val newState = p2 as Int?
                val items = target as List<*>
                val task = PriorityCallable(newState, 5, items)
                try {
                    SdkExecutors.background().execute(task)
                } catch (e: Exception) {
                    // ignored
                }
            }
            1 -> {
                val oldVal = p1 as String
                // Checks p1 for equality against target. p1 has to be a non-null String, and a
                // null target gives false.
                return oldVal == target as String?
            }
            2 -> {
                return p2 === target
            }
            3 -> {
                val oldState = p1 as IceConnectionState
                val newState = p2 as IceConnectionState
                val engine = target as io.livekit.android.room.a
                // Identical old and new states are ignored. Otherwise, only an old state with
                // ordinal 1 or 2 leads to any action.
                if (oldState !== newState) {
                    val ordinal = oldState.ordinal
                    if (ordinal == 1) {
                        // With old ordinal 1, a new state of DISCONNECTED or CONNECTING takes the
                        // else branch below, RECONNECTING takes this inner branch, and any other
                        // new state does nothing.
                        if (newState != IceConnectionState.DISCONNECTED &&
                            newState != IceConnectionState.CONNECTING) {
                            if (newState == IceConnectionState.RECONNECTING) {
                                // Log lines are written only when LogSettings.minLevel is at or
                                // below DEBUG.
                                if (LogLevel.DEBUG >= LogSettings.minLevel) {
                                    LogWriter.write(LogLevel.DEBUG, null, "primary ICE reconnected")
                                }
                                val room = engine.e_2
                                // Both paths act only when engine.e_2 is non-null, setting it to
                                // CONNECTED before posting the event on its coroutine scope.
                                if (room != null) {
                                    room.setState(RoomState.CONNECTED)
                                    room.eventBus.postEvent(IceReconnectedEvent(), room.coroutineScope)
                                }
                            }
                        } else {
                            if (LogLevel.DEBUG >= LogSettings.minLevel) {
                                LogWriter.write(LogLevel.DEBUG, null, "primary ICE connected")
                            }
                            val room = engine.e_2
                            if (room != null) {
                                room.setState(RoomState.CONNECTED)
                                room.eventBus.postEvent(IceConnectedEvent(), room.coroutineScope)
                            }
                        }
                    } else if (ordinal == 2) {
                        if (LogLevel.DEBUG >= LogSettings.minLevel) {
                            LogWriter.write(LogLevel.DEBUG, null, "primary ICE disconnected")
                        }
                        // From old ordinal 2, only a move to CONNECTED calls engine.l(); the log
                        // line is written for any new state.
                        if (newState == IceConnectionState.CONNECTED) {
                            engine.l()
                        }
                    }
                }
            }
            4 -> {
                val oldState = p1 as RoomState
                val newState = p2 as RoomState
                val roomHolder = target as RoomController
                val connectivityMonitor = roomHolder.connectivityMonitor
                val lifecycleWatcher = roomHolder.lifecycleWatcher
                if (oldState !== newState) {
                    val ordinal = oldState.ordinal
                    // Leaving ordinal 0 starts the lifecycle and connectivity watchers. Leaving
                    // ordinal 2 stops them in the same order and then tells the engine the room
                    // disconnected.
                    if (ordinal == 0) {
                        lifecycleWatcher.start()
                        connectivityMonitor.start()
                    } else if (ordinal == 2) {
                        lifecycleWatcher.stop()
                        connectivityMonitor.stop()
                        roomHolder.engine.onRoomDisconnected()
                    }
                }
            }
            else -> {
                val oldState = p1 as StreamState
                val newState = p2 as StreamState
                // The task carries the old state and is dispatched through the event bus's
                // dispatcher, which has to be an EventDispatcher.
                if (oldState !== newState) {
                    val observer = target as StreamStateObserver
                    val bus = observer.eventBus
                    val task = StreamStateChangedTask(observer, oldState)
                    (bus.dispatcher as EventDispatcher).dispatch(task)
                }
            }
        }
        return Unit
    }
}
