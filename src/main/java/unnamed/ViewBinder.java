/*
 * OrientationHelper subclass that adds only a shared ShareUtils constant built from 8.
 */
package unnamed;

public final class ViewBinder extends OrientationHelper
{
	public static final ShareUtils DEFAULT_INSET = new ShareUtils( 8 );

	public ViewBinder( ViewCallbacks binderState )
	{
		super( binderState );
	}
}
