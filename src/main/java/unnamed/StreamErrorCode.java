/*
 * Protobuf-style enum of stream error codes 0 to 2 plus UNRECOGNIZED at -1; getNumber returns the
 * wire value and calls Errors.fail for UNRECOGNIZED.
 */
package unnamed;

public enum StreamErrorCode implements ProtoEnum {
    SE_UNKNOWN(0),
    SE_CODEC_UNSUPPORTED(1),
    SE_TRACK_NOTFOUND(2),
    UNRECOGNIZED(-1);
    
    public final int value;

    StreamErrorCode(int i) {
        this.value = i;
    }

    @Override // unnamed.ProtoEnum
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        Errors.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
