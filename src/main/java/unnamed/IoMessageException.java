/*
 * IOException carrying only a message, with no cause or extra state.
 */
package unnamed;

import java.io.IOException;

public final class IoMessageException extends IOException {
    public IoMessageException(String message) {
        super(message);
    }
}
