package com.brirelor.android.model.requests;

/**
 * Logs in the user with Facebook profile.
 */
public class LoginWithFacebookRequest {

    /**
     * Always "fb" for this request; no constructor or setter changes it.
     */
    private String serviceId = "fb";

    private final String serviceAuth;

    public LoginWithFacebookRequest(String serviceAuth) {
        this.serviceAuth = serviceAuth;
    }
}
