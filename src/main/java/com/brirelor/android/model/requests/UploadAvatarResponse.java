/*
 * Immutable value holding a single avatar string.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class UploadAvatarResponse {

    String avatar;

}
