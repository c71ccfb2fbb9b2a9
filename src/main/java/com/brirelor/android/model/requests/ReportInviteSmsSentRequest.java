/*
 * Immutable request carrying a phone number and the id of the text sent.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class ReportInviteSmsSentRequest {

    String phone;
    int textId;

}
