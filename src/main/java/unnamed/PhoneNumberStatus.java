/*
 * Protobuf-style enum of phone number states with wire values 0 to 3, plus UNRECOGNIZED at -1.
 */
package unnamed;

public enum PhoneNumberStatus implements ProtoEnum {
    PHONE_NUMBER_STATUS_UNSPECIFIED(0),
    PHONE_NUMBER_STATUS_ACTIVE(1),
    PHONE_NUMBER_STATUS_PENDING(2),
    PHONE_NUMBER_STATUS_RELEASED(3),
    UNRECOGNIZED(-1);
    
    public final int value;

    PhoneNumberStatus(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to 3 to their constants and returns null for anything else, -1 included, so
     * UNRECOGNIZED never comes from here.
     */
    public static PhoneNumberStatus fromNumber(int i) {
        if (i == 0) {
            return PHONE_NUMBER_STATUS_UNSPECIFIED;
        }
        if (i == 1) {
            return PHONE_NUMBER_STATUS_ACTIVE;
        }
        if (i == 2) {
            return PHONE_NUMBER_STATUS_PENDING;
        }
        if (i != 3) {
            return null;
        }
        return PHONE_NUMBER_STATUS_RELEASED;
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
