/*
 * Drives the data layer's WebSocket client against a socket held in memory. setUp subclasses
 * OkHttpClient so that newWebSocket returns a RecordingSocket and calls onOpen with a 101 upgrade
 * right away. It keeps the listener, so each test can play a server frame by calling
 * listener.onMessage. Every text frame the client sends is added to sent, and awaitFrame or
 * hasFrameWithAction reads it back. The tests match responses to requests by request_id, turn
 * error responses into exceptions, deliver and ack events, and hold common requests until takeoff.
 * Others check paging fields and how list items are read.
 */
package com.brirelor.wakiex.data;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brirelor.wakiex.data.datastore.ActivityDataStore;
import com.brirelor.wakiex.data.datastore.AuthDataStore;
import com.brirelor.wakiex.data.datastore.LikeDataStore;
import com.brirelor.wakiex.data.repository.ActivityRepository;
import com.brirelor.wakiex.data.repository.LikeRepository;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.model.ConfirmTokenResponse;
import com.brirelor.wakiex.data.model.gson.AnnotationExclusionStrategy;
import com.brirelor.wakiex.data.model.gson.EnumsTypeAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.TimeZoneTypeAdapter;
import com.brirelor.wakiex.data.model.gson.adapters.factories.ActivityItemAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.AttachmentAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.CardAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.DateTimeTypeAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.FileResponseAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.NotificationAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.RequestAdapterFactory;
import com.brirelor.wakiex.data.model.gson.adapters.factories.ResponseAdapterFactory;
import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUseCase;
import com.brirelor.wakiex.domain.model.activity.ActivityContent;
import com.brirelor.wakiex.domain.model.activity.ActivityContentType;
import com.brirelor.wakiex.domain.model.activity.ActivityItem;
import com.brirelor.wakiex.domain.model.activity.ActivityStatus;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.domain.model.EntityList;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.model.mark.MarkContentType;
import com.brirelor.wakiex.domain.model.users.User;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * WebSocket frames through the data layer: its Gson adapter factories, WsConnection and
 * WsMessageHandler, with a socket that records what is sent and hands back what the server says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts are tried alone, without the app's start
public class WsFramingTest {

    /**
     * A copy-on-write list, because frames are added from the sending thread while awaitFrame
     * iterates over them on the test thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Set inside newWebSocket during setUp; tests call its onMessage to act as the server.
     */
    private WebSocketListener listener;
    private WebSocket socket;
    private WsMessageHandler handler;

    /** The Gson setup the app builds in NetworkModule.provideGson. */
    static Gson appGson() {
        // The underscore policy maps a Java field such as requestId to request_id, which is why
        // every frame below uses snake_case keys. With complex map-key serialization, maps whose
        // keys are objects are written as arrays of key/value pairs rather than through toString.
        // AuthAgainstBackendTest reuses this same Gson.
        return new GsonBuilder()
                .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapterFactory(new EnumsTypeAdapterFactory())
                .registerTypeAdapterFactory(new DateTimeTypeAdapterFactory())
                .registerTypeAdapterFactory(new RequestAdapterFactory())
                .registerTypeAdapterFactory(new CardAdapterFactory())
                .registerTypeAdapterFactory(new NotificationAdapterFactory())
                .registerTypeAdapterFactory(new ActivityItemAdapterFactory())
                .registerTypeAdapterFactory(new AttachmentAdapterFactory())
                .registerTypeAdapterFactory(new ResponseAdapterFactory())
                .registerTypeAdapterFactory(new FileResponseAdapterFactory())
                .registerTypeAdapter(TimeZone.class, new TimeZoneTypeAdapter())
                .setExclusionStrategies(new AnnotationExclusionStrategy())
                .enableComplexMapKeySerialization()
                .create();
    }

