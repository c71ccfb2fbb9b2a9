/*
 * Holds the common server reply: a success flag, a typed result and a list of errors. Each error
 * has a code, an alert text and a map of parameters.
 */
package com.brirelor.android.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public final class BrirelorResponse<T> {
    private final boolean success;
    private final T result;
    private final List<Error> errors;

    public BrirelorResponse(boolean success, T result, List<Error> errors) {
        this.success = success;
        this.result = result;
        this.errors = errors;
    }

    @Data
    public static final class Error {

        /**
         * Known values of the error code field.
         */
        public static final String NEED_DATA = "need_data";
        public static final String PHONE_NOT_REGISTERED = "phone_not_registered";
        public static final String WRONG_CODE = "wrong_code";
        public static final String WRONG_COUNTRY = "wrong_country";
        public static final String NO_AUTH = "no_auth";
        public static final String TOKEN_404 = "token_404";

        private final String error;
        private final String alert;
        private final Map<String, ArrayList<String>> param;

        public Error(String error, String alert,
                     Map<String, ArrayList<String>> param) {
            this.error = error;
            this.alert = alert;
            this.param = param;
        }

        /**
         * Returns the "fields" list only for a need_data error; for example error "need_data" with
         * param {"fields": ["name", "email"]} gives [name, email]. Any other code, a null map or a
         * missing key gives null.
         */
        public ArrayList<String> getMissingFields() {
            return (NEED_DATA.equals(error) && param != null && param.containsKey("fields"))
                    ? param.get("fields")
                    : null;
        }
    }
}
