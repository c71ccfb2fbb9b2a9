/*
 * Ordering fields with fixed numbers. Asking UNRECOGNIZED for its number is routed to
 * throwIllegalArgument instead of returning -1.
 */
package unnamed;

public enum OrderField implements ProtoEnum {
    INDEX(0),
    TIMESTAMP(1),
    UNRECOGNIZED(-1);

    public final int number;

    private OrderField(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        ErrorThrowingAdapter.throwIllegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }
}
