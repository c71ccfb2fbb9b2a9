// Stand-in for play-services-auth-blockstore's BlockstoreClient, which no registry serves here.
// Every call fails the way it does on a device without the Block Store service: the returned
// Task (from the served play-services-tasks) completes with an ApiException API_NOT_CONNECTED.
package com.google.android.gms.auth.blockstore;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class BlockstoreClient {

    public Task<Integer> storeBytes(StoreBytesData storeBytesData) {
        return unavailable();
    }

    public Task<byte[]> retrieveBytes() {
        return unavailable();
    }

    public Task<Boolean> deleteBytes(DeleteBytesRequest deleteBytesRequest) {
        return unavailable();
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
