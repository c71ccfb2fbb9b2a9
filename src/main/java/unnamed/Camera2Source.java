/*
 * Camera source backed by the Android camera2 API. The constructor fetches the system
 * CameraManager, and createSession passes it, with the callback, events handler, camera id, size
 * and frame rate, to a new livekit.org.webrtc.f object.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class Camera2Source extends CameraSourceBase
{
	public final CameraManager cameraManager;

	public Camera2Source( Context context, String cameraId, ListenerSet listeners )
	{
		super( cameraId, listeners, new CameraListProvider( context ) );
		// The "camera" service name returns a CameraManager, which the cast relies on.
		cameraManager = ( CameraManager ) context.getSystemService( "camera" );
	}

	@Override
	public void createSession( TaggedDelegate callback, MultiDelegate eventsHandler, Context applicationContext, livekit.org.webrtc.m surfaceTextureHelper, String cameraId, int width, int height, int framerate )
	{
		// The created object is not kept in a field.
		new livekit.org.webrtc.f( callback, eventsHandler, applicationContext, cameraManager, surfaceTextureHelper, cameraId, width, height, framerate );
	}
}
