/*
 * Keeps a path as an array of PathNode entries plus a name and fill type, and copies nodes deeply
 * when built from another path or when new data is set. When the incoming nodes match the current
 * layout, setPathData writes the values into the existing node objects instead.
 */
package unnamed;

public abstract class BasePath extends VectorBase {
    public PathNode[] pathData = null;
    public String pathName;
    public int fillType;

    public BasePath() {
        fillType = 0;
    }

    /**
     * Each node is rebuilt with PathNode's copy constructor, so the two paths share no node
     * objects; other.pathData must be non-null because its length is read.
     */
    public BasePath(BasePath other) {
        fillType = 0;
        pathName = other.pathName;
        PathNode[] source = other.pathData;
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathNode(source[i]);
        }
        this.pathData = copy;
    }

    public PathNode[] getPathData() {
        return pathData;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathData(PathNode[] nodes) {
        PathNode[] current = this.pathData;
        // The layout matches only when both arrays are non-null, have equal length, and every pair
        // has the same type and the same params length; for example, params lengths 2,4 against
        // 2,6 fail on the second node and force a fresh copy.
        boolean sameShape = current != null && nodes != null && current.length == nodes.length;
        if (sameShape) {
            for (int i = 0; i < current.length; i++) {
                if (current[i].type != nodes[i].type || current[i].params.length != nodes[i].params.length) {
                    sameShape = false;
                    break;
                }
            }
        }
        if (sameShape) {
            // Same node layout: update the existing nodes in place.
            PathNode[] target = this.pathData;
            for (int i = 0; i < nodes.length; i++) {
                target[i].type = nodes[i].type;
                float[] params = nodes[i].params;
                for (int j = 0; j < params.length; j++) {
                    target[i].params[j] = params[j];
                }
            }
            return;
        }
        // nodes must be non-null on this path because nodes.length is read; a null current array
        // or any layout change lands here and replaces the array.
        PathNode[] copy = new PathNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            copy[i] = new PathNode(nodes[i]);
        }
        this.pathData = copy;
    }
}