    @Before
    public void setUp() {
        Gson gson = appGson();

        Application app = RuntimeEnvironment.getApplication();
        // Only newWebSocket is replaced, so no network is touched and the recording socket takes
        // the place of a real one.
        OkHttpClient client = new OkHttpClient() {
            @Override
            public WebSocket newWebSocket(Request request, WebSocketListener webSocketListener) {
                listener = webSocketListener;
                socket = new RecordingSocket(request);
                // 101 is the status of a completed WebSocket upgrade; only request, protocol, code
                // and message are required to build the Response.
                Response upgrade = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(101).message("Switching Protocols").build();
                // onOpen runs before newWebSocket returns, so the client sees an open socket at
                // once.
                webSocketListener.onOpen(socket, upgrade);
                return socket;
            }
        };
        // The direct executor runs every task on the calling thread, which keeps the client's work
        // in step with the test.
        ThreadExecutor direct = Runnable::run;
        WsSettings wsSettings = new WsSettings(app, (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        WsConnection connection = new WsConnection(gson, client, direct, wsSettings,
                new NetworkSettings(app, false), new Handler(Looper.getMainLooper()));
        handler = new WsMessageHandler(gson, connection);
        // This is what calls newWebSocket, so listener and socket are only set once it has run.
        connection.ensureConnectivity();
    }

    @Test
    public void requestFrameGoesOutAndResponseIsReadByItsRequestId() {
        Observable<ConfirmTokenResponse> call = new AuthDataStore(handler).requestCallByPhone("+441234");
        AtomicReference<ConfirmTokenResponse> result = new AtomicReference<>();
        // The result only arrives when the matching response is played below. An error fails the
        // test at once.
        call.subscribe(result::set, e -> fail(e.toString()));

        JsonObject frame = awaitFrame("request");
        assertEquals("confirm.phone.call", frame.get("action").getAsString());
        String requestId = frame.get("request_id").getAsString();
        // The id is the action, an underscore and 12 more characters: "confirm.phone.call_" is 19
        // long, so the whole id is 31.
        assertTrue(requestId.startsWith("confirm.phone.call_"));
        assertEquals("confirm.phone.call_".length() + 12, requestId.length());
        // The leading plus of "+441234" is not sent; only the digits go out.
        assertEquals("441234", frame.getAsJsonObject("content").get("phone").getAsString());

        // The response carries the same request_id, which is how the handler routes it to this
        // call.
        listener.onMessage(socket, "{\"type\":\"response\",\"request_id\":\"" + requestId
                + "\",\"ok\":true,\"content\":{\"confirm_token\":\"tok-1\"}}");
        assertEquals("tok-1", result.get().getConfirmToken());
    }

    @Test
    public void errorFrameFailsTheRequestWithTheServerCode() {
        AtomicReference<Throwable> error = new AtomicReference<>();
        new AuthDataStore(handler).requestCallByPhone("441234").subscribe(r -> fail("no result expected"), error::set);

        String requestId = awaitFrame("request").get("request_id").getAsString();
        // ok:false with an error code in content is what fails the call rather than completing it.
        listener.onMessage(socket, "{\"type\":\"response\",\"request_id\":\"" + requestId
                + "\",\"ok\":false,\"content\":{\"error\":\"auth_invalid\",\"message\":\"Bad token\"}}");

        assertTrue(error.get() instanceof ApiErrorException);
        ApiErrorException apiError = (ApiErrorException) error.get();
        assertEquals("auth_invalid", apiError.getApiError().getError());
        // The code "auth_invalid" is what makes isAuthInvalid true.
        assertTrue(apiError.getApiError().isAuthInvalid());
    }

    @Test
    public void anEmptyResponseThatCameBeforeTheSubscriberStillReachesIt() {
        // Opens the takeoff gate directly; without it markAsRead would be held, as
        // commonRequestsWaitUntilTakeoffSucceeds shows.
        handler.setCanExecuteCommonRequests(true);
        Observable<Void> call = new ActivityDataStore(handler).markAsRead("a1");
        // The request frame is found before anything subscribes, so creating the call is enough to
        // send it.
        String requestId = awaitFrame("request").get("request_id").getAsString();
        // This response has no content, as a Void call gets.
        listener.onMessage(socket, "{\"type\":\"response\",\"request_id\":\"" + requestId + "\",\"ok\":true}");

        AtomicReference<String> got = new AtomicReference<>("nothing");
        // Trace: got starts as "nothing", onNext sets "result", and onCompleted appends ",
        // completed". An early response that was lost would leave "nothing" or an error text
        // instead.
        call.subscribe(v -> got.set("result"), e -> got.set(e.toString()), () -> got.set(got.get() + ", completed"));
        assertEquals("result, completed", got.get());
    }

    @Test
    public void eventFrameReachesItsStreamAndIsAcked() {
        AtomicReference<String> removedId = new AtomicReference<>();
        new ActivityDataStore(handler).getActivityRemovedEvents().subscribe(removedId::set);

        String eventId = "activity.item.removed_abcdefabcdef";
        // A server frame of type "request" is an event. Its action picks the stream, and
        // content.id becomes the emitted value.
        listener.onMessage(socket, "{\"type\":\"request\",\"request_id\":\"" + eventId
                + "\",\"action\":\"activity.item.removed\",\"content\":{\"id\":\"a1\"}}");

        assertEquals("a1", removedId.get());
        // The ack is the only "response" frame the client sends here. It echoes the event's
        // request_id with ok true.
        JsonObject ack = awaitFrame("response");
        assertEquals(eventId, ack.get("request_id").getAsString());
        assertTrue(ack.get("ok").getAsBoolean());
    }

    @Test
    public void anEventResentAfterTheDropTimeIsDeliveredAgain() {
        List<String> removedIds = new CopyOnWriteArrayList<>();
        new ActivityDataStore(handler).getActivityRemovedEvents().subscribe(removedIds::add);
        String event = "{\"type\":\"request\",\"request_id\":\"activity.item.removed_abcdefabcdef\""
                + ",\"action\":\"activity.item.removed\",\"content\":{\"id\":\"a1\"}}";

        listener.onMessage(socket, event);
        // The shadow clock moves 90001 ms between the two identical frames, so the repeat of the
        // same request_id counts as a new event and both are delivered.
        ShadowSystemClock.advanceBy(Duration.ofMillis(90001));
        listener.onMessage(socket, event);

        assertEquals(2, removedIds.size());
    }

    @Test
    public void aFrameWithoutRequestIdDoesNotStopTheFramesAfterIt() {
        AtomicReference<String> removedId = new AtomicReference<>();
        new ActivityDataStore(handler).getActivityRemovedEvents().subscribe(removedId::set);

        // This frame has no request_id. The assertion only checks that the well-formed frame after
        // it still arrives; a0 would be overwritten by a1 either way.
        listener.onMessage(socket, "{\"type\":\"request\",\"action\":\"activity.item.removed\",\"content\":{\"id\":\"a0\"}}");
        listener.onMessage(socket, "{\"type\":\"request\",\"request_id\":\"activity.item.removed_abcdefabcdef\""
                + ",\"action\":\"activity.item.removed\",\"content\":{\"id\":\"a1\"}}");

        assertEquals("a1", removedId.get());
    }

    @Test
    public void commonRequestsWaitUntilTakeoffSucceeds() throws InterruptedException {
        // The gate is left closed here; the 300 ms sleep gives the sending thread time to send the
        // frame if it were not held.
        new ActivityDataStore(handler).markAsRead("a1").subscribe(v -> { }, e -> { });
        Thread.sleep(300);
        assertFalse("a common request must not go out before takeoff", hasFrameWithAction("activity.mark_read"));

        new AuthDataStore(handler).takeoff("token-1", false, null, true, false,
                new DeviceMeta(RuntimeEnvironment.getApplication()), null).subscribe(s -> { }, e -> fail(e.toString()));
        // With mark_read held, the login is the first request frame sent, which is the one
        // awaitFrame returns.
        JsonObject login = awaitFrame("request");
        assertEquals("auth.login", login.get("action").getAsString());
        assertEquals("token-1", login.getAsJsonObject("content").get("auth_token").getAsString());
        // A successful login response (ok:true with a user_id) is what opens the gate and releases
        // the held frame.
        listener.onMessage(socket, "{\"type\":\"response\",\"request_id\":\"" + login.get("request_id").getAsString()
                + "\",\"ok\":true,\"content\":{\"user_id\":\"u1\"}}");

        assertTrue("a successful takeoff sends the held request", hasFrameWithAction("activity.mark_read"));
    }

    @Test
    public void likersArePagedNewestFirstAndReadIntoAnEntityList() {
        handler.setCanExecuteCommonRequests(true);
        AtomicReference<EntityList<User>> page = new AtomicReference<>();
        // Arguments "u9" and 20 appear in the frame below as last_id and limit, with direction
        // fixed to desc.
        new LikeRepository(new LikeDataStore(handler))
                .getLikers("t1", MarkContentType.TOPIC, "u9", 20)
                .subscribe(page::set, e -> fail(e.toString()));

        JsonObject frame = awaitFrame("request");
        assertEquals("like.get_likers", frame.get("action").getAsString());
        JsonObject content = frame.getAsJsonObject("content");
        assertEquals("desc", content.get("direction").getAsString());
        assertEquals("u9", content.get("last_id").getAsString());
        assertEquals(20, content.get("limit").getAsInt());

        // A page response nests its rows under content.content next to a count; both end up in the
        // EntityList.
        listener.onMessage(socket, "{\"type\":\"response\",\"request_id\":\"" + frame.get("request_id").getAsString()
                + "\",\"ok\":true,\"content\":{\"count\":1,\"content\":[{\"id\":\"u1\",\"name\":\"Ann\"}]}}");
        assertEquals(1, page.get().getCount());
        assertEquals("Ann", page.get().getList().get(0).getName());
    }

    @Test
    public void activityPageExcludesModerationWhenAskedAndReadsItemsByContentType() {
        handler.setCanExecuteCommonRequests(true);
        // Immediate scheduling plus Runnable::run keeps the use case on the test thread, so items
        // is set as soon as the response is played.
        PostExecutionThread sameThread = Schedulers::immediate;
        GetActivityUseCase useCase = new GetActivityUseCase(Runnable::run, sameThread,
                new ActivityRepository(new ActivityDataStore(handler)));
        // The assertion below ties the true flag to an exclude list holding "moderation".
        useCase.init(null, 20, true);
        AtomicReference<List<ActivityItem<?>>> items = new AtomicReference<>();
        useCase.execute(items::set);

        JsonObject frame = awaitFrame("request");
        assertEquals("activity.get", frame.get("action").getAsString());
        JsonObject content = frame.getAsJsonObject("content");
        assertEquals("desc", content.get("direction").getAsString());
        assertEquals("moderation", content.getAsJsonArray("exclude").get(0).getAsString());

        // content_type "text" picks the item type, status "new" maps to ActivityStatus.NEW, and an
        // empty content object is read as ActivityContent.Empty.
        listener.onMessage(socket, "{\"type\":\"response\",\"request_id\":\"" + frame.get("request_id").getAsString()
                + "\",\"ok\":true,\"content\":[{\"id\":\"i1\",\"content_type\":\"text\",\"created\":\"2024-01-01T10:00:00Z\","
                + "\"updated\":\"2024-01-01T10:00:00Z\",\"text\":\"Hello\",\"status\":\"new\",\"content\":{}}]}");
        ActivityItem<?> item = items.get().get(0);
        assertEquals(ActivityContentType.TEXT, item.getContentType());
        assertEquals(ActivityStatus.NEW, item.getStatus());
        assertTrue(item.getContent() instanceof ActivityContent.Empty);
    }

    /**
     * Acks carry no action, so the has() check skips them instead of failing on a missing field.
     */
    private boolean hasFrameWithAction(String action) {
        for (String text : sent) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if (frame.has("action") && action.equals(frame.get("action").getAsString())) return true;
        }
        return false;
    }

    /** Frames go out from an Rx interval, so the first one of the given type is waited for. */
    private JsonObject awaitFrame(String type) {
        // Polls every 20 ms for up to 5 s. It returns the first frame of that type in send order,
        // so a test that expects a particular request relies on it being the first one sent.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (System.nanoTime() < deadline) {
            for (String text : sent) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                // Every frame is assumed to carry a type field; one without it would fail here
                // with a NullPointerException.
                if (type.equals(frame.get("type").getAsString())) return frame;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than a checked exception the
                // callers would have to declare.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + type + " frame sent; sent: " + sent);
    }

    /**
     * Only text frames are recorded. Binary sends, close and cancel are accepted and ignored, and
     * the queue always reports as empty.
     */
    private final class RecordingSocket implements WebSocket {
        private final Request request;

        RecordingSocket(Request request) {
            this.request = request;
        }

        @Override public Request request() { return request; }
        @Override public long queueSize() { return 0; }
        /**
         * Returning true tells the client the frame was accepted for sending.
         */
        @Override public boolean send(String text) { sent.add(text); return true; }
        @Override public boolean send(ByteString bytes) { return true; }
        @Override public boolean close(int code, String reason) { return true; }
        @Override public void cancel() { }
    }
}
