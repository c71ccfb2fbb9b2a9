/*
 * Holds one websocket connection's id, transport and listener. It also holds a static logger
 * tagged "Websocket" and a shared PreviewLauncher created with 16.
 */
package unnamed;

public final class WebsocketConnection {

    public static final LogSink logger;

    public final SocketListener listener;

    public final SocketTransport transport;

    public final long connectionId;

    public static final PreviewLauncher pool = new PreviewLauncher(16);

    static {
        ClassRef classRef = TypeResolver.classOf(WebsocketConnection.class);
        TypeRef typeRef = null;
        // A failure to resolve the type is ignored, leaving typeRef null, so the descriptor is
        // built from the class reference alone.
        try {
            typeRef = TypeResolver.typeOf(WebsocketConnection.class);
        } catch (Throwable ignored) {
        }
        TypeDescriptor typeDescriptor = new TypeDescriptor(classRef, typeRef);
        logger = new LogSink("Websocket", typeDescriptor);
    }

    public WebsocketConnection(final long connectionId, SocketTransport transport, final SocketListener listener) {
        this.connectionId = connectionId;
        this.transport = transport;
        this.listener = listener;
    }
}
