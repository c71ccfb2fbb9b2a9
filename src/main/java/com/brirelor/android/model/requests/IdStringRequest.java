/*
 * Immutable request carrying one string id, with no timing base, unlike IdRequest.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class IdStringRequest {

    private final String id;
}
