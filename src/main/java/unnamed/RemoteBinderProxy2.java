/*
 * BinderProxyBase also typed as a RemoteServiceInterface; the binder, string and int go straight
 * to the parent.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy2 extends BinderProxyBase implements RemoteServiceInterface {
    public RemoteBinderProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
