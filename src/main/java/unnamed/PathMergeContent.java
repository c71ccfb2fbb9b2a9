/*
 * Merges the paths of several shape contents into one Android Path according to
 * MergePathsSettings. absorbPrecedingContents takes over the path contents that come before this
 * one in a content list. getPath then rebuilds resultPath on each call, either by joining all
 * paths or by combining the first content against the rest with a Path.Op. A group contributes
 * each child path after applying the group's matrix. resultPath, firstPath and restPath are
 * reused, so each getPath call overwrites the Path returned by the previous one.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class PathMergeContent implements PathContent, Shape {
    public final Path firstPath = new Path();
    public final Path restPath = new Path();
    public final Path resultPath = new Path();
    public final ArrayList contents = new ArrayList<>();
    public final MergePathsSettings settings;

    public PathMergeContent(MergePathsSettings settings) {
        this.settings = settings;
    }

    /**
     * Builds restPath from entries 1..n-1 and firstPath from entry 0, then writes op(firstPath,
     * restPath) into resultPath; contents must not be empty, or get(0) throws.
     */
    public final void combinePaths(Path.Op op) {
        Path restPath = this.restPath;
        restPath.reset();
        Path firstPath = this.firstPath;
        firstPath.reset();
        ArrayList contents = this.contents;
        // Walks from the last entry down to index 1, adding each path into restPath.
        for (int i = contents.size() - 1; i >= 1; i--) {
            PathContent pathContent2 = (PathContent) contents.get(i);
            if (pathContent2 instanceof ContentGroup) {
                ContentGroup group2 = (ContentGroup) pathContent2;
                ArrayList pathContents2 = (ArrayList) group2.getPathContents();
                for (int i2 = pathContents2.size() - 1; i2 >= 0; i2--) {
                    Path path2 = ((PathContent) pathContents2.get(i2)).getPath();
                    // Uses the animated transform's matrix when one exists, or else resets the
                    // group's own matrix to identity; transform() changes the child's returned
                    // Path in place.
                    Matrix matrix2 = group2.transformMatrix;
                    AnimatableTransform animatableTransform2 = group2.transform;
                    if (animatableTransform2 != null) {
                        matrix2 = animatableTransform2.getMatrix();
                    } else {
                        matrix2.reset();
                    }
                    path2.transform(matrix2);
                    restPath.addPath(path2);
                }
            } else {
                restPath.addPath(pathContent2.getPath());
            }
        }
        int i3 = 0;
        // Entry 0 is handled on its own because it is the left operand of the op.
        PathContent pathContent3 = (PathContent) contents.get(0);
        if (pathContent3 instanceof ContentGroup) {
            ContentGroup group3 = (ContentGroup) pathContent3;
            List pathContents3 = group3.getPathContents();
            while (true) {
                ArrayList arrayList = (ArrayList) pathContents3;
                if (i3 >= arrayList.size()) {
                    break;
                }
                Path path3 = ((PathContent) arrayList.get(i3)).getPath();
                Matrix matrix3 = group3.transformMatrix;
                AnimatableTransform animatableTransform3 = group3.transform;
                if (animatableTransform3 != null) {
                    matrix3 = animatableTransform3.getMatrix();
                } else {
                    matrix3.reset();
                }
                path3.transform(matrix3);
                firstPath.addPath(path3);
                i3++;
            }
        } else {
            // A plain path is copied into firstPath with set(), replacing the cleared contents.
            firstPath.set(pathContent3.getPath());
        }
        // For example, with REVERSE_DIFFERENCE (mode 2) the result is restPath minus the area
        // covered by firstPath.
        this.resultPath.op(firstPath, restPath, op);
    }

    @Override
    public final void collectContents(List list, List list2) {
        // Forwards to each absorbed content in list order.
        for (int i = 0; i < this.contents.size(); i++) {
            ((PathContent) this.contents.get(i)).collectContents(list, list2);
        }
    }

    @Override
    public final void absorbPrecedingContents(ListIterator listIterator) {
        // Moves the iterator back to just before this object; if this object is not in the list,
        // the iterator ends at the start and nothing is absorbed.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Every earlier PathContent is moved from the list into contents, and other content types
        // stay; the closest entry is added first, so contents holds them in reverse list order.
        while (listIterator.hasPrevious()) {
            ShapeContent content = (ShapeContent) listIterator.previous();
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
                listIterator.remove();
            }
        }
    }

    @Override
    public final Path getPath() {
        Path path3 = this.resultPath;
        // The shared path is cleared first, so a bypassed merge returns an empty path.
        path3.reset();
        MergePathsSettings mergePathsSettings = this.settings;
        if (mergePathsSettings.bypass) {
            return path3;
        }
        // Mode 0 joins the paths without boolean ops, 1 to 4 map to union, reverse difference,
        // intersect and xor, and any other value leaves the path empty.
        int mergeMode = StringUtils.getMergeMode(mergePathsSettings.mode);
        if (mergeMode == 0) {
            int i3 = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i3 >= arrayList.size()) {
                    break;
                }
                // Each content's path is appended in the order of contents, with no op between
                // them.
                path3.addPath(((PathContent) arrayList.get(i3)).getPath());
                i3++;
            }
        } else if (mergeMode == 1) {
            combinePaths(Path.Op.UNION);
        } else if (mergeMode == 2) {
            combinePaths(Path.Op.REVERSE_DIFFERENCE);
        } else if (mergeMode == 3) {
            combinePaths(Path.Op.INTERSECT);
        } else if (mergeMode == 4) {
            combinePaths(Path.Op.XOR);
        }
        return path3;
    }
}
