/*
 * Numbered image suffix modes for ProtoEnum; getNumber returns each mode's number but rejects
 * UNRECOGNIZED through ErrorThrowingAdapter, and its trailing return 0 only satisfies the
 * compiler.
 */
package unnamed;

public enum ImageSuffixType implements ProtoEnum {
    IMAGE_SUFFIX_INDEX(0),
    IMAGE_SUFFIX_TIMESTAMP(1),
    IMAGE_SUFFIX_NONE_OVERWRITE(2),
    UNRECOGNIZED(-1);

    public final int number;

    ImageSuffixType(int i) {
        this.number = i;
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
