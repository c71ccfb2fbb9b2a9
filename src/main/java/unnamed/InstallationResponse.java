/*
 * Holds the fields of an installation response: URI, fid, refresh token, auth token and a numeric
 * response code. equals and hashCode cover every field, and a null string or token matches only
 * null. toString renders codes 1 and 2 by name.
 */
package unnamed;

public final class InstallationResponse {

    public final String uri;

    public final String fid;

    public final String refreshToken;

    public final AuthToken authToken;

    /**
     * 0 means no code: equals and hashCode treat it as its own case, and toString prints null for
     * any value other than 1 or 2.
     */
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse installationResponse = (InstallationResponse) obj;
            String otherUri = installationResponse.uri;
            String uri = this.uri;
            if (uri == null ? otherUri == null : uri.equals(otherUri)) {
                String otherFid = installationResponse.fid;
                String fid = this.fid;
                if (fid == null ? otherFid == null : fid.equals(otherFid)) {
                    String otherRefreshToken = installationResponse.refreshToken;
                    String refreshToken = this.refreshToken;
                    if (refreshToken == null ? otherRefreshToken == null : refreshToken.equals(otherRefreshToken)) {
                        AuthToken otherAuthToken = installationResponse.authToken;
                        AuthToken authToken = this.authToken;
                        if (authToken == null ? otherAuthToken == null : authToken.equals(otherAuthToken)) {
                            int otherResponseCode = installationResponse.responseCode;
                            int responseCode = this.responseCode;
                            // A zero code matches only another zero; nonzero codes are compared
                            // through StringUtils.intEquals.
                            if (responseCode == 0 ? otherResponseCode == 0 : StringUtils.intEquals(responseCode, otherResponseCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        String uri = this.uri;
        // Fields are folded in with multiplier 1000003 and XOR, with int overflow wrapping; with
        // uri null the first term is 1000003 * 1000003, which is then XORed with the fid hash.
        int hashCode = (((uri == null ? 0 : uri.hashCode()) ^ 1000003) * 1000003) ^ (this.fid == null ? 0 : this.fid.hashCode());
        String refreshToken = this.refreshToken;
        int hashCode2 = (hashCode * 1000003) ^ (refreshToken == null ? 0 : refreshToken.hashCode());
        AuthToken authToken = this.authToken;
        int hashCode3 = (hashCode2 * 1000003) ^ (authToken == null ? 0 : authToken.hashCode());
        int responseCode = this.responseCode;
        // A zero code leaves the accumulated hash unchanged, in line with equals treating zero
        // separately.
        return responseCode == 0 ? hashCode3 ^ 0 : StringUtils.intHash(responseCode) ^ hashCode3;
    }

    public final String toString() {
        int responseCode = this.responseCode;
        // Code 1 prints OK, 2 prints BAD_CONFIG, and any other value, 0 included, prints null.
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + ((responseCode == 1 || responseCode == 2) ? responseCode == 1 ? "OK" : "BAD_CONFIG" : "null") + "}";
    }
}
