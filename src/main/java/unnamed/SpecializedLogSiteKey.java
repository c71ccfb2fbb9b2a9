/*
 * Log site key built from a delegate key and a non-null qualifier. Two keys are equal only when
 * both the delegates and the qualifiers are equal, and the hash combines both parts to match.
 */
package unnamed;

public final class SpecializedLogSiteKey implements LogSiteKey {
    public final LogSiteKey delegate;
    public final Object qualifier;

    public SpecializedLogSiteKey(LogSiteKey logSiteKey, Object obj) {
        this.delegate = logSiteKey;
        // A null qualifier is rejected here; the delegate must also be non-null, since equals,
        // hashCode and toString call it.
        GeneralUtils.checkNotNull(obj, "log site qualifier");
        this.qualifier = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SpecializedLogSiteKey)) {
            return false;
        }
        SpecializedLogSiteKey specializedLogSiteKey = (SpecializedLogSiteKey) obj;
        return this.delegate.equals(specializedLogSiteKey.delegate) && this.qualifier.equals(specializedLogSiteKey.qualifier);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.delegate.hashCode();
        // XOR of the two hashes keeps hashCode consistent with equals, which compares both parts.
        return this.qualifier.hashCode() ^ hashCode;
    }

    @Override
    public final String toString() {
        String logSiteKey = this.delegate.toString();
        String obj = this.qualifier.toString();
        // The fixed text appended below is exactly 50 characters, so the builder is sized to the
        // final length and never grows.
        StringBuilder stringBuilder = new StringBuilder(logSiteKey.length() + 50 + obj.length());
        stringBuilder.append("SpecializedLogSiteKey{ delegate='");
        stringBuilder.append(logSiteKey);
        stringBuilder.append("', qualifier='");
        stringBuilder.append(obj);
        stringBuilder.append("' }");
        return stringBuilder.toString();
    }
}
