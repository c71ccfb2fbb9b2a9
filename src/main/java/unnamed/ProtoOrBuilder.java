/*
 * Marker interface: adds no methods beyond those inherited from TaskJob.
 */
package unnamed;

public interface ProtoOrBuilder extends TaskJob {
}
