/*
 * Maps an exception to a string resource id: network timeouts and cause-less network errors give
 * the freeze message, unknown hosts the no-internet one, and everything else the caller's default.
 */
package com.brirelor.android.legacy.util;

import com.brirelor.android.R;
import com.brirelor.android.legacy.exception.NetworkException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorMessagesHelper {
	
	public static int resolveErrorMessage(Exception exception, int errorMessage) {
		int result;
		
        if(exception instanceof NetworkException) {
        	Throwable cause = exception.getCause();
        	
        	if (cause != null) {
	        	if (cause instanceof SocketTimeoutException) {
	        		result = R.string.freeze;
	        	} else if (cause instanceof UnknownHostException) {
	        		result = R.string.no_internet;
	        	} else {
		        	result= errorMessage;
		        }
        	} else {
        		// A NetworkException with no cause is shown as a timeout, not as the caller's
        		// default.
        		result = R.string.freeze;
        	}
        } else {
        	result = errorMessage;
        }
        
        return result;
	}

}
