package com.brirelor.android.model.requests;

import com.brirelor.android.model.auth.ConfirmationCodeTransport;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * This request will send confirmation code to user via {@link #type} transport.
 *
 */
@AllArgsConstructor
@Data
@Accessors(chain = true)
public class GetConfirmationCodeRequest {

    /**
     * Fixed at construction; only the transport has a setter, which returns this for chaining.
     */
    private final String login;
    private ConfirmationCodeTransport type;
}
