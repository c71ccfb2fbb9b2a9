/*
 * A binder proxy typed as RemoteServiceInterface; the binder, descriptor and method id go to
 * BinderProxyBase unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase implements RemoteServiceInterface {
	public RemoteBinderProxy(IBinder binder, String desc, int methodId) {
		super(binder, desc, methodId);
	}
}
