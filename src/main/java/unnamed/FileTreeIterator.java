/*
 * Lazily yields the files of a directory tree depth-first, keeping one walk state per open
 * directory on a stack. The constructor seeds the stack with the root directory or a single-file
 * state, or ends the iteration at once when the root is neither. Each computeNext call pulls the
 * next entry from the top state, pops states that are used up, and descends into subdirectories
 * until it finds an entry to report or the stack empties.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Objects;

public final class FileTreeIterator extends AbstractIterator {
    public final FileTreeOptions options;
    public final ArrayDeque stack;

    public FileTreeIterator(FileTreeOptions options) {
        super(0);
        this.options = options;
        this.stack = new ArrayDeque();

        File root = options.root;
        if (root.isDirectory()) {
            stack.push(createNode(root));
        } else if (root.isFile()) {
            stack.push(new SingleFileState(Objects.requireNonNull(root)));
        } else {
            state = 2;
        }
    }

    @Override
    public final void computeNext() {
        File result;

        while (true) {
            DirectoryState topNode = (DirectoryState) stack.peek();
            if (topNode == null) {
                result = null;
                break;
            }

            result = topNode.nextFile();
            if (result == null) {
                stack.pop();
                continue;
            }

            // Reports the entry when it is the state's own directory or not a directory, or when
            // the stack is already maxDepth deep; e.g. with maxDepth 1 the root's subdirectories
            // are reported but never entered.
            if (result.equals(topNode.root) || !result.isDirectory() || stack.size() >= options.maxDepth) {
                break;
            }

            stack.push(createNode(result));
        }

        if (result != null) {
            nextValue = result;
            state = 1;
        } else {
            state = 2;
        }
    }

    public final FileTreeNode createNode(File path) {
        switch (options.direction.ordinal()) {
            case 0: return new TopDownDirectoryState(this, path);
            case 1: return new BottomUpDirectoryState(this, path);
            default: {
                DebugLog.assertFailure();
                return null;
            }
        }
    }
}
