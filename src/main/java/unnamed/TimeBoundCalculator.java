/*
 * Recursive helpers that carry offsets through a graph of dependency nodes, where each node is
 * owned by a time span that has a start node and an end node. The two methods mirror each other.
 * Each one follows dependents owned by other spans, adding their margins, and also crosses from
 * one end of the current span to the other using the span's length. computeMinStart keeps the
 * smallest offset seen and computeMaxEnd keeps the largest. A node owned by a FixedTimeSpan ends
 * the walk.
 */
package unnamed;

import java.util.ArrayList;

public final class TimeBoundCalculator {
    public ArrayList children;
    public TimeSpan root;

    // Walks the dependents of a node and returns the smallest reachable offset.
    public static long computeMinStart(DependencyNode node, long marginToAdd) {
        TimeSpan timeSpan = node.owner;
        ArrayList<ChangeListener> children = node.dependents;
        // A fixed span stops the recursion and contributes only the incoming offset.
        if (timeSpan instanceof FixedTimeSpan) {
            return marginToAdd;
        }

        long minMargin = marginToAdd;
        for (int i = 0, size = children.size(); i < size; i++) {
            ChangeListener child = children.get(i);
            if (!(child instanceof DependencyNode)) {
                continue;
            }
            DependencyNode c = (DependencyNode) child;
            // Dependents in the same span are skipped here, because crossing within the span is
            // handled below using its length. A loop through other spans' nodes would make this
            // recursion unbounded.
            if (c.owner != timeSpan) {
                // Each hop adds the dependent's margin; for example, reaching a node with margin
                // 10 from offset 5 recurses with 15.
                long cMargin = computeMinStart(c, c.margin + marginToAdd);
                minMargin = Math.min(minMargin, cMargin);
            }
        }

        // From the end node, stepping back to the start costs the span's length. For example,
        // offset 100 with length 30 gives 70, which is tried both through the start node's
        // dependents and as 70 minus the start's own margin.
        if (node == timeSpan.end) {
            long width = timeSpan.getLength();
            long marginMax = marginToAdd - width;
            long startNode = computeMinStart(timeSpan.start, marginMax);
            minMargin = Math.min(minMargin, startNode);
            minMargin = Math.min(minMargin, marginMax - timeSpan.start.margin);
        }

        return minMargin;
    }

    // Walks the dependents of a node and returns the largest reachable offset.
    public static long computeMaxEnd(DependencyNode node, long marginToAdd) {
        TimeSpan timeSpan = node.owner;
        ArrayList<ChangeListener> c = node.dependents;
        if (timeSpan instanceof FixedTimeSpan) {
            return marginToAdd;
        }
        long maxMargin = marginToAdd;
        for (int i = 0, size = c.size(); i < size; i++) {
            ChangeListener child = c.get(i);
            if (!(child instanceof DependencyNode)) {
                continue;
            }
            DependencyNode cWidget = (DependencyNode) child;
            if (cWidget.owner != timeSpan) {
                long cMargin = computeMaxEnd(cWidget, cWidget.margin + marginToAdd);
                maxMargin = Math.max(maxMargin, cMargin);
            }
        }

        // This mirrors the end case. For example, offset 100 with length 30 gives 130 at the end
        // node, which is tried through that node's dependents and as 130 minus the end's margin.
        if (node == timeSpan.start) {
            long width = timeSpan.getLength();
            long marginMin = marginToAdd + width;
            long endNode = computeMaxEnd(timeSpan.end, marginMin);
            maxMargin = Math.max(maxMargin, endNode);
            maxMargin = Math.max(maxMargin, marginMin - timeSpan.end.margin);
        }

        return maxMargin;
    }
}
