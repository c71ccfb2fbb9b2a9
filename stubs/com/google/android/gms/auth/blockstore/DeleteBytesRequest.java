// Stand-in for play-services-auth-blockstore's DeleteBytesRequest, which no registry serves here.
package com.google.android.gms.auth.blockstore;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries keys only, while the library's request also has a delete-all flag.
 */
public class DeleteBytesRequest {
    private final List<String> keys;

    private DeleteBytesRequest(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }

    public static final class Builder {
        private List<String> keys = new ArrayList<>();

        public Builder setKeys(List<String> keys) {
            this.keys = keys;
            return this;
        }

        public DeleteBytesRequest build() {
            return new DeleteBytesRequest(keys);
        }
    }
}
