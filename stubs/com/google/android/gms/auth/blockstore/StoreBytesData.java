// Stand-in for play-services-auth-blockstore's StoreBytesData, which no registry serves here.
package com.google.android.gms.auth.blockstore;

public class StoreBytesData {
    private final byte[] bytes;

    private StoreBytesData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public static final class Builder {
        private byte[] bytes;

        public Builder setBytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public StoreBytesData build() {
            return new StoreBytesData(bytes);
        }
    }
}
