/*
 * Turns ConnectionEvent values into updates for a ConnectionManager inside a suspending emit. The
 * method either returns COROUTINE_SUSPENDED to pass suspension up to its caller, or returns
 * Unit.INSTANCE once the update is delivered. Branch 0 sends most events straight into the
 * manager's channel and routes retry, fields and idle events through ConnectionManager.dispatch;
 * any other branch routes every handled event through dispatch. The two branches accept different
 * event sets: branch 0 ignores UpdateEvent and PendingEvent, while the other ignores
 * DisconnectedEvent and ErrorEvent and only null-checks ClosedEvent. Events of no listed type are
 * dropped and yield Unit.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

public final class ConnectionEventHandler implements TrackBase2 {
    /**
     * 0 selects the channel-based handling; any other value selects the dispatch-only handling.
     */
    public final int branch;
    public final ConnectionManager manager;

    public ConnectionEventHandler(ConnectionManager manager, int branch) {
        this.branch = branch;
        this.manager = manager;
    }

    @Override
    public final Object emit(Object value, ContinuationHandle continuation) {
        int branch = this.branch;
        ConnectionManager manager = this.manager;
        switch (branch) {
            case 0:
                {
                    // Read before the type tests; only branch 0 uses the channel directly.
                    StateChannel channel = manager.channel;
                    ConnectionEvent event = (ConnectionEvent) value;
                    Object result;
                    if (event instanceof ConnectedEvent) {
                        // Only forwarded while the manager still reports a live connection
                        if (manager.getStatus() == ConnectionStatus.CONNECTED) {
                            ConnectedEvent connected = (ConnectedEvent) event;
                            SessionInfo session = connected.session;
                            ConnectionInfo connection = connected.connection;
                            // The connected update carries the manager together with the event's
                            // session and connection.
                            result = channel.send(new StateUpdate(manager, session, connection), continuation);
                            // Passing COROUTINE_SUSPENDED back up tells the caller the send has
                            // suspended and will complete through the continuation. Any other
                            // result means the send finished, and the method goes on to return
                            // Unit.
                            if (result == CoroutineState.COROUTINE_SUSPENDED) {
                                return result;
                            }
                        }
                    } else if (event instanceof DisconnectedEvent) {
                        ((DisconnectedEvent) event).cause.getClass();
                        result = channel.send(new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof ErrorEvent) {
                        result = channel.send(new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof RetryEvent) {
                        event.source.getClass();
                        // Retry and idle events go through dispatch rather than the channel, even
                        // in this branch.
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof FieldsAdapter) {
                        EventSource source = event.source;
                        FieldsAdapter fields = (FieldsAdapter) event;
                        LinkedHashMap fieldsByName = fields.fieldsByName;
                        Map fieldsByKey = fields.fieldsByKey;
                        result = ConnectionManager.dispatch(manager, new FieldsUpdate(manager, source, fieldsByName, fieldsByKey), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof IdleEvent) {
                        event.source.getClass();
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof SyncEvent) {
                        result = channel.send(new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof ClosedEvent) {
                        ClosedEvent closed = (ClosedEvent) event;
                        EventSource closedSource = closed.closedSource;
                        CloseDetails details = closed.details;
                        CloseDetails extraDetails = closed.extraDetails;
                        // Both close details must be non-null, or getClass throws
                        // NullPointerException before anything is sent.
                        details.getClass();
                        extraDetails.getClass();
                        result = channel.send(new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    }
                    // Reached for unmatched events, for a ConnectedEvent while the status is not
                    // CONNECTED, and after any send or dispatch that completed without suspending.
                    result = Unit.INSTANCE;
                    return result;
                }
            default:
                {
                    ConnectionEvent event = (ConnectionEvent) value;
                    Object result;
                    // Unlike branch 0, a connected event is dispatched whatever the manager's
                    // current status.
                    if (event instanceof ConnectedEvent) {
                        ConnectedEvent connected = (ConnectedEvent) event;
                        SessionInfo session = connected.session;
                        ConnectionInfo connection = connected.connection;
                        result = ConnectionManager.dispatch(manager, new StateUpdate(manager, session, connection), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof UpdateEvent) {
                        UpdateEvent update = (UpdateEvent) event;
                        UpdatePayload payload = update.payload;
                        UpdateTarget target = update.target;
                        // Payload and target are only null-checked; the dispatched update is a
                        // plain StateUpdate.
                        payload.getClass();
                        target.getClass();
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof PendingEvent) {
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof SyncEvent) {
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof RetryEvent) {
                        event.source.getClass();
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof FieldsAdapter) {
                        EventSource source = event.source;
                        FieldsAdapter fields = (FieldsAdapter) event;
                        LinkedHashMap fieldsByName = fields.fieldsByName;
                        Map fieldsByKey = fields.fieldsByKey;
                        result = ConnectionManager.dispatch(manager, new FieldsUpdate(manager, source, fieldsByName, fieldsByKey), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof IdleEvent) {
                        event.source.getClass();
                        result = ConnectionManager.dispatch(manager, new StateUpdate(), continuation);
                        if (result == CoroutineState.COROUTINE_SUSPENDED) {
                            return result;
                        }
                    } else if (event instanceof ClosedEvent) {
                        // A closed event here only has its details null-checked; nothing is
                        // dispatched and the method returns Unit.
                        ClosedEvent closed = (ClosedEvent) event;
                        CloseDetails details = closed.details;
                        CloseDetails extraDetails = closed.extraDetails;
                        details.getClass();
                        extraDetails.getClass();
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
        }
    }
}
