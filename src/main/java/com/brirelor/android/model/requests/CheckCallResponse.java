/*
 * Immutable reply carrying one isAllow flag from a call check.
 */
package com.brirelor.android.model.requests;

import lombok.Value;

@Value
public class CheckCallResponse {
    boolean isAllow;
}
