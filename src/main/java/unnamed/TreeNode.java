/*
 * Tree node that passes hash and parent to BaseNode and keeps a child list and label.
 */
package unnamed;

import java.util.List;

public final class TreeNode extends BaseNode {
    public final List children;
    public final String label;

    public TreeNode(String hash, TreeNode parent, List children, String label) {
        super(hash, parent);

        this.children = children;
        this.label = label;
    }
}
