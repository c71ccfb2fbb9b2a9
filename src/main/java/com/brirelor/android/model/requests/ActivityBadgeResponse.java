/*
 * Immutable Lombok value holding the single int badge returned for a badge request.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class ActivityBadgeResponse {
    int badge;
}
