/*
 * Immutable pair of an email address and a confirmation code.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class ConfirmEmailRequest {
    String email;
    String code;
}
