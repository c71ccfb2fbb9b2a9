/*
 * Exception for a frame type that cannot be handled, with its message built from the frame. It
 * also supplies a copy of itself that links back to the original.
 */
package unnamed;

public final class UnsupportedFrameException extends IllegalArgumentException implements
        ExceptionWithCopy {
    public final FrameType frame;

    public UnsupportedFrameException(FrameType frame) {
        super("Unsupported frame type: " + frame);
        // The null check runs after the message is built, so a null frame throws
        // NullPointerException and no exception object is produced.
        frame.getClass();
        this.frame = frame;
    }

    @Override
    public final Throwable copy() {
        // The copy takes this exception as its cause, so the original stack trace stays reachable
        // from the copy.
        Throwable copy = new UnsupportedFrameException(this.frame);
        copy.initCause(this);
        return copy;
    }
}
