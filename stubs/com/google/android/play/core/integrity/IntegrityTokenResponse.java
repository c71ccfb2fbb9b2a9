// Stand-in for Play Integrity's IntegrityTokenResponse (com.google.android.play:integrity, not served here).
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
