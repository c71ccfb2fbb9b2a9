/*
 * PerfCollectionBase subclass that answers firebase_performance_collection_deactivated as its
 * metadata key and has a mutable static instance field.
 */
package unnamed;

public final class FirebasePerfCollection extends PerfCollectionBase
{
    public static FirebasePerfCollection instance;
    
    @Override
    public final String getMetadataKey() {
        return "firebase_performance_collection_deactivated";
    }
}
