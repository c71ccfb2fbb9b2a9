/*
 * Abstract base with two construction modes. One takes a ViewCallbacks and pairs it with a
 * TextPaintHolder, with a starting at 0. The other takes a recyclerview e, pairs it with a Rect,
 * and starts a at Integer.MIN_VALUE. The static factory a builds an OrientationHelperImpl for
 * orientation 0 or 1, and m reports how far l() has moved from the saved a.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class ds1 {
    public int a;
    public final Object c;
    public final Object b;

    public ds1(ViewCallbacks b) {
        this.a = 0;
        this.c = new TextPaintHolder();
        this.b = b;
    }

    public ds1(androidx.recyclerview.widget.e b) {
        // Integer.MIN_VALUE marks a as not yet recorded; m returns 0 while it holds that value.
        this.a = Integer.MIN_VALUE;
        this.c = new Rect();
        this.b = b;
    }

    /**
     * Orientation 0 and 1 each produce an OrientationHelperImpl carrying that value, and any other
     * value goes to throwIllegalArgument with "invalid orientation".
     */
    public static ds1 a(androidx.recyclerview.widget.e source, int orientation) {
        if (orientation != 0) {
            if (orientation == 1) {
                return new OrientationHelperImpl(source, 1);
            } else {
                ErrorThrowingAdapter.throwIllegalArgument("invalid orientation");
                return null;
            }
        } else {
            return new OrientationHelperImpl(source, 0);
        }
    }

    public abstract int b(View view);

    public abstract int c(View view);

    public abstract int d(View view);

    public abstract int e(View view);

    public abstract int f();

    public abstract int g();

    public abstract int h();

    public abstract int i();

    public abstract int j();

    public abstract int k();

    public abstract int l();

    /**
     * Returns l() minus the saved a; for example, a = 500 and l() = 620 gives 120.
     */
    public int m() {
        int change = this.a;
        // 0x80000000 equals Integer.MIN_VALUE, the same unset marker that the second constructor
        // assigns.
        int unset = 0x80000000;
        if (unset == change) {
            change = 0;
        } else {
            change = this.l() - this.a;
        }

        return change;
    }

    public abstract int n(View view);

    public abstract int o(View view);

    public abstract void p(int offset);
}
