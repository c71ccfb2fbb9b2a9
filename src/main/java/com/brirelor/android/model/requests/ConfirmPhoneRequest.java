/*
 * Immutable pair of a phone number and a confirmation code.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class ConfirmPhoneRequest {
    String phone;
    String code;
}
