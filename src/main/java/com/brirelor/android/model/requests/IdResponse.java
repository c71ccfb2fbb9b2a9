/*
 * Immutable response body holding one integer id, read through getId().
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class IdResponse {

    private final int id;
}
