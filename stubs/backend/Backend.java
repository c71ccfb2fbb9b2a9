// Stand-in for the app's server (backend stand-in): a small working replacement for the WebSocket and REST
// backend the app talks to (wss://wizdom.<domain>/v2/, https://attachments-wizdom.<domain>, https://pusher.<domain>,
// https://status.<domain>), on this machine, over TLS with a certificate made by the run.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Start with {@link #start(String, int, File)} (tests) or {@link #main} (a person); stop with {@link #close()}.
 * Host names: wizdom, attachments-wizdom, pusher and status under the domain (NetworkSettings' labels).
 */
public final class Backend implements AutoCloseable {
    public static final String TEST_DOMAIN = "chatapp.test";
    public static final String[] LABELS = {"wizdom", "attachments-wizdom", "pusher", "status"};
    public static final String TRUSTSTORE_PASSWORD = "standin";

    final Store store = new Store(this);
    final Api api = Api.all();
    /** The methods of the actions failCalls makes fail. */
    private final java.util.Map<String, Api.Method> working = new java.util.HashMap<>();
    private final String domain;
    private final MockWebServer server = new MockWebServer();
    private final HeldCertificate authority;
    private Consumer<String> logSink = line -> System.out.println("[backend] " + line);

    private Backend(String domain) {
        this.domain = domain;
        authority = new HeldCertificate.Builder().certificateAuthority(0)
                .commonName("Backend stand-in CA").build();
    }

    /**
     * Starts the server on 127.0.0.1:port (443 for the app, whose URLs use default ports; 0 for any free port),
     * writes a truststore holding its CA into dir and makes this JVM trust it (javax.net.ssl.trustStore).
     */
    public static Backend start(String domain, int port, File dir) throws IOException {
        Backend backend = new Backend(domain);
        HeldCertificate.Builder leaf = new HeldCertificate.Builder().signedBy(backend.authority)
                .commonName("wizdom." + domain).addSubjectAlternativeName("*." + domain)
                .addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1");
        for (String label : LABELS) leaf.addSubjectAlternativeName(label + "." + domain);
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
                .heldCertificate(leaf.build(), backend.authority.certificate()).build();
        backend.server.useHttps(serverCerts.sslSocketFactory());
        // The JDK's TLS tables (named curves) are built on first use from the first security provider; a
        // Robolectric test puts Conscrypt first, which rejects the JDK's binary curves, so build them now.
        serverCerts.sslContext().createSSLEngine();
        backend.server.setProtocols(List.of(Protocol.HTTP_1_1));
        backend.server.setDispatcher(backend.new Routes());
        backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        // MockWebServer keeps every request it served (with its body) until taken: take them as they come
        Thread drain = new Thread(() -> {
            try {
                while (true) backend.server.takeRequest();
            } catch (InterruptedException | RuntimeException e) {
                // the server is closed
            }
        }, "backend-drain");
        drain.setDaemon(true);
        drain.start();
        backend.trustInThisJvm(new File(dir, "truststore.p12"));
        return backend;
    }

    /** The client side of the TLS set-up, for an OkHttp client that should trust only this server. */
    public HandshakeCertificates clientCertificates() {
        return new HandshakeCertificates.Builder().addTrustedCertificate(authority.certificate()).build();
    }

    private void trustInThisJvm(File truststore) throws IOException {
        try {
            truststore.getParentFile().mkdirs();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("backend-standin-ca", authority.certificate());
            try (OutputStream out = new FileOutputStream(truststore)) {
                ks.store(out, TRUSTSTORE_PASSWORD.toCharArray());
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", truststore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUSTSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        log("truststore " + truststore.getAbsolutePath() + " (password " + TRUSTSTORE_PASSWORD + ")");
    }

    /** A hosts file (for -Djdk.net.hosts.file) mapping the four host names under the domain to 127.0.0.1. */
    public static void writeHosts(String domain, File file) throws IOException {
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String label : LABELS) sb.append("127.0.0.1 ").append(label).append('.').append(domain).append('\n');
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    public int port() {
        return server.getPort();
    }

    public String domain() {
        return domain;
    }

    /** wss://wizdom.<domain>/v2/ (with the port when it is not 443). */
    public String wsUrl() {
        return "wss://" + host("wizdom") + "/v2/";
    }

    String host(String label) {
        return label + "." + domain + (port() == 443 ? "" : ":" + port());
    }

    String fileUrl(String id) {
        return "https://" + host("attachments-wizdom") + "/files/{size}/" + id;
    }

    /** Where the log goes (the codes that would go by SMS or e-mail are logged here). */
    public void onLog(Consumer<String> sink) {
        logSink = sink;
    }

    void log(String line) {
        logSink.accept(line);
    }

    /** The last confirm code made for a phone number or e-mail address, or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (store) {
            return store.lastCode(phoneOrEmail);
        }
    }

    /** Test hook: a signed-up person (name and gender given) whose account every new device gets; returns the user id. */
    public String giveNewDevicesTo(String name, String gender) {
        synchronized (store) {
            JsonObject p = store.newUser(name);
            p.addProperty("gender", gender);
            p.addProperty("birthday", "1995-05-17"); // sign-up asks for it
            store.deviceOwner = Json.str(p, "id");
            return store.deviceOwner;
        }
    }

    /** Test hook: the user gets (or loses) the paid feature, by its PaidFeatures field name (e.g. "visitors"). */
    public void setPaid(String userId, String feature, boolean paid) {
        synchronized (store) {
            store.setPaid(userId, feature, paid);
        }
    }

    /** Test hook: the user's subscription feature offers one product a period (SubPeriod names: "P1M", "P1Y"), coded feature_period; none gives back the monthly one. */
    public void setSubPeriods(String userId, String feature, String... periods) {
        synchronized (store) {
            if (periods.length == 0) store.kv(userId).remove("periods:" + feature);
            else store.kv(userId).put("periods:" + feature, Json.el(String.join(",", periods)));
            store.emit(userId, "paidfeatures.updated", store.paidFeatures(userId));
        }
    }

    /** Test hook: the user's subscription as the store reports it (ActiveSub: product_code, is_cancelled, a month to expire), or none when productCode is null. */
    public void setActiveSub(String userId, String productCode, boolean cancelled) {
        synchronized (store) {
            if (productCode == null) store.kv(userId).remove("active_sub");
            else store.kv(userId).put("active_sub", Json.obj("is_trial", false, "is_cancelled", cancelled,
                    "product_code", productCode, "expire", Json.time(System.currentTimeMillis() + 30 * 86_400_000L)));
            store.emit(userId, "paidfeatures.updated", store.paidFeatures(userId));
        }
    }

    /** Test hook: the user's pay popups are the HTML ones (paidfeatures names the POS design the stand-in serves), or the native ones again. */
    public void setPosDesign(String userId, boolean on) {
        synchronized (store) {
            if (on) store.kv(userId).put("pos_design", Json.el(true));
            else store.kv(userId).remove("pos_design");
            store.emit(userId, "paidfeatures.updated", store.paidFeatures(userId));
        }
    }

    /** Test hook: the user's roles (UserRole names, lower-case: "moder", "dev" ...). */
    public void setRoles(String userId, String... roles) {
        synchronized (store) {
            store.profile(userId).add("roles", Json.arr((Object[]) roles));
        }
    }

    /** Test hook: another signed-up person (on no device of the tests); returns the user id. */
    public String addUser(String name) {
        synchronized (store) {
            return Json.str(store.newUser(name), "id");
        }
    }

    /**
     * Test hook: the user sends a request from a device of their own (the action's method does the work, events
     * included); content is key, value, ... Returns the answer's content (null for an empty answer).
     */
    public JsonElement request(String userId, String action, Object... content) {
        synchronized (store) {
            Session device = new Session(this, null);
            device.userId = userId;
            Object answer = api.get(action).handle(new Api.Call(store, device, action, Json.obj(content)));
            device.after.forEach(Runnable::run);
            return answer == Api.VOID ? null : Json.el(answer);
        }
    }

    /** Test hook: the titles of the user's topics on the backend, newest last. */
    public List<String> topicTitles(String authorId) {
        synchronized (store) {
            List<String> titles = new java.util.ArrayList<>();
            for (JsonObject t : store.topics.values()) if (authorId.equals(Json.str(t, "author_id"))) titles.add(Json.str(t, "title"));
            return titles;
        }
    }

    /** Test hook: the texts of a topic's comments on the backend, oldest first. */
    public List<String> commentTexts(String topicId) {
        synchronized (store) {
            List<String> texts = new java.util.ArrayList<>();
            for (JsonObject m : store.comments.getOrDefault(topicId, List.of())) texts.add(Json.str(m, "text"));
            return texts;
        }
    }

    /** Test hook: the user's coin balance (gifts cost coins). */
    public void setCoins(String userId, int coins) {
        synchronized (store) {
            store.kv(userId).put("coins", Json.el(coins));
            store.emit(userId, "paidfeatures.updated", store.paidFeatures(userId));
        }
    }

    /** Test hook: a signed-up person (name, gender; phone may be null) whom signing in by that phone finds; returns the user id. */
    public String account(String name, String gender, String phone) {
        synchronized (store) {
            JsonObject p = store.newUser(name);
            p.addProperty("gender", gender);
            p.addProperty("birthday", "1995-05-17"); // sign-up asks for it
            String id = Json.str(p, "id");
            if (phone != null) {
                store.accountsByContact.put("phone:" + phone.replace("+", ""), id);
                p.getAsJsonArray("contacts").add(Json.obj("type", "phone", "value", phone));
            }
            return id;
        }
    }

    /** Test hook: a one-time sign-in token for the user (what a link's ?ot= carries; auth.token.onetime takes it once). */
    public String oneTimeToken(String userId) {
        synchronized (store) {
            String token = store.id();
            store.kv("").put("onetime:" + token, Json.obj("user_id", userId));
            return token;
        }
    }

    /** Test hook: whether a connection is logged in as the user now. */
    public boolean isOnline(String userId) {
        synchronized (store) {
            return store.isOnline(userId);
        }
    }

    /** Test hook: a field of the user's stored profile as text (e.g. "gender"), or null. */
    public String profileField(String userId, String field) {
        synchronized (store) {
            return Json.str(store.profile(userId), field);
        }
    }

    /** Test hook: a server event to the user, its content given as key-value pairs (e.g. "tools.toast", "text", "Hi"). */
    public void sendEvent(String userId, String action, Object... content) {
        synchronized (store) {
            store.emit(userId, action, Json.obj(content));
        }
    }

    /** Test hook: the topic becomes an auto topic (its auto_topic {icon, value, guidelines_url}), as feeds send it from now. */
    public void setAutoTopic(String topicId, String icon, String value) {
        synchronized (store) {
            store.topics.get(topicId).add("auto_topic", Json.obj("icon", icon, "value", value, "guidelines_url", null));
        }
    }

    /**
     * Test hook: a card {id, created, isPinned, content_type, position, content} of the content type (FeedContentType
     * name, lower-case) sent to the user in the event: feed.card.created carries the card, feed.carousel.cards.created
     * a list of it. Returns the card's id.
     */
    public String sendCard(String userId, String action, String contentType, JsonObject content) {
        synchronized (store) {
            String id = store.id();
            JsonObject card = Json.obj("id", id, "created", Json.now(), "isPinned", false, "content_type", contentType,
                    "position", 0, "content", content);
            store.emit(userId, action, action.endsWith("cards.created") ? Json.arr(card) : card);
            return id;
        }
    }

    /** Test hook: the content the user last sent with a method that only reports something (e.g. survey.popup.answer), or null. */
    public JsonElement lastSent(String userId, String action) {
        synchronized (store) {
            JsonElement sent = store.kv(userId).get(action);
            return sent == null ? null : sent.deepCopy();
        }
    }

    /** Test hook: a new user (name given) whom the user has in their faves; returns the new user's id. */
    public String addFave(String userId, String name) {
        synchronized (store) {
            String id = Json.str(store.newUser(name), "id");
            store.faves.computeIfAbsent(userId, k -> new java.util.HashMap<>()).put(id, "yes");
            return id;
        }
    }

    /** Test hook: how many gifts the user has received. */
    public int giftsReceived(String userId) {
        synchronized (store) {
            return store.receivedGifts.getOrDefault(userId, List.of()).size();
        }
    }

    /** Test hook: the status of the user's paid feature, by its PaidFeatures field name ("enabled", "payment_required"). */
    public String paidStatus(String userId, String feature) {
        synchronized (store) {
            return Json.str(store.paidFeatures(userId).getAsJsonObject(feature), "status");
        }
    }

    /** Test hook: the action's calls (from any device) are answered with the error code instead; a null code ends that. */
    public void failCalls(String action, String code) {
        synchronized (store) {
            working.putIfAbsent(action, api.get(action));
            if (code == null) {
                api.on(action, working.remove(action));
            } else {
                api.on(action, c -> {
                    throw new Api.Failure(code, "Failed by the test");
                });
            }
        }
    }

    /** Test hook: an AI bot (a user marked is_bot) with its about text; returns its user id. */
    public String addBot(String name, String about) {
        synchronized (store) {
            JsonObject p = store.newUser(name);
            p.addProperty("is_bot", true);
            p.addProperty("about", about);
            return Json.str(p, "id");
        }
    }

    /** Test hook: the server shows the user a survey popup (survey.popup.show) with answer options id, title, ... */
    public void showSurveyPopup(String userId, String popupId, String text, String... options) {
        synchronized (store) {
            com.google.gson.JsonArray buttons = new com.google.gson.JsonArray();
            for (int i = 0; i + 1 < options.length; i += 2) buttons.add(Json.obj("id", options[i], "title", options[i + 1]));
            store.emit(userId, "survey.popup.show", Json.obj("id", popupId, "text", text, "options", buttons,
                    "final_message", "Thank you!"));
        }
    }

    /** Test hook: the talks the user is in (caller or callee), as the backend keeps them (copies, in no order). */
    public java.util.List<JsonObject> talksOf(String userId) {
        synchronized (store) {
            java.util.List<JsonObject> talks = new java.util.ArrayList<>();
            for (JsonObject talk : store.talks.values()) {
                if (userId.equals(Json.str(talk, "caller")) || userId.equals(Json.str(talk, "callee"))) talks.add(talk.deepCopy());
            }
            return talks;
        }
    }

    /** Test hook: another person (name given) owns a club of the given type ("public"/"private"); returns the club id. */
    public String seedClub(String ownerName, String title, String type) {
        synchronized (store) {
            String owner = Json.str(store.newUser(ownerName), "id");
            String id = store.id();
            store.clubs.put(id, Json.obj("id", id, "title", title, "about", "", "type", type, "language_code", "en",
                    "members_name", "", "question", "", "rules", "", "owner_id", owner, "created", Json.now(),
                    "updated", Json.now(), "avatar", null, "can_be_promoted", false, "promotion_target", null));
            ClubMethods.roles(store, id).put(owner, "owner");
            return id;
        }
    }

    /** Test hook: the id of the club with this title, or null. */
    public String clubByTitle(String title) {
        synchronized (store) {
            for (JsonObject club : store.clubs.values()) if (title.equals(Json.str(club, "title"))) return Json.str(club, "id");
            return null;
        }
    }

    /** Test hook: the user's role in the club ("owner", "member" ...), or null. */
    public String clubRole(String clubId, String userId) {
        synchronized (store) {
            return ClubMethods.roles(store, clubId).get(userId);
        }
    }

    /** Test hook: whether the user's request to join the club waits for its admins. */
    public boolean hasClubRequest(String clubId, String userId) {
        synchronized (store) {
            return store.memberRequests.getOrDefault(clubId, java.util.Map.of()).containsKey(userId);
        }
    }

    /** Test hook: the texts of the club chat, oldest first. */
    public List<String> clubChatTexts(String clubId) {
        synchronized (store) {
            List<String> texts = new java.util.ArrayList<>();
            for (JsonObject m : store.clubChat.getOrDefault(clubId, List.of())) texts.add(Json.str(m, "text"));
            return texts;
        }
    }

    /** Test hook: the club's owner starts its air (speaking, mic on); returns the air id. */
    public String startAir(String clubId) {
        synchronized (store) {
            String owner = Json.str(store.clubs.get(clubId), "owner_id");
            JsonObject users = new JsonObject();
            users.add(owner, Json.obj("speaker", true, "mic", true, "moder", true, "requested", false, "created", Json.now()));
            JsonObject air = Json.obj("id", store.id(), "club_id", clubId, "created", Json.now(), "users", users);
            store.airs.put(clubId, air);
            return Json.str(air, "id");
        }
    }

    /** Test hook: the id of the club's owner. */
    public String clubOwner(String clubId) {
        synchronized (store) {
            return Json.str(store.clubs.get(clubId), "owner_id");
        }
    }

    /** Test hook: the user's place in the club's air ({speaker, mic, moder, requested, invited}), or null when not in it. */
    public JsonObject airUser(String clubId, String userId) {
        synchronized (store) {
            JsonObject air = store.airs.get(clubId);
            JsonObject u = air == null ? null : air.getAsJsonObject("users").getAsJsonObject(userId);
            return u == null ? null : u.deepCopy();
        }
    }

    /** Test hook: one user writes to another (their accepted chat made first if they have none); returns the chat id. */
    public String sendChatText(String from, String to, String text) {
        synchronized (store) {
            JsonObject chat = ChatMethods.between(store, from, to);
            if (chat == null) {
                chat = ChatMethods.newChat(store, from, to, "confirmed");
                store.emit(to, "chat.invite.created", ChatMethods.chat(store, chat, to));
            }
            ChatMethods.addMessage(store, chat, from, text, "usual", null, new com.google.gson.JsonArray(), null);
            return Json.str(chat, "id");
        }
    }

    /** Test hook: one user starts a chat with another as chat.request does (the other invited unless they fave the user); returns its id. */
    public String requestChat(String from, String to, String text) {
        synchronized (store) {
            JsonObject chat = ChatMethods.newChat(store, from, to, "yes".equals(store.faveStatus(to, from)) ? "confirmed" : "invited");
            store.emit(to, "chat.invite.created", ChatMethods.chat(store, chat, to));
            ChatMethods.addMessage(store, chat, from, text, "usual", null, new com.google.gson.JsonArray(), null);
            return Json.str(chat, "id");
        }
    }

    /** Test hook: the chat's status (invited, accepted). */
    public String chatStatus(String chatId) {
        synchronized (store) {
            return Json.str(store.chats.get(chatId), "status");
        }
    }

    /** Test hook: the texts of the chat's messages, oldest first. */
    public List<String> chatTexts(String chatId) {
        synchronized (store) {
            List<String> texts = new java.util.ArrayList<>();
            for (JsonObject m : store.messages.getOrDefault(chatId, List.of())) texts.add(Json.str(m, "text"));
            return texts;
        }
    }

    /** Test hook: an activity item (content type, text) for the user, from another user. */
    public void addActivity(String to, String from, String type, String text) {
        synchronized (store) {
            MiscMethods.activity(store, to, from, type, text, new JsonObject());
        }
    }

    /** Test hook: the statuses (new, read) of the user's activity items, oldest first. */
    public List<String> activityStatuses(String userId) {
        synchronized (store) {
            List<String> statuses = new java.util.ArrayList<>();
            for (JsonObject item : store.activity.getOrDefault(userId, List.of())) statuses.add(Json.str(item, "status"));
            return statuses;
        }
    }

    /** Test hook: the user has a profile photo (an avatar URL of the stand-in's files). */
    public void setAvatar(String userId) {
        synchronized (store) {
            store.profile(userId).addProperty("avatar", store.fileUrl("avatar_" + userId));
        }
    }

    /** Test hook: the visitor views the user's profile. */
    public void visitProfile(String userId, String visitorId) {
        synchronized (store) {
            UserMethods.visit(store, userId, visitorId);
        }
    }

    /** Test hook: the user's A/B groups (AbTestGroup names, lower-case), given at the next takeoff. */
    public void setAbGroups(String userId, String... groups) {
        synchronized (store) {
            store.kv(userId).put("ab", Json.arr((Object[]) groups));
        }
    }

    /** Test hook: the chat game invitations sent to the user, as "inviter id:external game id". */
    public List<String> gameInvitations(String userId) {
        synchronized (store) {
            List<String> out = new java.util.ArrayList<>();
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : store.kv("").entrySet()) {
                if (!e.getKey().startsWith("game:")) continue;
                JsonObject game = e.getValue().getAsJsonObject();
                if (userId.equals(Json.str(game, "user_id"))) out.add(Json.str(game, "inviter_id") + ":" + Json.num(game, "external_game_id", 0));
            }
            return out;
        }
    }

    /** Test hook: the user accepts the chat game they were invited to (as chat.game.accept does). */
    public void acceptGame(String userId) {
        synchronized (store) {
            JsonObject last = null; // the test's one invitation
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : store.kv("").entrySet()) {
                if (e.getKey().startsWith("game:") && userId.equals(Json.str(e.getValue().getAsJsonObject(), "user_id"))) {
                    last = e.getValue().getAsJsonObject();
                }
            }
            store.emit(Json.str(last, "inviter_id"), "chat.game.accepted", Json.obj("game_id", Json.str(last, "game_id"), "id", Json.str(last, "game_id")));
            ChatMethods.gameCreated(store, last);
        }
    }

    /** Test hook: a part of the user's stored data as JSON text: "profile", "faves", "blocks", "alarm", "featured_excluded",
     *  "chat_reports" (chat id and reason of each report). */
    public String stored(String userId, String what) {
        synchronized (store) {
            switch (what) {
                case "profile": return store.profile(userId).toString();
                case "faves": return Json.el(store.faves.getOrDefault(userId, java.util.Map.of())).toString();
                case "blocks": return Json.el(store.blocks.getOrDefault(userId, java.util.Set.of())).toString();
                case "alarm": return String.valueOf(store.alarms.get(userId));
                default: return Json.el(store.blocksLike(what, userId)).toString();
            }
        }
    }

    /** Test hook: the user keeps the other person out of featured friends (user.featured_friend.add_excluded). */
    public void excludeFromFeatured(String userId, String otherId) {
        synchronized (store) {
            store.blocksLike("featured_excluded", userId).add(otherId);
        }
    }

    @Override public void close() throws IOException {
        server.close();
    }

    private final class Routes extends Dispatcher {
        @Override public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getUrl();
            String path = url.encodedPath();
            if ("websocket".equalsIgnoreCase(request.getHeaders().get("Upgrade"))) {
                Session session = new Session(Backend.this, request.getHeaders().get("X-UDID"));
                return new MockResponse.Builder().webSocketUpgrade(session).build();
            }
            log(request.getMethod() + " " + url.host() + path);
            synchronized (store) {
                String userId = store.userByToken(request.getHeaders().get("X-AUTH-TOKEN"));
                byte[] body = request.getBody() == null ? new byte[0] : request.getBody().toByteArray();
                switch (path) {
                    case "/attachment/create": {
                        String type = url.queryParameter("type");
                        String id = store.putFile(body);
                        JsonObject content = "voice_message".equals(type)
                                ? Json.obj("waveform", waveform(url.queryParameter("waveform")),
                                        "duration", intParam(url, "duration"), "url", fileUrl(id))
                                : Json.obj("width", 1280, "height", 1280, "url", fileUrl(id));
                        JsonObject attachment = Json.obj("id", id, "content_type", type == null ? "image" : type, "content", content);
                        store.attachments.put(id, attachment);
                        return rest(attachment);
                    }
                    case "/avatar/upload":
                        if (userId == null) return restError("auth_required");
                        store.profile(userId).addProperty("avatar", fileUrl(store.putFile(body)));
                        store.emit(userId, "own_profile.updated", store.ownProfile(userId));
                        return rest(store.ownProfile(userId));
                    case "/background/upload":
                        if (userId == null) return restError("auth_required");
                        store.profile(userId).addProperty("background_image", fileUrl(store.putFile(body)));
                        store.profile(userId).addProperty("background_color", intParam(url, "layer_color"));
                        store.emit(userId, "own_profile.updated", store.ownProfile(userId));
                        return rest(store.ownProfile(userId));
                    case "/push/delivered":
                    case "/api/talk/update_stage":
                        log(path + " " + request.getBody().utf8());
                        return rest(null);
                    case "/pos/design.json":
                        return rest(PayMethods.posDesign());
                    case "/check":
                        return json(Json.obj("header", "Backend stand-in", "body", "The stand-in server is running.",
                                "footer", "", "support", "", "is_available", true));
                    default:
                        if (path.startsWith("/files/")) {
                            byte[] bytes = store.files.get(path.substring(path.lastIndexOf('/') + 1));
                            if (bytes != null) {
                                return new MockResponse.Builder().setHeader("Content-Type", "application/octet-stream")
                                        .body(new Buffer().write(bytes)).build();
                            }
                        }
                        return new MockResponse.Builder().code(404).body("not found").build();
                }
            }
        }
    }

    private static Object waveform(String s) {
        if (s == null || s.isEmpty()) return null;
        List<Integer> values = new java.util.ArrayList<>();
        for (String part : s.split(",")) {
            try {
                values.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // a waveform of another form is not kept
            }
        }
        return values;
    }

    private static int intParam(HttpUrl url, String name) {
        String v = url.queryParameter(name);
        try {
            return v == null ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static MockResponse rest(Object content) {
        return json(Json.obj("ok", true, "content", content));
    }

    private static MockResponse restError(String code) {
        return new MockResponse.Builder().code(401).setHeader("Content-Type", "application/json")
                .body(Json.obj("ok", false, "content", Json.obj("error", code, "message", code)).toString()).build();
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse.Builder().setHeader("Content-Type", "application/json").body(body.toString()).build();
    }

    /**
     * Runs the stand-in until killed: {@code mvn -B -q compile exec:java@backend [-Dbackend.domain=..] [-Dbackend.port=..]}.
     * Prints where it listens, the hosts file and truststore the app's JVM needs, then the log (with the confirm codes).
     */
    public static void main(String[] args) throws Exception {
        String domain = System.getProperty("backend.domain", TEST_DOMAIN);
        int port = Integer.parseInt(System.getProperty("backend.port", "443"));
        File dir = new File(System.getProperty("backend.dir", "target/backend"));
        File hosts = new File(dir, "hosts");
        writeHosts(domain, hosts);
        Backend backend = start(domain, port, dir);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + backend.port() + " for " + domain);
        System.out.println("  WebSocket " + backend.wsUrl());
        for (String label : LABELS) System.out.println("  https://" + backend.host(label));
        System.out.println("Run the app's JVM with -Djdk.net.hosts.file=" + hosts.getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + new File(dir, "truststore.p12").getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + TRUSTSTORE_PASSWORD
                + " and prefs network_prefs/pref_domain=" + domain);
        System.out.println("Methods served: " + backend.api.size());
        Thread.currentThread().join();
    }

    /** 24 hex digits, as the app's mention markup reads a user id ([id@name], MentionParser, LinkTextFormatter). */
    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
