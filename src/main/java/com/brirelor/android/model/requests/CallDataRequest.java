/*
 * Immutable flag request with exactly two shared instances; the private constructor forces callers
 * through from() or the constants.
 */
package com.brirelor.android.model.requests;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class CallDataRequest {

    public static final CallDataRequest AS_SLEEPY = new CallDataRequest(true);
    public static final CallDataRequest AS_BRIRELOR = new CallDataRequest(false);

    boolean isSleepy;

    /**
     * Maps true to AS_SLEEPY and false to AS_BRIRELOR, so equal requests are the same object.
     */
    public static CallDataRequest from(boolean isSleepy) {
        return isSleepy ? AS_SLEEPY : AS_BRIRELOR;
    }
}
