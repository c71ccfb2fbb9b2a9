/*
 * Maps availability states to protocol numbers 0 and 1; getNumber on UNRECOGNIZED reports an error
 * and returns 0, not -1.
 */
package unnamed;

public enum WsAvailability implements ProtoEnum {
    WS_AVAILABLE(0),
    WS_FULL(1),
    UNRECOGNIZED(-1);

    public final int number;

    WsAvailability(int n) {
        this.number = n;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        ErrorReporter.report("Can't get the number of an unknown enum value.");
        return 0;
    }
}
