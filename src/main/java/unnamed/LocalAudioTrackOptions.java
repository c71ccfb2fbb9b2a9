/*
 * Holds no fields, so every instance equals every other and shares one fixed hash and one fixed
 * text form.
 */
package unnamed;

public final class LocalAudioTrackOptions {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalAudioTrackOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built only from constant true values, so it is identical for all instances,
        // as equals requires.
        return Boolean.hashCode(true) + StringUtils.combineHash(StringUtils.combineHash(StringUtils.combineHash(Boolean.hashCode(true) * 31, 31, true), 31, true), 31, true);
    }

    @Override
    public final String toString() {
        return "LocalAudioTrackOptions(noiseSuppression=true, echoCancellation=true, autoGainControl=true, highPassFilter=true, typingNoiseDetection=true)";
    }
}
