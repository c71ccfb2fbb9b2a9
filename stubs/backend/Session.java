// Stand-in for the app's server (backend stand-in): one WebSocket connection and its frames (requests, responses,
// events and their acks, bulk frames, file requests with binary frames).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

final class Session extends WebSocketListener {
    /** Requests served before auth.login succeeds on the connection (the app's "forced" requests). */
    private static final Set<String> OPEN_ACTIONS = Set.of("user.create", "user.onboarding.sign_settings",
            "user.update_integrity", "analytics.event");

    private final Backend backend;
    final String udid;
    volatile WebSocket ws;
    volatile String userId;
    volatile String token;
    /** Work a method left for after its response has gone out. */
    final java.util.List<Runnable> after = new java.util.ArrayList<>();
    /** Events sent and not yet acknowledged, by request id. */
    final Map<String, JsonObject> unacked = new ConcurrentHashMap<>();

    private String fileRequestId;
    private JsonObject fileRequest;
    private long fileLength;
    private ByteArrayOutputStream fileBytes;

    Session(Backend backend, String udid) {
        this.backend = backend;
        this.udid = udid;
    }

    @Override public void onOpen(WebSocket webSocket, Response response) {
        ws = webSocket;
        backend.log("ws open udid=" + udid);
    }

    @Override public void onMessage(WebSocket webSocket, String text) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            backend.log("ws unreadable frame: " + text);
            return;
        }
        String type = Json.str(frame, "type", "");
        String id = Json.str(frame, "request_id");
        switch (type) {
            case "request":
                send(answer(id, Json.str(frame, "action"), frame.get("content"), null));
                runAfter();
                break;
            case "file_request":
                startFile(id, frame);
                break;
            case "response":
                unacked.remove(id);
                break;
            case "bulk_response":
                for (JsonElement ack : Json.list(frame, "bulk")) unacked.remove(Json.str(ack.getAsJsonObject(), "request_id"));
                break;
            default:
                backend.log("ws frame of unknown type: " + text);
        }
    }

    @Override public void onMessage(WebSocket webSocket, ByteString bytes) {
        ByteArrayOutputStream out = fileBytes;
        if (out == null) return;
        out.write(bytes.toByteArray(), 0, bytes.size());
        if (out.size() >= fileLength) {
            JsonObject request = fileRequest;
            String id = fileRequestId;
            fileBytes = null;
            fileRequest = null;
            send(answer(id, Json.str(request, "action"), request.get("content"), out.toByteArray()));
        }
    }

    private void runAfter() {
        List<Runnable> work = new java.util.ArrayList<>(after);
        after.clear();
        for (Runnable r : work) {
            synchronized (backend.store) {
                r.run();
            }
        }
    }

    @Override public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override public void onClosed(WebSocket webSocket, int code, String reason) {
        backend.log("ws closed user=" + userId + " (" + code + " " + reason + ")");
        backend.store.disconnected(this);
    }

    @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        backend.log("ws failure user=" + userId + ": " + t);
        backend.store.disconnected(this);
    }

    /** The file request is answered ok at once; the client then streams content_length bytes as binary frames. */
    private void startFile(String id, JsonObject frame) {
        String action = Json.str(frame, "action");
        if (userId == null) {
            send(error(id, "auth_required", "Log in first"));
            return;
        }
        fileRequestId = id;
        fileRequest = frame;
        fileLength = frame.has("content_length") ? frame.get("content_length").getAsLong() : 0;
        fileBytes = new ByteArrayOutputStream();
        backend.log("file_request " + action + " " + fileLength + " bytes");
        send(Json.obj("type", "response", "request_id", id, "ok", true, "content", new JsonObject()));
        if (fileLength == 0) onMessage(ws, ByteString.EMPTY);
    }

    private JsonObject answer(String id, String action, JsonElement content, byte[] file) {
        if (action == null) return error(id, "invalid_params", "No action");
        boolean open = action.startsWith("auth.") || action.startsWith("confirm.") || OPEN_ACTIONS.contains(action);
        if (userId == null && !open) return error(id, "auth_required", "Log in first");
        Api.Method method = backend.api.get(action);
        if (method == null) return error(id, "unknown_method", "Not served: " + action);
        Api.Call call = new Api.Call(backend.store, this, action, content);
        call.file = file;
        try {
            Object result;
            synchronized (backend.store) {
                result = method.handle(call);
            }
            JsonElement body = result == Api.VOID ? JsonNull.INSTANCE : Json.el(result);
            return Json.obj("type", "response", "request_id", id, "ok", true, "content", body);
        } catch (Api.Failure f) {
            return error(id, f.code, f.getMessage());
        } catch (RuntimeException e) {
            backend.log("error in " + action + ": " + e);
            return error(id, "unknown", String.valueOf(e));
        }
    }

    private static JsonObject error(String id, String code, String message) {
        return Json.obj("type", "response", "request_id", id, "ok", false,
                "content", Json.obj("error", code, "message", message));
    }

    /** A server event: {"type":"request","request_id":..,"action":..,"content":..}; the client acks it. */
    void event(String action, Object content) {
        String id = action + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JsonObject frame = Json.obj("type", "request", "request_id", id, "action", action, "content", content);
        unacked.put(id, frame);
        send(frame);
    }

    /** Several events in one bulk_request frame. */
    void bulk(List<JsonObject> events) {
        String id = "bulk_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        for (JsonObject e : events) {
            if (!e.has("request_id")) e.addProperty("request_id", Json.str(e, "action") + "_" + UUID.randomUUID().toString().substring(0, 12));
            e.addProperty("type", "request");
            unacked.put(Json.str(e, "request_id"), e);
        }
        send(Json.obj("type", "bulk_request", "request_id", id, "bulk", events));
    }

    void send(JsonObject frame) {
        WebSocket socket = ws;
        if (socket != null) socket.send(frame.toString());
    }

    void close(int code, String reason) {
        WebSocket socket = ws;
        if (socket != null) socket.close(code, reason);
    }
}
