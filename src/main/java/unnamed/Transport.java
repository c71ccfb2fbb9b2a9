/*
 * Contract for a connection that opens named requests, sends payloads with a long result each,
 * lists pending requests, flushes and creates calls; four operations declare TransportException
 * and createCall declares IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;

public interface Transport {
   boolean isConnected();

   OpenResult open(String name, ImageRequest2 request) throws TransportException;

   void close();

   long send(Payload payload) throws TransportException;

   Collection pendingRequests() throws TransportException;

   void flush() throws TransportException;

   TransportRequest createCall(Object tag, String method) throws IOException;
}
