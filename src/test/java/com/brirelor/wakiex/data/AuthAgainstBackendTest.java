/*
 * Signs a fresh device in against a running backend and checks that chats are only answered after
 * takeoff. setUp starts the backend and stores its domain in the network preferences. It then
 * builds a WsConnection with its own worker thread and a main-looper Handler, wraps it in a
 * WsMessageHandler, and opens the socket. The test gets a token by device, confirms that a
 * chat-list call gets no answer yet, takes off, and then reads an empty chat list. Each wait goes
 * through await, which blocks under a timeout, and tearDown closes the client before the backend.
 */
package com.brirelor.wakiex.data;

import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brirelor.wakiex.data.datastore.AuthDataStore;
import com.brirelor.wakiex.data.datastore.ChatDataStore;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.model.AuthTokenResponse;
import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import okhttp3.OkHttpClient;
import rx.Observable;

/**
 * Signs in as a new device would, through the data layer's own WebSocket client and AuthDataStore, against
 * the backend stand-in. The app finds it through its domain setting (network_prefs/pref_domain), the hosts
 * file that the test JVM resolves names with (build/hosts) and the certificate the run makes and trusts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts are tried alone, without the app's start
public class AuthAgainstBackendTest {

    private Backend backend;
    private WsConnection connection;
    private WsMessageHandler handler;

    @Before
    public void setUp() throws Exception {
        // Data for this run is kept under target/backend-test, and port 443 is the port the
        // client's URLs use.
        backend = Backend.start(Backend.TEST_DOMAIN, 443, new File("target/backend-test"));
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the domain is stored before WsSettings and the
        // connection are built below.
        app.getSharedPreferences("network_prefs", Context.MODE_PRIVATE).edit()
                .putString("pref_domain", Backend.TEST_DOMAIN)
                .putLong("pref_last_save", System.currentTimeMillis()).commit();
        WsSettings wsSettings = new WsSettings(app, (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Unlike WsFramingTest, work runs on a real single worker thread, so the answers arrive
        // off the test thread and must be awaited.
        connection = new WsConnection(WsFramingTest.appGson(), new OkHttpClient(),
                Executors.newSingleThreadExecutor()::execute, wsSettings, new NetworkSettings(app, false),
                new Handler(Looper.getMainLooper()));
        handler = new WsMessageHandler(WsFramingTest.appGson(), connection);
        // Opens the socket now, so requests made in the test have a connection to go out on.
        connection.ensureConnectivity();
    }

    @After
    public void tearDown() throws Exception {
        connection.close();
        backend.close();
    }

    private static <T> T await(Observable<T> call) {
        return await(call, 15);
    }

    private static <T> T await(Observable<T> call, int seconds) {
        // A TimeoutException is checked, so toBlocking().first() rethrows it wrapped in a
        // RuntimeException; that is the type the test below catches.
        return call.timeout(seconds, TimeUnit.SECONDS).toBlocking().first();
    }

    @Test
    public void newDeviceGetsATokenTakesOffAndThenReachesItsChats() {
        AuthDataStore auth = new AuthDataStore(handler);
        DeviceMeta device = new DeviceMeta(RuntimeEnvironment.getApplication());
        AuthTokenResponse token = await(auth.getAuthTokenByUdid(device));
        assertNotNull(token.getAuthToken());

        try {
            // Only 2 s here, because the call is expected to time out and a 15 s wait would only
            // slow the test.
            await(new ChatDataStore(handler).getChatList(null, 20, Direction.DESC), 2);
            fail("no common request is answered before takeoff");
        } catch (RuntimeException expected) {
            // held back by the client until takeoff, so the wait times out
        }

        TakeoffStatus status = await(auth.takeoff(token.getAuthToken(), false, null, true, false, device, null));
        // The profile that takeoff returns belongs to the user it signed in.
        assertEquals(status.getUserId(), status.getProfile().getId());
        // Once takeoff has succeeded, the same kind of call is answered, and a new account has no
        // chats.
        assertTrue(await(new ChatDataStore(handler).getChatList(null, 20, Direction.DESC)).isEmpty());
    }
}
