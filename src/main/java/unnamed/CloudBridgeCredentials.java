/*
 * Value object for three credential strings. equals and hashCode both use all three fields, and
 * toString prints each of them.
 */
package unnamed;

public final class CloudBridgeCredentials {
    public final String accessKey;
    public final String cloudBridgeUrl;
    public final String datasetId;

    public CloudBridgeCredentials(String datasetId, String cloudBridgeUrl, String accessKey) {
        this.datasetId = datasetId;
        this.cloudBridgeUrl = cloudBridgeUrl;
        this.accessKey = accessKey;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Every field is compared with String.equals, so a null datasetId, cloudBridgeUrl or
            // accessKey here throws NullPointerException.
            return (obj instanceof CloudBridgeCredentials) && this.datasetId.equals(((CloudBridgeCredentials) obj).datasetId) && this.cloudBridgeUrl.equals(((CloudBridgeCredentials) obj).cloudBridgeUrl) && this.accessKey.equals(((CloudBridgeCredentials) obj).accessKey);
        }
        return true;
    }

    public final int hashCode() {
        // Mixes all three fields, so two instances that are equal give the same hash.
        return this.accessKey.hashCode() + HashUtils.combine(this.datasetId.hashCode() * 31, 31, this.cloudBridgeUrl);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CloudBridgeCredentials(datasetID=");
        sb.append(this.datasetId);
        sb.append(", cloudBridgeURL=");
        sb.append(this.cloudBridgeUrl);
        sb.append(", accessKey=");
        return LogFormatter.appendClosing(sb, this.accessKey, ')');
    }
}
