/*
 * A Drawable.ConstantState with two modes chosen by the constructor. Kind 0 forwards to a wrapped
 * ConstantState and wraps each new drawable in a fresh Conversion. Kind 1 hands back one fixed
 * StaticDrawable, and its resource-taking overloads fall back to the superclass, which routes to
 * newDrawable(). Kind 1 reports no changing configurations.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {

    public final Object delegate;

    public final int kind;

    public WrappedConstantState(Drawable.ConstantState constantState) {
        this.kind = 0;
        this.delegate = constantState;
    }

    public WrappedConstantState(StaticDrawable drawable) {
        this.kind = 1;
        this.delegate = drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState)this.delegate).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                Conversion wrapper = new Conversion(null);
                wrapper.drawable = ((Drawable.ConstantState) this.delegate).newDrawable();
                Drawable drawable = wrapper.drawable;
                // Invalidation requests from the inner drawable go to the wrapper's callback.
                drawable.setCallback(wrapper.callback);
                return (Drawable) wrapper;
            default:
                // No copy is made, so every caller shares this one drawable.
                return (StaticDrawable) delegate;
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                Conversion wrapper = new Conversion(null);
                wrapper.drawable = ((Drawable.ConstantState) this.delegate).newDrawable(resources, theme);
                Drawable drawable = wrapper.drawable;
                drawable.setCallback(wrapper.callback);
                return (Drawable) wrapper;
            default:
                return super.newDrawable(resources, theme);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                Conversion wrapper = new Conversion(null);
                wrapper.drawable = ((Drawable.ConstantState) this.delegate).newDrawable(resources);
                Drawable drawable = wrapper.drawable;
                drawable.setCallback(wrapper.callback);
                return (Drawable) wrapper;
            default:
                return super.newDrawable(resources);
        }
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState)this.delegate).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

}
