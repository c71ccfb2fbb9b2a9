/*
 * Enumerates four cloud storage providers plus an OUTPUT_NOT_SET constant.
 */
package unnamed;

public enum CloudStorageProvider {
    S3,
    GCP,
    AZURE,
    ALIOSS,
    OUTPUT_NOT_SET;

}
