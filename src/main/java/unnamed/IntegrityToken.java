/*
 * Presents a fixed string as an IntegrityTokenResponse, so token() returns exactly the string
 * passed to the constructor.
 */
package unnamed;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityToken extends IntegrityTokenResponse {

    public final String token;

    public IntegrityToken(String token) {
        super(0);
        this.token = token;
    }

    @Override // com.google.android.play.core.integrity.IntegrityTokenResponse
    public final String token() {
        return this.token;
    }
}
