package com.dalnoria;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java side of the native phone engine. Native code calls the package-private on* methods,
 * drawVideo and getBitmap. The call map is guarded by its own monitor, and the speakerphone fields
 * are guarded by this.
 */
public class PhoneAPI {
	
	/**
	 * SurfaceView to display video.
	 */
	private SurfaceView videoView = null;
	/**
	 * Bitmap holding the video frame to be drawn.
	 */
	private Bitmap videoBitmap = null;
	/**
	 * Id of PhoneAPI instance.
	 */
	private int apiPtr;
	/**
	 * Instance of PhoneAPICallback.
	 */
	PhoneAPICallback callback = null;
	/**
	 * Registered calls.
	 * Maps String(CallId) -> Call
	 */
	private HashMap< String, Call > calls = new HashMap<String,Call>();
	/**
	 * AudioManager used to check and set the speakerphone state
	 */
	private AudioManager audioManager = null;
	/**
	 * speakerphone state saved by saveSpeakerphoneState
	 */
	private boolean speakerphoneStateOnConnect = false;
	/**
	 * speakerphone state as we have set it on demand
	 */
	private boolean speakerphoneStateOnDemand = false;
	/**
	 * variable that indicates the speakerphone state can be set
	 */
	private boolean isSpeakerphoneStateEditable = false;
	
	/**
	 * Protected constructor.
	 * Creates the media engine and registers this object as the PhoneAPI instance.
	 */
	protected PhoneAPI() {
		// The media engine singleton is created before this object is published as phoneInst.
		AndroidMediaEngine.instance();
		phoneInst = this; 		
	}
	
