/*
 * Turns an integer billing response code into a readable constant-style label. It has one
 * stateless static method built on a plain switch.
 */
package com.brirelor.wakiex.presentation.helper.pay;

public final class BillingManagerKt {

    /**
     * Known codes run from -2 to 8. For example, 7 yields "BillingResponse.ITEM_ALREADY_OWNED" and
     * -1 yields "BillingResponse.SERVICE_DISCONNECTED".
     */
    public static final String toBillingResponseName(int responseCode) {
        switch (responseCode) {
            case 0:
                return "BillingResponse.OK";
            case 1:
                return "BillingResponse.USER_CANCELED";
            case 2:
                return "BillingResponse.SERVICE_UNAVAILABLE";
            case 3:
                return "BillingResponse.BILLING_UNAVAILABLE";
            case 4:
                return "BillingResponse.ITEM_UNAVAILABLE";
            case 5:
                return "BillingResponse.DEVELOPER_ERROR";
            case 6:
                return "BillingResponse.ERROR";
            case 7:
                return "BillingResponse.ITEM_ALREADY_OWNED";
            case 8:
                return "BillingResponse.ITEM_NOT_OWNED";
            case -2:
                return "BillingResponse.FEATURE_NOT_SUPPORTED";
            case -1:
                return "BillingResponse.SERVICE_DISCONNECTED";
            default:
                // Any code outside -2..8, such as 9 or -3, gives null rather than a label, so
                // callers that print or compare the result must handle null.
                return null;
        }
    }
}
