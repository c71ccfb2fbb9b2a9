/*
 * Turns an HTTP response into a JSONObject for the Apache client's execute call. Bodies of 200 and
 * 403 replies are read as UTF-8 text and parsed; other statuses give an empty object.
 */
package com.brirelor.android.legacy.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONHandler implements ResponseHandler<JSONObject> {

	public JSONObject handleResponse(HttpResponse response) throws IOException {
		return readJson(response);
	}

    public JSONObject readJson(HttpResponse response) throws IOException {
		JSONObject jsonReply = null;
		// A 403 body is parsed like a 200 one, so its error details reach APICommand.parseErrors.
		if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 403) {
			InputStream sourceStream = response.getEntity().getContent();
            Reader reader = new InputStreamReader(sourceStream, "UTF-8");
            char[] chaBuf = new char[100];
            int chaLen;
            StringBuilder readStringBuilder = new StringBuilder();
            // Reads up to 100 chars at a time until read returns -1.
            do {
                chaLen = reader.read(chaBuf, 0, chaBuf.length);
                if (chaLen > 0) {
                    readStringBuilder.append(chaBuf, 0, chaLen);
                }
            } while (chaLen >= 0);
            try {
                String readString = readStringBuilder.toString();
                // E.g. the body [1,2] becomes {"array":[1,2]}.
                if (readString.startsWith("[")) {
                    // a top-level array is wrapped under the "array" key
                    jsonReply = new JSONObject();
                    // If the array fails to parse, jsonReply is already an empty object and is
                    // returned as such.
                    JSONArray jsonArray = new JSONArray(readString);
                    jsonReply.put("array", jsonArray);
                } else {
                    // An invalid object body leaves jsonReply null, which executeJson turns into a
                    // NetworkException.
                    jsonReply = new JSONObject(readString);
                }
            } catch (JSONException ignored) {
            }
		} else {
			// Any other status yields {}, which parseErrors treats as having no errors.
			jsonReply = new JSONObject();
		}

		return jsonReply;
	}
}
