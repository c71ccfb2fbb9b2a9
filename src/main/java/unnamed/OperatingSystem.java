package unnamed;

/**
 * Immutable value object for an operating system: platform code, version, build version and
 * jailbroken flag. equals, hashCode and toString are all built from these four fields.
 */
public final class OperatingSystem extends OperatingSystemBase {
    public final String buildVersion;
    public final int platform;
    public final boolean jailbroken;
    public final String version;

    public OperatingSystem(String version, int platform, boolean jailbroken, String buildVersion) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(other instanceof OperatingSystemBase) {
            // Two objects are equal only when platform, version, buildVersion and jailbroken all
            // match.
            return this.platform == ((OperatingSystem)((OperatingSystemBase)other)).platform && this.version.equals(((OperatingSystem)((OperatingSystemBase)other)).version) && this.buildVersion.equals(((OperatingSystem)((OperatingSystemBase)other)).buildVersion) && this.jailbroken == ((OperatingSystem)((OperatingSystemBase)other)).jailbroken;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The running hash is XORed with each field and multiplied by 1000003, in field order,
        // starting from platform ^ 1000003. The boolean is folded in last with 1231 for true and
        // 1237 for false, the same values Boolean.hashCode uses. Any change to the field set must
        // change equals in step.
        int hash = (((this.platform ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003;
        return (this.jailbroken ? 1231 : 1237) ^ hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OperatingSystem{platform=");
        sb.append(this.platform);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildVersion=");
        sb.append(this.buildVersion);
        sb.append(", jailbroken=");
        return StringUtils.finishString(sb, this.jailbroken, "}");
    }
}
