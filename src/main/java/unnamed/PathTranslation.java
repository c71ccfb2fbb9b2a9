/*
 * Protobuf-style enum with wire numbers 0 to 2. UNRECOGNIZED, which carries -1, cannot report a
 * number.
 */
package unnamed;

public enum PathTranslation implements ProtoEnum {
    PATH_TRANSLATION_UNSPECIFIED(0),
    CONSTANT_ADDRESS(1),
    APPEND_PATH_TO_ADDRESS(2),
    UNRECOGNIZED(-1);

    public final int number;

    PathTranslation(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        // Asking UNRECOGNIZED for its number goes to throwIllegalArgument; the return of 0 after
        // it is only reached if that call returns.
        if (this == UNRECOGNIZED) {
            ErrorThrowingAdapter.throwIllegalArgument(
                    "Can't get the number of an unknown enum value."
            );
            return 0;
        }
        return this.number;
    }
}
