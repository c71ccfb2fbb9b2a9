/*
 * Holds the single HTTP client that all API commands share and posts requests through it.
 * getInstance builds the instance lazily. It injects the token provider and preferences, sets up a
 * thread-safe connection manager with plain and SSL schemes, and seeds the client's cookie store
 * from the auth token. executeJson sends a JSON body with standard headers and timeouts, and
 * uploadImage sends a multipart image. Both hand the reply to JSONHandler and copy the client's
 * cookies into a static map. The session methods clear those cookies and write the auth cookie's
 * value back to the token provider.
 */
package com.brirelor.android.legacy.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.auth.AuthTokenProvider;
import com.brirelor.android.legacy.exception.NetworkException;
import com.brirelor.android.legacy.util.LogUtils;
import com.brirelor.android.legacy.util.NetworkUtils;
import com.brirelor.android.legacy.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class BrirelorAPI {

    @Inject
    AuthTokenProvider authTokenProvider;
    @Inject
    GlobalPreferences globalPrefs;

    private String baseUrl = "https://service.example";
    /**
     * Created once by getInstance and reused afterwards; the Context of the first call is the one
     * used for the SSL session cache.
     */
    private static BrirelorAPI instance;
    private DefaultHttpClient client;
    /**
     * Keyed by cookie name; created in addAuthCookie, which the constructor calls, so it is
     * non-null once an instance exists.
     */
    private static Map<String, Cookie> cookies = null;

    public String getBaseUrl() {
        return baseUrl;
    }

    private BrirelorAPI(Context context) {
        // Injection must come first: addAuthCookie below reads authTokenProvider, and
        // addDefaultHeaders later reads globalPrefs.
        BrirelorApp.getInstance().injectObject(this);

        HttpParams httpParams = new BasicHttpParams();

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // 120000 ms is the SSL handshake timeout handed to SslEnabledSocketFactory.
        schemeRegistry.register(new Scheme("https", SslEnabledSocketFactory.createSocketFactory(context,120000), 443));
        // A thread-safe connection manager lets the one shared client serve commands from several
        // threads.
        ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        client = new DefaultHttpClient(ccm, httpParams);
        // The store starts empty, then addAuthCookie fills it with the auth cookie and any cookies
        // already held in the static map.
        client.getCookieStore().clear();

        addAuthCookie();
    }

    public static BrirelorAPI getInstance(Context context) {
        if (instance == null) {
            instance = new BrirelorAPI(context);
        }
        return instance;
    }

    public JSONObject uploadImage(HttpPost httppost, JSONObject params, String version) {
        DefaultHttpClient client = getClient();
        JSONObject ret = null;
        try {
            // The image must be in params under bytes as a byte[]; a missing key or another type
            // throws and ends in the failure reply below.
            byte[] bytes = (byte[]) params.get("bytes");

            MultipartEntityBuilder mpEntity = MultipartEntityBuilder.create();

            // Sent as a single part named image with JPEG content type and file name image.jpg.
            mpEntity.addPart("image", new ByteArrayBody(bytes, "image/jpeg", "image.jpg"));
            httppost.setEntity(mpEntity.build());

            HttpParams httpParams = new BasicHttpParams();
            // 2 * 60 * 1000 = 120000 ms, used for both the connect and read timeouts, against 10 s
            // and 20 s in executeJson.
            final int timeout = 2 * 60 * 1000;

            HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);

            httppost.setParams(httpParams);
            // No default headers are added on this path; the request carries the multipart body
            // and the client's current cookies.
            ret = client.execute(httppost, new JSONHandler());
            saveCookies(client.getCookieStore().getCookies());

        } catch (Exception e) {
            LogUtils.error(BrirelorAPI.class.getName(), e);
        }
        try {
            // Any failure leaves ret null, and a fixed reply with success false and one error
            // coded unknown is returned instead, so APICommand.parseErrors yields one APIError
            // rather than the caller getting an exception.
            ret = ret == null ? new JSONObject("{ \"result\":{}, \"success\":false,\"errors\":[{\"error\":\"unknown\",\"alert\":\"Проблема c отправкой\"}]}") : ret;
        } catch (JSONException ignored) {}
        return ret;
    }

    /**
     * Unlike uploadImage, failures surface as NetworkException: an IOException is wrapped, and a
     * null reply from a body JSONHandler could not parse raises one with an empty message.
     */
    public JSONObject executeJson(HttpPost httppost, JSONObject params, String apiVersion) {
        DefaultHttpClient client = getClient();
        JSONObject ret;
        try {
            // Headers, timeouts and the refreshed auth cookie are applied before the body is
            // attached.
            addDefaultHeaders(httppost, apiVersion);
            if (params != null) {
                StringEntity se = new StringEntity(params.toString(), "UTF-8");
                se.setContentEncoding("UTF-8");
                se.setContentType("application/json");
                httppost.setEntity(se);
            }
            ret = client.execute(httppost, new JSONHandler());
            // After each call the static map is replaced by the client's whole cookie store, so
            // cookies set by the server are kept for later requests and for saveAuthToken.
            saveCookies(client.getCookieStore().getCookies());
        }
        catch(IOException e) {
            LogUtils.error(BrirelorAPI.class.getName(), e);
            throw new NetworkException(e, "Network error");
        }
        if (ret == null) {
            throw new NetworkException("");
        }
        return ret;
    }

    private void addDefaultHeaders(HttpPost httppost, String apiVersion) {
        addHeader(httppost, "Api-Version", apiVersion);
        addHeader(httppost, "Accept", "application/json");
        addHeader(httppost, "X-Requested-With", "XMLHttpRequest");
        addHeader(httppost, "X-Platform", "android");
        // The headers from here on depend on the package lookup and preferences; an exception
        // skips the rest of them but not the four above or the timeouts below.
        try {
            Context context = BrirelorApp.getInstance().getApplicationContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            addHeader(httppost, "X-UDID", globalPrefs.getDeviceId());
            addHeader(httppost, "X-Client-Version", version);
            addHeader(httppost, "X-Platform-Version", Build.VERSION.RELEASE);
            String connectionType = NetworkUtils.getNetworkType(context);
            if (StringUtils.isNotBlank(connectionType)) {
                addHeader(httppost, "X-Connection-Type", connectionType);
            }

        } catch (Exception e) {
            LogUtils.error(BrirelorAPI.class.getName(), e);
        }

        HttpParams httpParams = new BasicHttpParams();
        // Connect timeout 10000 ms, read timeout 20000 ms.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 20000);

        httppost.setParams(httpParams);
        // The auth cookie is rebuilt from the current token before every JSON request, so a token
        // changed in authTokenProvider takes effect on the next call.
        addAuthCookie();
    }

    private void addHeader(HttpPost request, String header, String value) {
        if (request != null) {
            // setHeader replaces any header of the same name; a null request is ignored.
            request.setHeader(header, value);
        }
    }

    private DefaultHttpClient getClient() {
        return client;
    }

    /**
     * Synchronized with addAuthCookie on the single instance, so the two never interleave their
     * changes to the static map.
     */
    private synchronized void saveCookies(List<Cookie> cookiesList) {
        cookies.clear();
        for (Cookie c : cookiesList) {
            cookies.put(c.getName(), c);
        }
    }

    public void setSessionActive(boolean isActive) {
        setSession(isActive, true);
    }

    /**
     * With isActive false every cookie is dropped before saving, so saveAuthToken finds no auth
     * cookie and passes null to the provider; e.g. setSession(false, true) stores null, while
     * setSession(true, false) does nothing.
     */
    public void setSession(boolean isActive, boolean isSavable) {
        if (!isActive) {
            clearCookies();
        }
        if (isSavable) {
            saveAuthToken();
        }
    }

    /**
     * Empties both the client's store and the static map; the auth cookie comes back on the next
     * addAuthCookie call.
     */
    public void clearCookies() {
        getClient().getCookieStore().clear();
        cookies.clear();
    }

    private synchronized void addAuthCookie() {
        if (cookies == null) {
            cookies = new ArrayMap<>();
        }
        // The value is the provider's current token; putting it under its fixed name overwrites
        // any earlier auth cookie in the map.
        BasicClientCookie codesCookie = new BasicClientCookie("b29234495667a3a48a2dc128c345d49e",
                authTokenProvider.getAuthToken());
        codesCookie.setDomain(".service.example");
        codesCookie.setPath("/");
        codesCookie.setAttribute("path", "/");
        cookies.put("b29234495667a3a48a2dc128c345d49e", codesCookie);
        // Every cookie in the map is copied into the client's store, where an equivalent cookie
        // with the same name, domain and path is replaced.
        Iterator<Cookie> iter = cookies.values().iterator();
        while (iter.hasNext()) {
            Cookie cookie = iter.next();
            client.getCookieStore().addCookie(cookie);
        }
    }

    private void saveAuthToken() {
        String authToken = null;

        // Looks up the auth cookie by its fixed name; if it is absent, authToken stays null and
        // null is saved.
        for (Map.Entry<String, Cookie> cookieEntry : cookies.entrySet()) {
            if ("b29234495667a3a48a2dc128c345d49e".equals(cookieEntry.getKey())) {
                authToken = cookieEntry.getValue().getValue();
            }
        }

        authTokenProvider.saveAuthToken(authToken);
    }
}
