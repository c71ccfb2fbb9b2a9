// Stand-in for androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout:percentlayout,
// not served here): a plain RelativeLayout, without percentage-based child sizes.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
