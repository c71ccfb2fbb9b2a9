package unnamed;

import java.io.IOException;
import java.net.ConnectException;

/**
 * {@link ConnectException} that reports the given {@link IOException} as its cause.
 */
public final class ConnectFailureException extends ConnectException {
    public final Throwable cause;

    public ConnectFailureException(String detailMessage, IOException cause) {
        super(detailMessage);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
