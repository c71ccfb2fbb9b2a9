/*
 * Holds a FeaturePagerAdapter reference next to its own ArrayList, which is empty when
 * constructed.
 */
package unnamed;

import java.util.ArrayList;

public final class SnapshotList {
    public final ArrayList items;
    public final FeaturePagerAdapter source;

    public SnapshotList(FeaturePagerAdapter sourceList) {
        this.source = sourceList;
        this.items = new ArrayList();
    }
}
