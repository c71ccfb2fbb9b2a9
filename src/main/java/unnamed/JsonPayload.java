/*
 * A JSONObject subtype with no added fields or methods.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {}
