package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Logs in the way the app's AuthDataStore does (auth.token.udid, then auth.login with TakeoffParams) over
 * wss://wizdom.chatapp.test, resolved through build/hosts and trusted through the truststore the run writes.
 */
public class BackendLoginTest {
    private Backend backend;
    private WebSocket ws;
    private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

    @Before public void start() throws Exception {
        backend = Backend.start(Backend.TEST_DOMAIN, 0, new File("target/backend-test"));
        backend.onLog(line -> { });
        Request request = new Request.Builder().url(backend.wsUrl()).header("X-UDID", "device-1").build();
        ws = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override public void onMessage(WebSocket webSocket, String text) {
                frames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
    }

    @After public void stop() throws Exception {
        ws.close(1000, "Closed by client!");
        backend.close();
    }

    private JsonObject call(String action, String content) throws InterruptedException {
        String id = action + "_abcdefghijkl";
        ws.send("{\"type\":\"request\",\"request_id\":\"" + id + "\",\"action\":\"" + action + "\",\"content\":" + content + "}");
        JsonObject frame = frames.poll(10, TimeUnit.SECONDS);
        assertEquals(id, frame.get("request_id").getAsString());
        return frame;
    }

    @Test public void udidTokenThenTakeoffOpensTheOtherRequests() throws Exception {
        JsonObject token = call("auth.token.udid", "{\"device_meta\":{\"model\":\"Pixel\"}}");
        assertTrue(token.get("ok").getAsBoolean());
        String authToken = token.getAsJsonObject("content").get("auth_token").getAsString();
        assertTrue(token.getAsJsonObject("content").get("is_registered").getAsBoolean());

        JsonObject refused = call("chat.get_list", "{\"limit\":20,\"direction\":\"desc\"}");
        assertFalse(refused.get("ok").getAsBoolean());
        assertEquals("auth_required", refused.getAsJsonObject("content").get("error").getAsString());

        JsonObject takeoff = call("auth.login", "{\"auth_token\":\"" + authToken + "\",\"is_saved_token\":false,"
                + "\"is_return_profile\":true,\"is_return_paidfeatures\":true,\"is_invisible\":false,"
                + "\"device_meta\":{\"model\":\"Pixel\"},\"now\":\"2026-01-01T10:00:00\"}");
        JsonObject status = takeoff.getAsJsonObject("content");
        assertEquals(status.get("user_id"), status.getAsJsonObject("profile").get("id"));
        assertEquals("payment_required", status.getAsJsonObject("paidfeatures").getAsJsonObject("visitors").get("status").getAsString());

        assertTrue(call("chat.get_list", "{\"limit\":20,\"direction\":\"desc\"}").get("ok").getAsBoolean());
    }
}
