/*
 * Holds only audio options, with equality and hashing based on them alone. Its text form also
 * names five other settings, each printed as null.
 */
package unnamed;

public final class LiveKitOverrides {
    public final AudioOptions audioOptions;

    public LiveKitOverrides(AudioOptions audioOptions) {
        this.audioOptions = audioOptions;
    }
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LiveKitOverrides)) {
            return false;
        }
        LiveKitOverrides liveKitOverrides = (LiveKitOverrides) object;
        // Audio options are compared by reference, not with equals.
        if (this.audioOptions != liveKitOverrides.audioOptions) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // 961 is 31 squared, so the hash is the audio options' hash scaled by that factor.
        return this.audioOptions.hashCode() * 961;
    }
    @Override
    public final String toString() {
        // Output looks like LiveKitOverrides(okHttpClient=null, videoEncoderFactory=null,
        // videoDecoderFactory=null, audioOptions=X, eglBase=null,
        // peerConnectionFactoryOptions=null).
        StringBuilder sb = new StringBuilder("LiveKitOverrides(okHttpClient=");
        sb.append((Object) null);
        sb.append(", videoEncoderFactory=");
        sb.append((Object) null);
        sb.append(", videoDecoderFactory=");
        sb.append((Object) null);
        sb.append(", audioOptions=");
        sb.append(this.audioOptions);
        sb.append(", eglBase=");
        sb.append((Object) null);
        sb.append(", peerConnectionFactoryOptions=");
        sb.append((Object) null);
        sb.append(')');
        return sb.toString();
    }
}
