/*
 * Immutable response holding one integer count, read through getCount().
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class NewTopicsResponse {

    private final int count;
}
