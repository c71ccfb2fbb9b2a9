/*
 * Base for a ConstraintLayout helper view that can push its own visibility and elevation onto the
 * views it references. Two flags, turned on in init from XML attributes, decide which properties
 * are pushed. onAttachedToWindow applies them once to each referenced child. setVisibility and
 * setElevation re-run applyLayoutFeatures whenever the helper changes while its parent is a
 * ConstraintLayout. Subclasses supply the measuring step through onMeasureLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperBase extends ConstraintHelperView {
    /**
     * Turned on in init when the matching attribute is present. When set, each referenced child
     * takes this helper's visibility on attach.
     */
    public boolean applyVisibility;
    /**
     * Turned on in init from the matching attribute. When set and the helper's elevation is
     * positive, that elevation is added to each child's translationZ on attach.
     */
    public boolean applyElevation;

    public ConstraintHelperBase(Context context) {
        super(context);
    }

    public ConstraintHelperBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintHelperBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        // Final, so subclasses cannot change it; it hands the container straight to
        // applyLayoutFeatures.
        this.applyLayoutFeatures(container);
    }

    public abstract void onMeasureLayout(VirtualLayoutWidget info, int size, int padding);

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unless at least one flag was set from attributes, the parent lookup and child walk are
        // skipped entirely.
        if (this.applyVisibility || this.applyElevation) {
            ConstraintLayout parent = null;
            ViewParent p = this.getParent();
            // Any parent other than a ConstraintLayout leaves the referenced children untouched.
            if (p instanceof ConstraintLayout) {
                parent = (ConstraintLayout) p;
            }
            if (parent != null) {
                int visibility = this.getVisibility();
                float elevation = this.getElevation();
                // Walks the first count entries of ids; an id with no matching child in the parent
                // is skipped.
                for (int i = 0; i < this.count; i = i + 1) {
                    View child = (View) parent.d.get(this.ids[i]);
                    if (child != null) {
                        if (this.applyVisibility) {
                            child.setVisibility(visibility);
                        }
                        // The elevation is added to the child's current translationZ rather than
                        // replacing it: a child at 2 with helper elevation 4 ends at 6. Zero or
                        // negative elevation leaves the child alone.
                        if (this.applyElevation && elevation > 0f) {
                            child.setTranslationZ(child.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if ((attrs != null)) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, ConstraintAttrs.CONSTRAINT_SET);
            int n = a.getIndexCount();
            for (int i = 0; i < n; i = i + 1) {
                int attr = a.getIndex(i);
                // Only these two attribute indexes are acted on and any other index is ignored. A
                // flag is only ever turned on here, never off.
                if (attr == 6) {
                    this.applyVisibility = true;
                } else if (attr == 22) {
                    this.applyElevation = true;
                }
            }
            // The TypedArray must not be read after it is recycled.
            a.recycle();
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // The new elevation is stored before the parent check, so applyLayoutFeatures sees the
        // updated value.
        ViewParent p = this.getParent();
        if (p != null) {
            ConstraintLayout cl = null;
            if (p instanceof ConstraintLayout) {
                cl = (ConstraintLayout) p;
            }
            if (cl != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) p;
                this.applyLayoutFeatures(constraintLayout);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The new visibility is stored first, so applyLayoutFeatures runs against the updated
        // value; a parent that is not a ConstraintLayout gets no update.
        super.setVisibility(visibility);
        ViewParent p = this.getParent();
        if (p != null) {
            ConstraintLayout cl = null;
            if (p instanceof ConstraintLayout) {
                cl = (ConstraintLayout) p;
            }
            if (cl != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) p;
                this.applyLayoutFeatures(constraintLayout);
            }
        }

    }
}
