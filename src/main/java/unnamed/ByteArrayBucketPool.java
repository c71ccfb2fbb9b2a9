/*
 * Pools plain byte arrays for the base pool class. Bucket sizes are the keys of the SparseIntArray
 * in the pool parameters, allocation makes a fresh array of the asked length, and an array's size
 * is its length.
 */
package unnamed;

import android.util.SparseIntArray;

public class ByteArrayBucketPool extends oz {
    public final int[] sizes;

    public ByteArrayBucketPool(r64 platformDecoderOptions, vy4 poolParams, NavigationHelper poolStatsTracker) {
        super(platformDecoderOptions, poolParams, poolStatsTracker);
        platformDecoderOptions.getClass();
        poolParams.getClass();
        poolStatsTracker.getClass();
        SparseIntArray sparseIntArray = poolParams.c;
        if (sparseIntArray != null) {
            // SparseIntArray keeps its keys ascending, so sizes ends up sorted and the first
            // fitting bucket found below is the smallest.
            this.sizes = new int[sparseIntArray.size()];
            int size = sparseIntArray.size();
            for (int i = 0; i < size; i++) {
                this.sizes[i] = sparseIntArray.keyAt(i);
            }
        } else {
            // With no configured buckets, every request maps to its own size.
            this.sizes = new int[0];
        }
        e.getClass();
        u.getClass();
    }

    @Override
    public final Object allocate(int i) {
        return new byte[i];
    }

    @Override
    public final void release(Object obj) {
        byte[] bytes = (byte[]) obj;
        bytes.getClass();
    }

    @Override
    public final int getBucketSizeFor(int i) {
        // Zero and negative requests are rejected with an nz carrying the bad size.
        if (i <= 0) {
            throw new nz(Integer.valueOf(i));
        }
        // Smallest configured bucket that fits the request, else the requested size itself
        for (int bucketSize : this.sizes) {
            // Example: with sizes {1024, 4096}, a request of 2000 returns 4096 and a request of
            // 5000 returns 5000.
            if (bucketSize >= i) {
                return bucketSize;
            }
        }
        return i;
    }

    @Override
    public final int getSize(Object obj) {
        byte[] bytes = (byte[]) obj;
        bytes.getClass();
        return bytes.length;
    }

    @Override
    public final int normalizeSize(int i) {
        return i;
    }
}
