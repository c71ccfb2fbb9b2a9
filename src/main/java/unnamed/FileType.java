/*
 * Protobuf-style enum of file types, each carrying its wire number.
 */
package unnamed;

public enum FileType implements ProtoEnum {
    DEFAULT_FILETYPE(0),
    MP4(1),
    OGG(2),
    MP3(3),
    UNRECOGNIZED(-1);

    public final int number;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so the error helper is called instead of returning -1.
        // The 0 below is what callers see only if that helper returns.
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        ErrorThrowingAdapter.throwIllegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }

    FileType(int number) {
        this.number = number;
    }
}
