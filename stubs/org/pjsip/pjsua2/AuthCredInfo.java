// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class AuthCredInfo {
    private final String scheme;
    private final String realm;
    private final String username;
    private final int dataType;
    private final String data;

    public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
        this.scheme = scheme;
        this.realm = realm;
        this.username = username;
        this.dataType = dataType;
        this.data = data;
    }

    public void delete() {
    }
}
