/*
 * Two-value enum whose numeric codes are exposed through ProtoEnum.getCode, with 0 as the unknown
 * reason.
 */
package unnamed;

public enum NetworkClientErrorReason implements ProtoEnum {
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0),
    GENERIC_CLIENT_ERROR(1);
    
    public final int code;

    private NetworkClientErrorReason(int code) {
        this.code = code;
    }

    @Override // unnamed.ProtoEnum
    public int getCode() {
        return this.code;
    }
}
