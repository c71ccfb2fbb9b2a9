/*
 * Handles a Status for a BasePendingResult in one of two modes chosen by the constructor. In mode
 * 0, when status.i() is true, the pending result goes through state checks and the ResultCallback4
 * receives null. Otherwise the callback receives an ApiStatusException when status.i is non-null,
 * or a StatusException when it is null. In mode 1 the status is ignored and the pending result is
 * removed from the TopicMenuController's primary map.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ResultDispatcher
{
	public final int mode;
	public final BasePendingResult pendingResult;
	public final Object callbackTarget;

	public ResultDispatcher( BasePendingResult basePendingResult, ResultCallback4 result, EventHelper remoteRenderView )
	{
		mode = 0;
		pendingResult = basePendingResult;
		callbackTarget = (Object) result;
	}

	public ResultDispatcher( TopicMenuController topicMenuController, BasePendingResult basePendingResult )
	{
		mode = 1;
		pendingResult = basePendingResult;
		// requireNonNull makes a null controller fail at construction rather than later in
		// dispatch.
		callbackTarget = Objects.requireNonNull( topicMenuController );
	}

	public final void dispatch( Status status )
	{
		switch ( mode )
		{
			case 0:
			if ( status.i() )
			{
				BasePendingResult result = pendingResult;
				TimeUnit millis = TimeUnit.MILLISECONDS;
				// Throws with the message "Result has already been consumed." when result.j is
				// true, before any other step runs.
				Tasks.checkState( "Result has already been consumed.", !result.j );

				try
				{

					// The await uses a zero timeout, so it returns at once instead of blocking.
					// When it returns false, result.d is called with Status.t.
					if ( !result.d.await( 0L, millis ) ) result.d( Status.t );

				}
				catch ( InterruptedException interruptedException )
				{

					// An interrupted wait calls result.d with Status.r, then continues to the
					// ready check.
					result.d( Status.r );

				}

				// Throws "Result is not ready." unless result.e() is true. The callback is
				// completed only after this check and result.h().
				Tasks.checkState( "Result is not ready.", result.e() );
				result.h();
				(( ResultCallback4 ) callbackTarget).setResult( null );

			}
			else
			{

				(( ResultCallback4 )callbackTarget)
						.setException(
								( status.i != null )
									? new ApiStatusException( status )
									: new StatusException( status )
							);

			}

			break;
			// Mode 1 only removes the pending result from the map, whatever the status is.
			default:
			( ( Map )( ( TopicMenuController )callbackTarget ).primary ).remove( pendingResult );
		}
	}
}
