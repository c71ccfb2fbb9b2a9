/*
 * Unchecked exception for network failures, thrown by Response when an API error reports no
 * internet.
 */
package com.brirelor.android.legacy.exception;

public class NetworkException extends BaseException {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkException(Throwable throwable, String detailMessage) {
        super(throwable, detailMessage);
    }
}
