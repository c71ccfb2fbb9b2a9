/*
 * A MalformedInputException built with input length 0 that carries a free-form message instead.
 */
package unnamed;

import java.nio.charset.MalformedInputException;

public final class ExceptionWithMessage
        extends MalformedInputException
{
    public final String message;

    public ExceptionWithMessage(String string) {
        super(0);
        this.message = string;
    }
    @Override
    public final String getMessage() {
        return this.message;
    }
}
