/*
 * Maps connection kinds to wire numbers 0, 1 and 2, with UNRECOGNIZED standing for values outside
 * that set.
 */
package unnamed;

public enum ConnectionType implements ProtoEnum {
    ICT_NONE(0),
    ICT_TCP(1),
    ICT_TLS(2),
    UNRECOGNIZED(-1);

    public final int number;

    ConnectionType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so asking for it goes to ProtoErrors instead of
        // returning -1.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        ProtoErrors.throwIllegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }

    /**
     * Any number but 0, 1 or 2, including -1, yields null, so UNRECOGNIZED is never returned here.
     */
    public static ConnectionType forNumber(int i) {
        if (i == 0) {
            return ICT_NONE;
        }
        if (i == 1) {
            return ICT_TCP;
        }
        if (i != 2) {
            return null;
        }
        return ICT_TLS;
    }
}