	/**
	 * Instance of PhoneAPI.
	 */
	private static PhoneAPI phoneInst = null;
	/**
	 * Creates and returns an instance of PhoneAPI.
	 * @return
	 * 	Instance of PhoneAPI.
	 */
	public static PhoneAPI instance() {
		// The constructor stores itself in phoneInst, so the result of new is not kept here.
		if (phoneInst==null) {
			new PhoneAPI();
		}
		return phoneInst;
	}
	/**
	 * Sets the Android context and obtains the AudioManager from it.
	 * @param context Component context
	 * @throws MissingPermissionException Not all needed permissions are given
	 */
	public void setAndroidContext(Context context)
	throws MissingPermissionException {
		// All three permissions are checked before any field changes, so a missing permission
		// leaves the previous context and AudioManager in place. Only the first missing permission
		// is reported: RECORD_AUDIO, then MODIFY_AUDIO_SETTINGS, then INTERNET.
		synchronized(this) {
			/**
			 * RECORD_AUDIO permission is required to record
			 * microphone sound.
			 */
			if (context.getPackageManager()
				.checkPermission(Manifest.permission.RECORD_AUDIO,
				context.getPackageName())==-1) {
				throw(new MissingPermissionException(
						Manifest.permission.RECORD_AUDIO));
			}
			/**
			 * MODIFY_AUDIO_SETTINGS permission is required to
			 * use 'audioManager' field in this class.
			 * @see AudioManager
			 */
			if (context.getPackageManager()
				.checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS,
				context.getPackageName())==-1) {
				throw(new MissingPermissionException(
						Manifest.permission.MODIFY_AUDIO_SETTINGS));
			}
			/**
			 * INTERNET permission is required to work with network.
			 */
			if (context.getPackageManager()
				.checkPermission(Manifest.permission.INTERNET,
				context.getPackageName())==-1) {
				throw(new MissingPermissionException(
						Manifest.permission.INTERNET));
			}
			
			this.androidContext = context;
			if( this.androidContext != null ){
				try {
					// The same AudioManager is handed to the media engine. If this fails, the
					// field stays null and the volume and speakerphone methods fall back to their
					// logged defaults.
					audioManager = (AudioManager)this.androidContext.getSystemService(Context.AUDIO_SERVICE);
					AndroidMediaEngine.instance().setAudioManager(audioManager);
				} catch (Exception e) {
					audioManager = null;
					Log.e("Dalnoria", "setAndroidContext(): unable to get AudioManager, " + e.getMessage(), e );
				}
			} else {
				audioManager = null;
			}
		}
	}
	private Context androidContext;
	
	/**
	 * Connects to Balancer.
	 */
	protected void connectToBalancer(String server, int port) {		
		// The region flag is always true on this path.
		nativeConnectUsingBalancerWithRegion(server, port, true);
	}
	
	/**
	 * Connects using the Balancer.
	 */
	protected void connectUsingBalancer(String server)
	{
		nativeConnectUsingBalancer(server);
	}
	
	public void connect( String server, int port, Protocol protocol)
	{
		nativeConnect( server, port, protocol.getId() );
	}
	
	public void connect( String server, int port)
	{
		// The protocol is chosen by the native side.
		nativeConnectAutoProtocol( server, port );
	}
	
	/**
	 * Disconnects from AppServer or Balancer.
	 */
	public void disconnect()
	{		
		nativeDisconnect();
	}
	
	/**
	 * Sets the class that implements PhoneAPICallback interface.
	 * @param callback_ - instance of PhoneAPICallback implementation.
	 */
	protected void setCallback( PhoneAPICallback callback_ )
	{
		// The on* methods call this without a null check, so set it before connecting.
		this.callback = callback_;
	}
	
	/*
	 * Native callback calls
	 */
	
	void onCallRinging( String callId )
	{
		// The lookup holds the calls lock, but the callback runs outside it. A callback may
		// therefore register or look up calls without blocking on the map.
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
		}
		
		Log.i("Dalnoria", "Callback.onCallRinging(): begin invoking");
		// Events for unknown call ids are logged and dropped.
		if( call!=null )
			callback.onCallRinging(call);
		else
			Log.e("Dalnoria", "Callback.onCallRinging(): call object not found!");
		Log.i("Dalnoria", "Callback.onCallRinging(): end invoking");
	}
	
	void onCallConnected( String callId )
	{
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
		}
		
		Log.i("Dalnoria", "Callback.onCallConnected(): begin invoking");
		if( call!=null )
			callback.onCallConnected(call);
		else
			Log.e("Dalnoria", "Callback.onCallConnected(): call object not found!");
		Log.i("Dalnoria", "Callback.onCallConnected(): end invoking");
	}
	
	void onCallDisconnected( String callId )
	{
		// The call is removed before the callback runs, so getCall returns null inside
		// onCallDisconnected. Any later event for this id is logged as not found.
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
			if( call!=null )
				calls.remove(callId);
		}
			
		Log.i("Dalnoria", "Callback.onCallDisconnected(): begin invoking");	
		if (call!=null)
			callback.onCallDisconnected(call);
		else
			Log.e("Dalnoria", "Callback.onCallDisconnected(): call object not found!");
		Log.i("Dalnoria", "Callback.onCallDisconnected(): end invoking");
	}
	
	void onCallFailed( String callId, int statusCode, String statusMessage )
	{
		// Failure also ends the call and removes it from the map before the callback runs.
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
			if( call!=null )
				calls.remove(callId);
		}
				
		Log.i("Dalnoria", "Callback.onCallFailed(): begin invoking");		
		if( call!=null )
			callback.onCallFailed(call, statusCode, statusMessage);
		else
			Log.e("Dalnoria", "Callback.onCallFailed(): call object not found!");
		Log.i("Dalnoria", "Callback.onCallFailed(): end invoking");
	}
	
	void onCallStartAudio( String callId )
	{
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
		}		
		Log.i("Dalnoria", "Callback.onCallStartAudio(): begin invoking");
		if( call!=null )
			callback.onCallStartAudio( call );
		else
			Log.e("Dalnoria", "Callback.onCallStartAudio(): call object not found!");
		Log.i("Dalnoria", "Callback.onCallStartAudio(): end invoking");
	}
	
	/**
	 * Headers arrive as a serialized JSON object. If parsing fails, the stack trace is printed and
	 * the callback is skipped.
	 */
	void onMessageReceived( String callId, String text, String headers )
	{
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
		}
		Log.i("Dalnoria", "Callback.onMessageReceived(): begin invoking");
		if( call!=null )
			try {
				callback.onMessageReceived( call, text, parseHeaders(headers) );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		else
			Log.e("Dalnoria", "Callback.onMessageReceived(): call object not found!");
		Log.i("Dalnoria", "Callback.onMessageReceived(): end invoking");
	}
	
	void onSIPInfoReceived( String callId, String contentType, String body,
			String method, String headers )
	{
		Call call = null;
		synchronized (calls) {
			call = calls.get(callId);
		}
		Log.i("Dalnoria", "Callback.onSIPInfoReceived(): begin invoking");
		if( call!=null )
			try {
				callback.onSIPInfoReceived( call, contentType, body, method,
						parseHeaders(headers) );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		else
			Log.e("Dalnoria", "Callback.onSIPInfoReceived(): call object not found!");
		Log.i("Dalnoria", "Callback.onSIPInfoReceived(): end invoking");
	}
	
	public void setSendVideo( boolean send )
	{
	
	}
	
	public void mute()
	{
		AndroidMediaEngine.instance().mute();
	}
	
	public void unmute()
	{
		AndroidMediaEngine.instance().unmute();
	}
	
	public void setVideoDisplay( SurfaceView view )
	{
		videoView = view;
	}
	
	/**
	 * Called from native-level.
	 */
	void drawVideo() 
	{
		// Nothing is drawn until setVideoDisplay has given a view. The frame is stretched to the
		// full view size, ignoring aspect ratio.
		if (videoView!=null) {
			Canvas canvas = videoView.getHolder().lockCanvas();
			if (canvas == null)
				return;
			int height = videoView.getHeight();
			canvas.drawBitmap(videoBitmap, (android.graphics.Rect)null,
					(android.graphics.RectF)new RectF(0, 0, videoView.getWidth(), videoView.getHeight()),
					(android.graphics.Paint)null);
			videoView.getHolder().unlockCanvasAndPost(canvas);
		}
	}
	
	/**
	 * Called from native-level.
	 * Creates (or recreates if image size(width or height) is different) and returns a Bitmap object.
	 * @param w - new image width.
	 * @param h - new image height.
	 */
	Bitmap getBitmap(int w, int h) 
	{
		// The bitmap is reused while the size is unchanged, so native code keeps writing into the
		// same buffer. At ARGB_8888 (4 bytes per pixel), 640x480 takes 1,228,800 bytes.
		if (videoBitmap==null) {
			videoBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		} else if (videoBitmap.getWidth()!=w || videoBitmap.getHeight()!=h) {			
			videoBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);				
		}
		return videoBitmap;						
	}

	/**
	 * Native functions.
	 */
	native void nativeConnectUsingBalancerWithRegion( String server, int port, boolean region_param );
	native void nativeConnectUsingBalancer( String server );
	native void nativeConnect( String server, int port, int protocol );
	native void nativeConnectAutoProtocol( String server, int port );
	native void nativeDisconnect();
	native boolean startCall( String callId, String number );
	native boolean acceptCall( String callId, String sdpAnswer );
	native boolean rejectCall( String callId, String statusMessage );
	native boolean attachAudio( String callId );
	native boolean disconnectCall( String callId, String statusMessage );
	native void sendDTMF( String callId, int dtmf );
	native void sendMessage( String callId, String json, String body );
	native void sendInfo( String callId, String contentType, String body, String sdpAnswer, String headers );
	native void setOutgoingVideoRotation( int rotation );
	
	/**
	 * Converts Json serialized string to HashMap.
	 * @param json Json serialized string.
	 * @return HashMap<String, String>
	 * @throws JSONException Parsing error.
	 */
	protected static Map<String, String> parseHeaders(String json) throws JSONException
	{
		Map<String, String> map = new HashMap<String, String>();
		JSONObject jObject = new JSONObject(json);
		
		// An empty object "{}" yields an empty map.
		Iterator<?> it = jObject.keys();
		while( it.hasNext() )
		{
			String key = (String) it.next();
			map.put(key, jObject.getString(key));
		}
		
		return map;
	}

	/**
	 * Registers the new call.
	 * @param call Call instance to add.
	 */
	protected void registerCall( Call call )
	{
		synchronized (calls) {
			// Registering an id that is already present replaces the earlier Call.
			calls.put(call.getId(), call);
		}
	}
	
	/**
	 * Returns the Call object by its id.
	 * @param callId CallId as String.
	 * @return
	 * 	the registered call, or null if there is none.
	 */
	protected Call getCall( String callId )
	{
		synchronized (calls) {
			return calls.get(callId);
		}		
	}


	/**
	 * Returns the current playback volume level.
	 * @return
	 * 	playback volume level in percents.
	 */
	public int getPlaybackVolume()
	{
		int result = -1;
		
		if( audioManager==null )
		{
			Log.e("Dalnoria", "getPlaybackVolume(): AudioManager not created");
			// Full volume is reported when there is no AudioManager.
			result = 100;
		}
		else
		{
			// Integer division truncates. For example, volume 3 of a maximum of 7 gives 300 / 7 =
			// 42.
			result = (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 100) / audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		}
		
		return result;
	}

	/**
	 * Sets the level of playback.
	 * @param levelpercent
	 * 	playback level in percent
	 */
	public void setPlaybackVolume(int levelpercent)
	{
		if( audioManager==null )
		{
			Log.e("Dalnoria", "setPlaybackVolume(): AudioManager not created");
		}
		else
		{
			// Clamps the input to 0..100.
			if (levelpercent < 0)
				levelpercent = 0;
			if (levelpercent > 100)
				levelpercent = 100;
			// The percentage is scaled to stream steps and truncated, so it does not round-trip.
			// For example, 50% of 7 steps gives 350 / 100 = 3, which reads back as 42. Flags 0
			// shows no volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, (audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)*levelpercent) / 100 , 0);
		}
	}
	
	/**
	 * Saves the current speakerphone state, resets the on-demand state and
	 * allows changing the state with setSpeakerphoneState.
	 */
	public void saveSpeakerphoneState() {
		// All three flags are reset first. If the state cannot be read, turning the speakerphone
		// on stays forbidden and restore does nothing.
		synchronized (this) {
			isSpeakerphoneStateEditable = false;
			speakerphoneStateOnDemand = false;
			speakerphoneStateOnConnect = false;
			if( audioManager != null )
			{
				try {
					speakerphoneStateOnConnect = audioManager.isSpeakerphoneOn();
					isSpeakerphoneStateEditable = true;
				} catch (Exception e) {
					Log.e("Dalnoria", "saveSpeakerphoneState(): unable to get the current speakerphone state, " + e.getMessage(), e );
				}
			}
			else
			{
				Log.w("Dalnoria", "saveSpeakerphoneState(): audioManager is null");
			}
		}
	}
	
	/**
	 * Turns the speakerphone off if it was turned on on demand while it was off
	 * when the state was saved, then forbids further state changes.
	 */
	public void restoreSpeakerphoneState() {
		synchronized (this) {
			// The speakerphone is turned off only if it was off when saved and was then turned on
			// here. If it was already on when saved, it is left on.
			if (speakerphoneStateOnDemand && !speakerphoneStateOnConnect && null != audioManager) {
				try {
					audioManager.setSpeakerphoneOn( false );
				} catch (Exception e) {
					Log.e("Dalnoria", "restoreSpeakerphoneState(): unable to turn off the speakerphone, " + e.getMessage(), e );
				}
			}
			speakerphoneStateOnDemand = false;
			isSpeakerphoneStateEditable = false;
		}
	}
	
	/**
	 * @returns
	 *  Current speakerphone state
	 *  or
	 *  false in case it was not possible to get the speakerphone state
	 */
	public boolean getSpeakerphoneState() {
		// Returns false when there is no AudioManager or the read throws, which cannot be told
		// apart from "off".
		boolean result = false;
		synchronized (this) {
			if( audioManager != null )
			{
				try {
					result = audioManager.isSpeakerphoneOn();
					Log.d("Dalnoria", "current speakerphone state is: " + result);
				} catch (Exception e) {
					Log.e("Dalnoria", "getSpeakerphoneState(): unable to get the current speakerphone state, " + e.getMessage(), e );
				}
			}
			else
			{
				Log.w("Dalnoria", "getSpeakerphoneState(): audioManager is null");
			}
		}
		return result;
	}
	
	/**
	 * This function turns the speakerphone on or off to a specific newSpeakerphoneStateOn state.
	 *  Warning: the speakerphone can be turned on only after saveSpeakerphoneState has been called.
	 *  Warning: restoreSpeakerphoneState should be called when the call is over to
	 * restore the speakerphone state value.
	 * @param newSpeakerphoneStateOn
	 *  speakerphone is on == true
	 *  speakerphone is off == false
	 * @return true if the speakerphone state was changed successfully
	 */
	public boolean setSpeakerphoneState( boolean newSpeakerphoneStateOn ) {
		boolean result = false;
		synchronized (this) {
			if( audioManager == null )
			{
				Log.e("Dalnoria", "setSpeakerphoneState(): audioManager is null");
			}
			else if( newSpeakerphoneStateOn && !isSpeakerphoneStateEditable )
			{
				Log.w("Dalnoria", "setSpeakerphoneState(true): forbidden in the current moment - no active call.");
			}
			else
			{
				// The on-demand flag is recorded before the platform call, so restore acts on it
				// even if the change did not take effect.
				speakerphoneStateOnDemand = newSpeakerphoneStateOn;
				try {
					audioManager.setSpeakerphoneOn( newSpeakerphoneStateOn );
					// The state is read back because the platform may not apply the request. A
					// mismatch returns false.
					if( audioManager.isSpeakerphoneOn() != newSpeakerphoneStateOn )
					{
						Log.e("Dalnoria", "setSpeakerphoneState(): unable to change the speakerphone state to (" + newSpeakerphoneStateOn + ")" );
					}
					else
					{
						Log.d("Dalnoria", "speakerphone state was set to (" + newSpeakerphoneStateOn + ")" );
						result = true;
					}
				} catch (Exception e) {
					Log.e("Dalnoria", "setSpeakerphoneState(): unable to set the new speakerphone state (" + newSpeakerphoneStateOn + "), " + e.getMessage(), e );
				}
			}
		}
		return result;
	}
	
	public void startPlayingDigit( int digit )
	{
		AndroidMediaEngine.instance().startPlayDigit( digit );
	}
	
	public void stopPlayingDigit()
	{
		AndroidMediaEngine.instance().stopPlayDigit();
	}
	
	public void turnCameraOn()
	{
		CameraProcessor.instance().start();
	}
	
	public void turnCameraOff()
	{
		CameraProcessor.instance().stop();
	}
    
    /**
     * Sets the rotation applied to outgoing video images.
     * @param rotation
     */
	public void setOutgoingVideoRotation(ImageRotation rotation) {
		// The enum is passed to native code as its integer id.
		this.setOutgoingVideoRotation(rotation.getId());
	}

	/**
	 * Enum to determine angle to rotate outgoing images.
	 */
	public enum ImageRotation {
		/**
		 * Ids 0..3 count quarter turns and are sent to native code.
		 */
		ROTATE_0(0),
		ROTATE_90_CLOCKWISE(1),
		ROTATE_180(2),
		ROTATE_90_COUNTER_CLOCKWISE(3);
	
		private int id;
	
		ImageRotation(int id) {
			this.id = id;
		}
	
		int getId() {
			return id;
		}
	}

	/**
	 * Ids are not contiguous, so native code needs getId, not ordinal.
	 */
	public enum Protocol
	{
		RTMP( 1 ),
		RTMPE( 2 ),
		RTMFP( 5 );
	
		private int id;
	
		Protocol( int id )
		{
			this.id = id;
		}
	
		int getId()
		{
			return id;
		}
	}
}
