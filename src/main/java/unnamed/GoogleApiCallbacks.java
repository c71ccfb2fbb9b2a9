/*
 * Routes connection callbacks for a remote client. Restoring saved state starts the client, and
 * connection failures are posted to a Handler as a DispatchRunnable. Results go to the
 * ConnectionResultHandler, and error codes suspend or fail the matching ClientEntry. The
 * constructor leaves client and resultHandler unset, so both must be assigned before restoreState,
 * onResult or onErrorCode runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.Set;

public final class GoogleApiCallbacks extends BinderStub
		implements SaveStateListener, OnConnectionFailedListener
{
	public static final ApiScope SCOPE = ApiScopes.DEFAULT;

	public final Context context;
	public final Handler handler;
	public final ApiSettings config;
	public final Set keys;
	public final ApiScope scope;

	public RemoteClient client;
	public ConnectionResultHandler resultHandler;

	public GoogleApiCallbacks( Context context, BitmapRequestHandler executorProvider, ApiSettings apiConfig )
	{
		super( 1 );
		this.context = context;
		// The provider is kept as the Handler that connection failures are posted to.
		this.handler = executorProvider;
		config = apiConfig;
		this.keys = ( Set ) apiConfig.keys;
		this.scope = SCOPE;
	}

	@Override
	public void restoreState( Bundle savedState )
	{
		client.start( this );
	}

	@Override
	public void onConnectionFailed( RemoteResponse error )
	{
		// Posting moves the failure handling onto the handler's thread instead of running it
		// inside this callback.
		handler.post( new DispatchRunnable( this, error, 11, false ) );
	}

	@Override
	public void onResult( LoadState2 state )
	{
		resultHandler.handleResult( state );
	}

	@Override
	public void onErrorCode( int errorCode )
	{
		ConnectionResultHandler current = resultHandler;
		// Looks up the entry for the handler's key in the manager's map. When no entry exists, the
		// error code is ignored.
		ClientEntry page = ( ClientEntry ) current.manager.clientsByKey.get( current.key );

		if ( page != null )
		{
			// Entries flagged failOnSuspend are failed with a LoadState2 carrying code 17 instead
			// of being suspended.
			if ( page.failOnSuspend )
			{
				page.fail( new LoadState2( 17, null, null ) );
				return;
			}

			page.onSuspended( errorCode );
		}
	}
}
