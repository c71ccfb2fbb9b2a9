/*
 * Callable that sends one request to the client's bound remote service and returns the service's
 * Bundle. The request is built from the stored version, account name, scope and extras plus the
 * caller's package name. Failures are returned, not thrown, as result bundles: DISCONNECTED when
 * there is no service or the remote side died, and ERROR otherwise.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
	public final ServiceClient client;
	public final int version;
	public final String accountName;
	public final String scope;
	public final Bundle extras;

	public ServiceCallTask(ServiceClient client, final int version, final String accountName, final String scope, final ServiceCallback callback, final Bundle extras) {
		this.client = client;
		this.version = version;
		this.accountName = accountName;
		this.scope = scope;
		this.extras = extras;
	}

	@Override
	public final Object call() {
		final ServiceClient client = this.client;
		final int version = this.version;
		final String accountName = this.accountName;
		final String scope = this.scope;
		final Bundle extras = this.extras;
		try {
			RemoteService service;
			// The field is read under client.lock, but the remote request runs after the lock is
			// released, so the lock is never held across the call.
			synchronized (client.lock) {
				service = client.service;
			}
			if (service == null) {
				return ResultBundles.create(ServiceResults.DISCONNECTED, 119);
			}
			final String packageName = client.context.getPackageName();
			return ((RemoteServiceProxy) service).request(version, packageName, accountName, scope, extras);
		} catch (DeadObjectException deadObjectException) {
			final String details = ErrorDetails.describe(deadObjectException);
			final BaseBundle bundle = ResultBundles.create(ServiceResults.DISCONNECTED, 5);
			if (details != null) {
				bundle.putString("ADDITIONAL_LOG_DETAILS", details);
			}
			return bundle;
		} catch (Exception exception) {
			final String details = ErrorDetails.describe(exception);
			final BaseBundle bundle = ResultBundles.create(ServiceResults.ERROR, 5);
			if (details != null) {
				bundle.putString("ADDITIONAL_LOG_DETAILS", details);
			}
			return bundle;
		}
	}
}
