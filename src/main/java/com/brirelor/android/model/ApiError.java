/*
 * Carries the server's error list as an unchecked exception whose message is the alert of the
 * first error.
 */
package com.brirelor.android.model;

import java.util.List;

import lombok.Data;

@Data
public final class ApiError extends RuntimeException {
    private final List<BrirelorResponse.Error> errors;

    public ApiError(List<BrirelorResponse.Error> errors) {
        // With a null or empty list both the message and getFirstError are null.
        super(getFirstError(errors) == null ? null : getFirstError(errors).getAlert());
        this.errors = errors;
    }

    private static BrirelorResponse.Error getFirstError(List<BrirelorResponse.Error> errors) {
        return errors == null || errors.isEmpty() ? null : errors.get(0);
    }

    public BrirelorResponse.Error getFirstError() {
        return getFirstError(this.errors);
    }
}
