/*
 * Timeout that closes the wrapped socket when it fires, which breaks any I/O blocked on it, and
 * reports timeouts as SocketTimeoutException. Close failures are logged as warnings instead of
 * thrown. An AssertionError is rethrown unless SocketErrors recognizes it as a known socket error.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends Timeout2
{
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket)
    {
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException cause)
    {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        // The cause is attached only when one is given, so callers can pass null.
        if (cause != null)
        {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    public final void timedOut()
    {
        Socket socket = this.socket;
        try
        {
            socket.close();
        } catch (Exception e)
        {
            SocketErrors.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e)
        {
            if (!SocketErrors.isKnownSocketError(e))
            {
                throw e;
            }

            SocketErrors.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}
