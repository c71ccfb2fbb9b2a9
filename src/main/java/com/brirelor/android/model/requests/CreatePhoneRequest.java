package com.brirelor.android.model.requests;

import com.brirelor.android.model.auth.ConfirmationCodeTransport;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * This request will add phone to the User's profile. User will be sent confirmation code via {@link #type} transport.
 *
 */
@AllArgsConstructor
@Data
@Accessors(chain = true)
public class CreatePhoneRequest {

    /**
     * Fixed at construction; only the transport has a setter, which returns this for chaining.
     */
    private final String phone;
    private ConfirmationCodeTransport type;
}
