package com.dalnoria;

import java.util.Map;

/**
 * Receives the phone engine's call events; PhoneAPI calls it outside its call-map lock.
 */
public interface PhoneAPICallback {
	void onCallRinging(Call call);

	void onCallConnected(Call call);

	void onCallDisconnected(Call call);

	void onCallFailed(Call call, int statusCode, String statusMessage);

	void onCallStartAudio(Call call);

	void onMessageReceived(Call call, String text, Map<String, String> headers);

	void onSIPInfoReceived(Call call, String contentType, String body, String method, Map<String, String> headers);
}
