/*
 * Models a zero-thickness guideline widget tied to one anchor: the top edge for orientation 0, the
 * left edge for orientation 1. addToSolver turns the chosen placement into solver rows, checked in
 * this order: a final value set by setMargin, then leftMargin from the parent's start, then
 * rightMargin from its end, then biasPercent of the end. applyConstraints then copies the solved
 * anchor value into mX or mY and stretches the widget across the parent. The constructor and
 * setOrientation keep mAnchors and every mListAnchors slot pointing at the same single anchor.
 */
package unnamed;

// Guideline placed by a percent of the parent or by a margin from one of its edges
public final class GuidelineHelper extends ConstraintWidget {
    /**
     * -1 means unset; it is only used when both margins are -1.
     */
    public float biasPercent = -1.0F;
    public int orientation = 0; // 0 = horizontal guideline, 1 = vertical guideline
    /**
     * -1 means unset; when set it wins over rightMargin and biasPercent.
     */
    public int leftMargin = -1;
    public int rightMargin = -1;
    public ConstraintAnchor anchor = mTop; // default anchor: top edge
    /**
     * Set by setMargin and cleared only when addToSolver finds the anchor's final value, so
     * isResolved reports true until then.
     */
    public boolean needsUpdate;

    public GuidelineHelper() {
        super();
        // Replacing every slot with the one anchor means any side lookup through mListAnchors
        // reaches the guideline's anchor.
        mAnchors.clear();
        mAnchors.add(anchor);
        ConstraintAnchor[] ca = mListAnchors;
        for (int i = 0; i < ca.length; i++) {
            ca[i] = anchor;
        }
    }

    @Override
    public void applyConstraints(LinearSystem system, boolean z) {
        // Without a parent there is nothing to span, so position and size stay unchanged.
        if (mParent == null) return;
        ConstraintAnchor current = this.anchor;
        // Throws NullPointerException here if system is null.
        system.getClass();
        int code = LinearSystem.getObjectVariableValue(current);
        if (orientation == 1) {
            // Vertical guideline -> X axis
            mX = code;
            mY = 0;
            // A vertical guideline takes the parent's full height with zero width; the else branch
            // mirrors this for horizontal.
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            // Horizontal guideline -> Y axis
            mX = 0;
            mY = code;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    public void setMargin(int i) {
        anchor.setFinalValue(i);
        needsUpdate = true;
    }

    public void setOrientation(int i) {
        // Setting the same orientation returns early, so the anchor lists are not rebuilt.
        if (orientation == i) return;
        orientation = i;
        mAnchors.clear();
        if (orientation == 1) anchor = mLeft;
        else anchor = mTop;
        mAnchors.add(anchor);
        ConstraintAnchor[] ca = mListAnchors;
        for (int j = 0; j < ca.length; j++) {
            ca[j] = anchor;
        }
    }

    @Override
    public void addToSolver(LinearSystem system, boolean z) {
        ConstraintWidget parent = (ConstraintWidgetContainer) mParent;
        if (parent == null) return;
        // Orientation 1 bounds the guideline between parent anchors 2 and 4, orientation 0 between
        // 3 and 5. hasParent checks whether the parent's dimension behavior on that axis equals 2,
        // and only then are the extra bound rows added.
        ConstraintAnchor start = parent.getAnchor(2);
        ConstraintAnchor end = parent.getAnchor(4);
        boolean hasParent = mParent != null && mParent.mListDimensionBehaviors[0] == 2;
        if (orientation == 0) {
            start = parent.getAnchor(3);
            end = parent.getAnchor(5);
            hasParent = mParent != null && mParent.mListDimensionBehaviors[1] == 2;
        }
        // This path needs both needsUpdate and a final value on the anchor. Otherwise control
        // falls through to the margin rules with needsUpdate still true.
        if (needsUpdate) {
            ConstraintAnchor anc = this.anchor;
            if (anc.hasFinalValue) {
                SolverVariable handle = system.createObjectVariable(anc);
                system.addFixedValue(handle, this.anchor.getFinalValue());
                if (leftMargin != -1) {
                    if (hasParent) {
                        // Keeps the parent's end at or beyond the guideline.
                        system.addGreaterThan(system.createObjectVariable(end), handle, 0, 5);
                    }
                } else if (rightMargin != -1) {
                    if (hasParent) {
                        SolverVariable h_end = system.createObjectVariable(end);
                        system.addGreaterThan(handle, system.createObjectVariable(start), 0, 5);
                        system.addGreaterThan(h_end, handle, 0, 5);
                    }
                }
                needsUpdate = false;
                return;
            }
        }
        if (leftMargin != -1) {
            SolverVariable handle = system.createObjectVariable(this.anchor);
            // Pins the guideline to start plus leftMargin, with strength 8. For example, start 0
            // and leftMargin 16 place it at 16.
            system.addEquality(handle, system.createObjectVariable(start), leftMargin, 8);
            if (hasParent) {
                system.addGreaterThan(system.createObjectVariable(end), handle, 0, 5);
                return;
            }
        } else if (rightMargin != -1) {
            SolverVariable handle = system.createObjectVariable(this.anchor);
            SolverVariable h_end = system.createObjectVariable(end);
            // Pins the guideline to end minus rightMargin. For example, end 300 and rightMargin 20
            // place it at 280.
            system.addEquality(handle, h_end, -rightMargin, 8);
            if (hasParent) {
                system.addGreaterThan(handle, system.createObjectVariable(start), 0, 5);
                system.addGreaterThan(h_end, handle, 0, 5);
                return;
            }
        } else if (biasPercent != -1.0F) {
            SolverVariable handle = system.createObjectVariable(this.anchor);
            SolverVariable h_end = system.createObjectVariable(end);
            float pct = biasPercent;
            // The row's coefficients are -1 for the guideline and biasPercent for the end anchor.
            // Solved as zero, a biasPercent of 0.25 with end 400 puts the guideline at 100.
            ArrayRow row = system.createRow();
            row.variables.put(handle, -1.0F);
            row.variables.put(h_end, pct);
            system.addConstraint(row);
        }
    }

    @Override
    public boolean isResolved() {
        // Returns needsUpdate, so it is true only while a setMargin value is still pending.
        return needsUpdate;
    }

    @Override
    public boolean isResolvedOrWaiting() {
        return needsUpdate;
    }

    @Override
    public boolean isWidgetHorizontal() {
        // Always true, whatever the orientation.
        return true;
    }

    @Override
    public ConstraintAnchor getAnchor(int type) {
        // The type is mapped through StringUtils.ordinal first. Ids 2 and 4 return the anchor only
        // for orientation 0, ids 1 and 3 only for orientation 1, and anything else returns null.
        int id = StringUtils.ordinal(type);
        if (id == 4 || id == 2) {
            if (orientation == 0) return anchor;
            return null;
        }
        if (id == 1 || id == 3) {
            if (orientation == 1) return anchor;
            return null;
        }
        return null;
    }
}
