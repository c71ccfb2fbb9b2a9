/*
 * Protocol kinds with fixed numbers 0 to 2, plus UNRECOGNIZED (-1) for a number this enum does not
 * know.
 */
package unnamed;

public enum ProtocolType implements ProtoEnum {
    /**
     * <code>DEFAULT_PROTOCOL = 0;</code>
     */
    DEFAULT_PROTOCOL(0),
    /**
     * <code>RTMP = 1;</code>
     */
    RTMP(1),
    /**
     * <code>SRT = 2;</code>
     */
    SRT(2),
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no usable number, so asking for it is passed to ThrowHelpers as an
        // illegal argument.
        if (this == UNRECOGNIZED) {
            ThrowHelpers.throwIllegalArgument(
                    "Can't get the number of an unknown enum value.");
            return 0;
        }
        return number;
    }

    public final int number;

    private ProtocolType(int value) {
        this.number = value;
    }
}
