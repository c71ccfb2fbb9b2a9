/*
 * Sends lifecycle and message notifications to every element of a CopyOnWriteArraySet by calling
 * the same method on each element in turn. Each element is cast to ListenerSet, so every
 * registered listener must itself be a ListenerSet, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet
{
	/**
	 * The copy-on-write set iterates over a snapshot, so listeners added or removed during a
	 * notification do not change that pass. Adding the same listener twice keeps only one copy.
	 */
	public final CopyOnWriteArraySet listeners;

	public ListenerSet()
	{
		listeners = new CopyOnWriteArraySet();
	}

	public final void notifyStart()
	{
		Iterator iterator = listeners.iterator();

		while ( iterator.hasNext() )
		{
			((ListenerSet)iterator.next()).notifyStart();
		}
	}

	public final void notifyStop()
	{
		Iterator iterator = listeners.iterator();

		while ( iterator.hasNext() )
		{
			((ListenerSet)iterator.next()).notifyStop();
		}
	}

	public final void notifyWarning(String message)
	{
		// Throws NullPointerException for a null message before any listener is called. notifyInfo
		// has no such check.
		message.getClass();
		Iterator iterator = listeners.iterator();

		while ( iterator.hasNext() )
		{
			((ListenerSet)iterator.next()).notifyWarning(message);
		}
	}

	public final void notifyInfo(String message)
	{
		Iterator iterator = listeners.iterator();

		while ( iterator.hasNext() )
		{
			((ListenerSet)iterator.next()).notifyInfo(message);
		}
	}

	public final void notifyError(String message)
	{
		// The same null check as in notifyWarning runs before any listener is called.
		message.getClass();
		Iterator iterator = listeners.iterator();

		while ( iterator.hasNext() )
		{
			((ListenerSet)iterator.next()).notifyError(message);
		}
	}

	public final void notifyFinish()
	{
		Iterator iterator = listeners.iterator();

		while ( iterator.hasNext() )
		{
			((ListenerSet)iterator.next()).notifyFinish();
		}
	}
}
