/*
 * Reads a named path description from JSON. It keeps the name, an optional value, a path type that
 * defaults to "absolute", and an ordered list of ViewPathSegment objects, one per entry of the
 * "path" array.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PathSpec {

    public final String name;
    public final String pathType;
    public final String value;
    public final ArrayList pathSegments;

    public PathSpec(JSONObject json) throws JSONException {
        json.getClass();
        // getString throws JSONException when "name" is missing, so a name is required.
        String nameString = json.getString("name");
        nameString.getClass();
        this.name = nameString;
        // optString gives an empty string when "value" is absent, so value is never null.
        String valueString = json.optString("value");
        valueString.getClass();
        this.value = valueString;
        String pathTypeString = json.optString("path_type", "absolute");
        pathTypeString.getClass();
        this.pathType = pathTypeString;
        ArrayList segments = new ArrayList();
        JSONArray pathArray = json.optJSONArray("path");
        // A missing "path" array leaves an empty list. An element that is not an object makes
        // getJSONObject throw JSONException.
        if (pathArray != null) {
            int length = pathArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject segmentJson = pathArray.getJSONObject(i);
                segmentJson.getClass();
                segments.add(new ViewPathSegment(segmentJson));
            }
        }
        this.pathSegments = segments;
    }
}
