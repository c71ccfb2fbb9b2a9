/*
 * Holds the outcome of one API call: the HTTP connection it came from, the parsed JSON object and
 * any GraphError. Both shorter constructors delegate to the five-argument one, passing either an
 * object with no error or an error with no object. responseObject is always the same reference as
 * graphObject, and toString reports the connection's status code next to both values.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiResponse {
    public final GraphError error;
    public final HttpURLConnection connection;
    public final JSONObject graphObject;
    public final JSONObject responseObject;
    public static final int UNKNOWN_CODE = 0;

    public ApiResponse(ApiRequest request, HttpURLConnection connection, JSONObject graphObject, JSONArray graphObjectArray, GraphError error) {
        this.connection = connection;
        this.graphObject = graphObject;
        this.error = error;
        responseObject = graphObject;
    }

    public ApiResponse(ApiRequest request, HttpURLConnection connection, String rawResponse, JSONObject graphObject) {
        this(request, connection, graphObject, null, null);
    }

    public ApiResponse(ApiRequest request, HttpURLConnection connection, GraphError error) {
        this(request, connection, null, null, error);
    }

    @Override
    public final String toString() {
        // Stays "unknown" only when getResponseCode throws an IOException, which the empty catch
        // swallows.
        String string = "unknown";
        try {
            HttpURLConnection connection = this.connection;
            // Without a connection the response counts as successful
            string = String.format(Locale.US, "%d", Arrays.copyOf(new Object[]{connection != null ? connection.getResponseCode() : 200}, 1));
        }
        catch (IOException iOException) {
        }
        // Yields text such as "{Response:  responseCode: 404, graphObject: null, error: ...}",
        // with null fields printed as "null".
        return StringConcat.builderOf("{Response:  responseCode: ", string, ", graphObject: ").append(this.graphObject).append(", error: ").append(this.error).append("}").toString();
    }
}
