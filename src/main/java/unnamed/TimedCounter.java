/*
 * Immutable pair of a count and a timestamp in milliseconds. The constructor takes the count
 * first.
 */
package unnamed;

public final class TimedCounter
{
	public final long timestampMillis;
	public final int count;

	public TimedCounter( int count, long timestampMillis )
	{
		this.timestampMillis = timestampMillis;
		this.count = count;
	}
}
