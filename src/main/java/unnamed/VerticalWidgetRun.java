/*
 * Resolves a widget's vertical layout in a dependency graph: startNode, endNode and baseline hold
 * positions, and runState holds the height. update wires these nodes to other runs' nodes
 * according to whether the widget is measured, its dimension behaviour and its top, bottom and
 * baseline anchors; runState is marked ready when it has no targets. apply turns inputs that have
 * become resolved into concrete values, deriving height from a ratio, a percent or the span
 * between targets, then placing start and end by bias. syncPosition copies the resolved top into
 * the widget, and reset or invalidate clear the nodes before another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalWidgetRun extends TimeSpan {
    /**
     * Baseline node, linked baselineDistance from startNode whenever the widget has a baseline.
     */
    public DependencyNode baseline;
    /**
     * Created in update only for widgets with a baseline, and passed to addConnection for the
     * baseline links.
     */
    public DependencyBuilder dependency;

    public VerticalWidgetRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * The source argument is ignored: each call re-reads the current node states. Outside the
     * centering stage, each block fills in only values that are still unresolved, so once start,
     * end and height are all resolved a call changes nothing.
     */
    @Override
    public final void apply(ChangeListener source) {
        if (StringUtils.ordinal(this.stage) != 3) {
            DimensionNode runState = this.runState;
            // Only a behaviour-3 height that is still open, with ready inputs, is derived here
            // from a ratio or a percent.
            if (runState.readyToSolve && !runState.resolved && dimensionBehaviour == 3) {
                ConstraintWidget widget = this.widget;
                int heightMode = widget.matchConstraintDefaultHeight;
                if (heightMode != 2) {
                    // Mode 3 derives height from the horizontal run's size and dimensionRatio;
                    // until that width resolves, the height stays open.
                    if (heightMode == 3) {
                        DependencyNode horizontalDimension = widget.horizontalRun.runState;
                        if (horizontalDimension.resolved) {
                            int ratioSide = widget.dimensionRatioSide;
                            int height;
                            float size;
                            float ratio;
                            float scaled;
                            // Side 0 multiplies by the ratio, sides -1 and 1 divide by it
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    // Width 200 with ratio 1.5 gives 300 + 0.5, cast to 300;
                                    // adding 0.5 before the int cast rounds positive values to the
                                    // nearest integer.
                                    scaled = horizontalDimension.value * widget.dimensionRatio;
                                    height = (int) (scaled + 0.5F);
                                } else if (ratioSide != 1) {
                                    // Any other side value resolves the height to 0.
                                    height = 0;
                                } else {
                                    size = horizontalDimension.value;
                                    ratio = widget.dimensionRatio;
                                    // Width 200 with ratio 1.5 gives 133.33 + 0.5, which becomes
                                    // 133. A ratio of 0 yields Infinity, which the int cast turns
                                    // into Integer.MAX_VALUE.
                                    scaled = size / ratio;
                                    height = (int) (scaled + 0.5F);
                                }
                            } else {
                                size = horizontalDimension.value;
                                ratio = widget.dimensionRatio;
                                scaled = size / ratio;
                                height = (int) (scaled + 0.5F);
                            }
                            runState.resolve(height);
                        }
                    }
                } else {
                    // Mode 2 needs a parent whose vertical size is already resolved; a widget
                    // without a parent stays open.
                    ConstraintWidget parent = widget.parent;
                    if (parent != null) {
                        DependencyNode parentDimension = parent.verticalRun.runState;
                        if (parentDimension.resolved) {
                            float percent = widget.matchConstraintPercentHeight;
                            // Parent height 800 with percent 0.25 gives (int)(200 + 0.5) = 200.
                            runState.resolve((int) (parentDimension.value * percent + 0.5F));
                        }
                    }
                }
            }
            // Positioning below needs both start and end ready to solve; get(0) assumes each
            // already has a target.
            DependencyNode startNode = this.startNode;
            boolean startReady = startNode.readyToSolve;
            ArrayList startTargets = startNode.targets;
            if (startReady) {
                DependencyNode endNode = this.endNode;
                boolean endReady = endNode.readyToSolve;
                ArrayList endTargets = endNode.targets;
                // Skipped when start, end and height are all resolved already.
                if (endReady && (!startNode.resolved || !endNode.resolved || !runState.resolved)) {
                    if (!runState.resolved && dimensionBehaviour == 3) {
                        ConstraintWidget widget = this.widget;
                        // With default width mode 0 outside a vertical chain, the widget spans
                        // exactly between its targets plus margins. For example, targets 100 and
                        // 500 with margins 10 and -20 give start 110, end 480 and height 370. This
                        // path returns early, so bias is never applied.
                        if (widget.matchConstraintDefaultWidth == 0 && !widget.isInVerticalChain()) {
                            DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                            DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                            int startPos = startTarget.value + startNode.margin;
                            int endPos = endTarget.value + endNode.margin;
                            startNode.resolve(startPos);
                            endNode.resolve(endPos);
                            runState.resolve(endPos - startPos);
                            return;
                        }
                    }
                    // With orientation 1, height becomes the smaller of the free span and
                    // wrapValue: a span of 300 with wrapValue 250 resolves to 250.
                    if (!runState.resolved && dimensionBehaviour == 3 && orientation == 1 && startTargets.size() > 0
                            && endTargets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startPos = startTarget.value + startNode.margin;
                        int availableSpan = endTarget.value + endNode.margin - startPos;
                        int maxSpan = runState.wrapValue;
                        if (availableSpan < maxSpan) {
                            runState.resolve(availableSpan);
                        } else {
                            runState.resolve(maxSpan);
                        }
                    }
                    // Once height is known, start is placed within the free space by
                    // verticalBiasPercent and end is start plus height.
                    if (runState.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startPos = startTarget.value;
                        int startWithMargin = startNode.margin + startPos;
                        int endPos = endTarget.value;
                        int endWithMargin = endNode.margin + endPos;
                        float bias = this.widget.verticalBiasPercent;
                        // Both sides on the same node: center without margins
                        if (startTarget == endTarget) {
                            bias = 0.5F;
                        } else {
                            startPos = startWithMargin;
                            endPos = endWithMargin;
                        }
                        // Start 0, end 500, height 100 and bias 0.3 give (500 - 0 - 100) * 0.3 +
                        // 0.5 = 120.5, so start is 120 and end is 220.
                        startNode.resolve((int) ((endPos - startPos - runState.value) * bias + (startPos + 0.5F)));
                        endNode.resolve(startNode.value + runState.value);
                    }
                }
            }
            return;
        }
        // Any other stage hands positioning to resolveCenter with the top and bottom anchors and
        // argument 1.
        ConstraintWidget widget = this.widget;
        resolveCenter(widget.topAnchor, widget.bottomAnchor, 1);
    }

    @Override
    public final void update() {
        DependencyNode baseline = this.baseline;
        ConstraintWidget widget = this.widget;
        boolean measured = widget.measured;
        DimensionNode runState = this.runState;
        if (measured) {
            // A measured widget fixes the height to its current height right away.
            runState.resolve(widget.getHeight());
        }
        boolean resolved = runState.resolved;
        ArrayList dependencies = runState.dependencies;
        ArrayList targets = runState.targets;
        DependencyNode endNode = this.endNode;
        DependencyNode startNode = this.startNode;
        if (!resolved) {
            ConstraintWidget current = this.widget;
            // Cached on the run, where apply and canResolve read it.
            this.dimensionBehaviour = current.dimensionBehaviours[1];
            if (current.hasBaseline) {
                this.dependency = new DependencyBuilder(this);
            }
            int behaviour = this.dimensionBehaviour;
            // Behaviour 4 under a parent with behaviour 1 fills the parent. Height is the parent's
            // height minus both margins, for example 600 - 16 - 24 = 560. Start and end link to
            // the parent's ends by those margins.
            if (behaviour != 3) {
                if (behaviour == 4) {
                    ConstraintWidget parent = this.widget.parent;
                    if (parent != null && parent.dimensionBehaviours[1] == 1) {
                        int height = parent.getHeight() - this.widget.topAnchor.getMargin()
                                - this.widget.bottomAnchor.getMargin();
                        TimeSpan.connect(startNode, parent.verticalRun.startNode, this.widget.topAnchor.getMargin());
                        TimeSpan.connect(endNode, parent.verticalRun.endNode, -this.widget.bottomAnchor.getMargin());
                        runState.resolve(height);
                        return;
                    }
                }
                if (behaviour == 1) {
                    // Behaviour 1 takes the widget's own height; other behaviours leave the height
                    // open here.
                    runState.resolve(this.widget.getHeight());
                }
            }
        } else if (this.dimensionBehaviour == 4) {
            // A height that is already resolved with behaviour 4 only needs its ends linked to the
            // parent, and nothing else is wired.
            ConstraintWidget current = this.widget;
            ConstraintWidget parent = current.parent;
            if (parent != null && parent.dimensionBehaviours[1] == 1) {
                TimeSpan.connect(startNode, parent.verticalRun.startNode, current.topAnchor.getMargin());
                TimeSpan.connect(endNode, parent.verticalRun.endNode, -this.widget.bottomAnchor.getMargin());
                return;
            }
        }
        // Re-read because the steps above may have just resolved the height.
        boolean resolvedNow = runState.resolved;
        if (resolvedNow) {
            ConstraintWidget current = this.widget;
            // Fixed-offset links only, ending in a return; a resolved height on an unmeasured
            // widget falls through to the dependency path instead.
            if (current.measured) {
                ConstraintAnchor[] anchors = current.anchors;
                ConstraintAnchor topAnchor = anchors[2];
                ConstraintAnchor topTarget = topAnchor.target;
                // With both anchors set, a chain member only stores margins on its nodes.
                // Otherwise each end links to its target by its margin, the bottom one negated,
                // and both nodes are flagged delegateToWidgetRun.
                if (topTarget != null && anchors[3].target != null) {
                    boolean inChain = current.isInVerticalChain();
                    ConstraintWidget chained = this.widget;
                    if (inChain) {
                        startNode.margin = chained.anchors[2].getMargin();
                        endNode.margin = -this.widget.anchors[3].getMargin();
                    } else {
                        DependencyNode topNode = TimeSpan.getTargetNode(chained.anchors[2]);
                        if (topNode != null) {
                            TimeSpan.connect(startNode, topNode, this.widget.anchors[2].getMargin());
                        }
                        DependencyNode bottomNode = TimeSpan.getTargetNode(this.widget.anchors[3]);
                        if (bottomNode != null) {
                            TimeSpan.connect(endNode, bottomNode, -this.widget.anchors[3].getMargin());
                        }
                        startNode.delegateToWidgetRun = true;
                        endNode.delegateToWidgetRun = true;
                    }
                    ConstraintWidget owner = this.widget;
                    if (owner.hasBaseline) {
                        TimeSpan.connect(baseline, startNode, owner.baselineDistance);
                        return;
                    }
                    return;
                }
                // Top only: start links to the top target by its margin, and end links to start by
                // the height.
                if (topTarget != null) {
                    DependencyNode topNode = TimeSpan.getTargetNode(topAnchor);
                    if (topNode != null) {
                        TimeSpan.connect(startNode, topNode, this.widget.anchors[2].getMargin());
                        TimeSpan.connect(endNode, startNode, runState.value);
                        ConstraintWidget owner = this.widget;
                        if (owner.hasBaseline) {
                            TimeSpan.connect(baseline, startNode, owner.baselineDistance);
                            return;
                        }
                    }
                    return;
                }
                ConstraintAnchor bottomAnchor = anchors[3];
                // Bottom only, the mirror case: end links to its target by the negated margin, and
                // start links to end by the negated height.
                if (bottomAnchor.target != null) {
                    DependencyNode bottomNode = TimeSpan.getTargetNode(bottomAnchor);
                    if (bottomNode != null) {
                        TimeSpan.connect(endNode, bottomNode, -this.widget.anchors[3].getMargin());
                        TimeSpan.connect(startNode, endNode, -runState.value);
                    }
                    ConstraintWidget owner = this.widget;
                    if (owner.hasBaseline) {
                        TimeSpan.connect(baseline, startNode, owner.baselineDistance);
                        return;
                    }
                    return;
                }
                ConstraintAnchor baselineAnchor = anchors[4];
                // Baseline only: the baseline aligns with its target, start sits baselineDistance
                // above it, and end sits the height below start.
                if (baselineAnchor.target != null) {
                    DependencyNode baselineNode = TimeSpan.getTargetNode(baselineAnchor);
                    if (baselineNode != null) {
                        TimeSpan.connect(baseline, baselineNode, 0);
                        TimeSpan.connect(startNode, baseline, -this.widget.baselineDistance);
                        TimeSpan.connect(endNode, startNode, runState.value);
                        return;
                    }
                    return;
                }
                // With no vertical anchors, a non-guideline child whose getAnchor(7) has no target
                // is placed at its Y offset from the parent's start.
                if (!(current instanceof GuidelineWidget) && current.parent != null && current.getAnchor(7).target == null) {
                    ConstraintWidget owner = this.widget;
                    TimeSpan.connect(startNode, owner.parent.verticalRun.startNode, owner.getY());
                    TimeSpan.connect(endNode, startNode, runState.value);
                    ConstraintWidget withBaseline = this.widget;
                    if (withBaseline.hasBaseline) {
                        TimeSpan.connect(baseline, startNode, withBaseline.baselineDistance);
                        return;
                    }
                }
                return;
            }
        }
        // Reached when the height is open, or resolved on an unmeasured widget; in that second
        // case this run is only registered on runState.
        if (!resolvedNow && this.dimensionBehaviour == 3) {
            ConstraintWidget current = this.widget;
            int heightMode = current.matchConstraintDefaultHeight;
            if (heightMode != 2) {
                // Ratio mode outside a vertical chain, when default width mode is not 3: runState
                // targets the horizontal size, which lists runState as a dependent, and start and
                // end become dependents of runState.
                if (heightMode == 3 && !current.isInVerticalChain()) {
                    ConstraintWidget owner = this.widget;
                    if (owner.matchConstraintDefaultWidth != 3) {
                        DependencyNode horizontalDimension = owner.horizontalRun.runState;
                        targets.add(horizontalDimension);
                        horizontalDimension.dependencies.add(runState);
                        runState.delegateToWidgetRun = true;
                        dependencies.add(startNode);
                        dependencies.add(endNode);
                    }
                }
            } else {
                // Percent mode: runState targets the parent's vertical size instead, with the same
                // wiring.
                ConstraintWidget parent = current.parent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.verticalRun.runState;
                    targets.add(parentDimension);
                    parentDimension.dependencies.add(runState);
                    runState.delegateToWidgetRun = true;
                    dependencies.add(startNode);
                    dependencies.add(endNode);
                }
            }
        } else {
            runState.addDependency(this);
        }
        ConstraintWidget current = this.widget;
        ConstraintAnchor[] anchors = current.anchors;
        ConstraintAnchor topAnchor = anchors[2];
        ConstraintAnchor topTarget = topAnchor.target;
        // Second wiring pass for the unmeasured or unresolved case, using dependencies where the
        // measured branch used fixed offsets.
        if (topTarget != null && anchors[3].target != null) {
            boolean inChain = current.isInVerticalChain();
            ConstraintWidget chained = this.widget;
            if (inChain) {
                startNode.margin = chained.anchors[2].getMargin();
                endNode.margin = -this.widget.anchors[3].getMargin();
            } else {
                DependencyNode topNode = TimeSpan.getTargetNode(chained.anchors[2]);
                DependencyNode bottomNode = TimeSpan.getTargetNode(this.widget.anchors[3]);
                if (topNode != null) {
                    // This run is registered on each target node that exists; a missing target is
                    // skipped.
                    topNode.addDependency(this);
                }
                if (bottomNode != null) {
                    bottomNode.addDependency(this);
                }
                // Sets the stage that apply checks before choosing its branch.
                this.stage = 4;
            }
            if (this.widget.hasBaseline) {
                addConnection(baseline, startNode, 1, this.dependency);
            }
        } else if (topTarget != null) {
            DependencyNode topNode = TimeSpan.getTargetNode(topAnchor);
            if (topNode != null) {
                TimeSpan.connect(startNode, topNode, this.widget.anchors[2].getMargin());
                // End is tied to start through runState rather than a fixed offset, because the
                // height may still be open.
                addConnection(endNode, startNode, 1, runState);
                if (this.widget.hasBaseline) {
                    addConnection(baseline, startNode, 1, this.dependency);
                }
                // For behaviour 3 with a positive ratio and a horizontal run also of behaviour 3,
                // runState waits on the width and names this run as its updateDelegate.
                if (this.dimensionBehaviour == 3) {
                    ConstraintWidget owner = this.widget;
                    if (owner.dimensionRatio > 0.0F) {
                        TimeSpan horizontalRun = owner.horizontalRun;
                        if (horizontalRun.dimensionBehaviour == 3) {
                            horizontalRun.runState.dependencies.add(runState);
                            targets.add(this.widget.horizontalRun.runState);
                            runState.updateDelegate = this;
                        }
                    }
                }
            }
        } else {
            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.target != null) {
                DependencyNode bottomNode = TimeSpan.getTargetNode(bottomAnchor);
                if (bottomNode != null) {
                    TimeSpan.connect(endNode, bottomNode, -this.widget.anchors[3].getMargin());
                    // Start hangs off end through runState with -1, the reverse of the top-only
                    // case.
                    addConnection(startNode, endNode, -1, runState);
                    if (this.widget.hasBaseline) {
                        addConnection(baseline, startNode, 1, this.dependency);
                    }
                }
            } else {
                ConstraintAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.target != null) {
                    DependencyNode baselineNode = TimeSpan.getTargetNode(baselineAnchor);
                    if (baselineNode != null) {
                        TimeSpan.connect(baseline, baselineNode, 0);
                        addConnection(startNode, baseline, -1, this.dependency);
                        addConnection(endNode, startNode, 1, runState);
                    }
                } else if (!(current instanceof GuidelineWidget)) {
                    // An unanchored non-guideline child starts at its Y offset from the parent's
                    // start and gets the same ratio wiring as the top-only case.
                    ConstraintWidget parent = current.parent;
                    if (parent != null) {
                        TimeSpan.connect(startNode, parent.verticalRun.startNode, current.getY());
                        addConnection(endNode, startNode, 1, runState);
                        if (this.widget.hasBaseline) {
                            addConnection(baseline, startNode, 1, this.dependency);
                        }
                        if (this.dimensionBehaviour == 3) {
                            ConstraintWidget owner = this.widget;
                            if (owner.dimensionRatio > 0.0F) {
                                TimeSpan horizontalRun = owner.horizontalRun;
                                if (horizontalRun.dimensionBehaviour == 3) {
                                    horizontalRun.runState.dependencies.add(runState);
                                    targets.add(this.widget.horizontalRun.runState);
                                    runState.updateDelegate = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no targets, the height waits on nothing and is marked ready to solve.
        if (targets.size() == 0) {
            runState.readyToSolve = true;
        }
    }

    @Override
    public final void syncPosition() {
        DependencyNode startNode = this.startNode;
        if (startNode.resolved) {
            this.widget.positionY = startNode.value;
        }
    }

    @Override
    public final void reset() {
        this.target = null;
        this.startNode.clear();
        this.endNode.clear();
        this.baseline.clear();
        this.runState.clear();
        this.dirty = false;
    }

    @Override
    public final boolean canResolve() {
        return this.dimensionBehaviour != 3 || this.widget.matchConstraintDefaultHeight == 0;
    }

    /**
     * Lighter than reset: it clears the three position nodes and marks them unresolved. runState
     * is only marked unresolved, without calling clear on it, and target is left as is.
     */
    public final void invalidate() {
        DependencyNode verticalDimension;
        this.dirty = false;
        verticalDimension = this.startNode;
        verticalDimension.clear();
        verticalDimension.resolved = false;
        verticalDimension = this.endNode;
        verticalDimension.clear();
        verticalDimension.resolved = false;
        verticalDimension = this.baseline;
        verticalDimension.clear();
        verticalDimension.resolved = false;
        verticalDimension = this.runState;
        verticalDimension.resolved = false;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("VerticalRun ");
        sb.append(this.widget.debugName);
        return sb.toString();
    }
}
