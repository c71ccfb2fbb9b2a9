// Stand-in for play-services-auth-blockstore's Blockstore entry point, which no registry serves
// here. Hands out a client that answers as an unavailable Block Store service.
package com.google.android.gms.auth.blockstore;

import android.content.Context;

public final class Blockstore {
    private Blockstore() {
    }

    public static BlockstoreClient getClient(Context context) {
        return new BlockstoreClient();
    }
}
