/*
 * Confirms a phone number with a code and returns the resulting Phone from the service.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.profile.Phone;
import com.brirelor.android.model.requests.ConfirmPhoneRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class ConfirmPhoneCommand extends BrirelorCommand<Phone> {

    private final String phoneNumber;
    private final String code;

    public ConfirmPhoneCommand(String phoneNumber, String code) {
        super(Phone.class);
        this.phoneNumber = phoneNumber;
        this.code = code;
        // Set in the constructor so the flag already holds before the base class runs
        // fetchResponse; of the commands here, only this one sets it.
        setShouldUpdateToken(true);
    }

    @Override
    protected BrirelorResponse<Phone> fetchResponse() {
        return getService().confirmPhone(new ConfirmPhoneRequest(phoneNumber, code));
    }
}
