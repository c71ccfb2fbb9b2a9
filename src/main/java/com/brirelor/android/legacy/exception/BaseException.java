/*
 * Unchecked base exception that keeps its own copy of the detail message; the no-argument form
 * leaves it null.
 */
package com.brirelor.android.legacy.exception;

public class BaseException extends RuntimeException {

    private String message;

    public BaseException() {}

    public BaseException(String detailMessage) {
        super(detailMessage);
        message = detailMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public BaseException(Throwable throwable, String detailMessage) {
        super(detailMessage, throwable);
        message = detailMessage;
    }

}
