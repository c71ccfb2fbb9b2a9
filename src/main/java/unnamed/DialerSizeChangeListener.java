/*
 * Two-argument callback that unpacks a Size and a boolean and passes them, with its dialer view,
 * to a RegularDialerView static handler. Kind 0 goes to the outgoing-size handler and any other
 * kind to the incoming one.
 */
package unnamed;

import android.util.Size;

import com.brirelor.wakiex.presentation.ui.widget.dialer.RegularDialerView;

import kotlin.jvm.functions.Function2;

public final class DialerSizeChangeListener implements Function2 {
    public final int kind;
    public final RegularDialerView dialerView;

    public DialerSizeChangeListener(RegularDialerView dialerView, int kind) {
        this.kind = kind;
        this.dialerView = dialerView;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        Size size = (Size) v1;
        // The second argument must be a non-null Boolean; unboxing null throws
        // NullPointerException.
        boolean flag = (boolean) v2;
        switch(kind) {
            case 0:
                return RegularDialerView.onOutgoingSizeChanged(dialerView, size, flag);
            default:
                return RegularDialerView.onIncomingSizeChanged(dialerView, size, flag);
        }
    }
}
