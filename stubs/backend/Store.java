// Stand-in for the app's server (backend stand-in): the in-memory state shared by all connected users, and the
// JSON views of it in the shapes the app's models read (User, FullUser, Profile, PaidFeatures ...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class Store {
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();

    // accounts
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // auth token -> user id
    final Map<String, String> udidTokens = new HashMap<>();      // device -> auth token of its device account
    final Map<String, JsonObject> confirms = new HashMap<>();    // confirm token -> {target, code, confirmed}
    final Map<String, String> accountsByContact = new HashMap<>(); // phone or e-mail -> user id
    String deviceOwner; // test hook: the account a device that asks for its udid token gets, when it has none
    final Map<String, Set<Session>> online = new HashMap<>();
    final Map<String, Set<String>> paid = new HashMap<>();
    final Map<String, Map<String, JsonElement>> kv = new HashMap<>();

    // content
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> attachments = new HashMap<>();
    final Map<String, JsonObject> topics = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, Map<String, String>> reactions = new HashMap<>(); // content id -> user -> reaction type
    final Map<String, Set<String>> subscriptions = new HashMap<>();     // topic id -> users
    final Map<String, Map<String, String>> faves = new HashMap<>();     // user -> faved user -> yes|request
    final Map<String, Set<String>> blocks = new HashMap<>();
    final Map<String, Set<String>> mutes = new HashMap<>();
    final Map<String, JsonObject> chats = new LinkedHashMap<>();        // id -> {id, members[], status, author, created, updated}
    final Map<String, List<JsonObject>> messages = new HashMap<>();
    final Map<String, Map<String, Integer>> unread = new HashMap<>();   // chat id -> user -> count
    final Map<String, JsonObject> clubs = new LinkedHashMap<>();
    final Map<String, Map<String, String>> members = new HashMap<>();   // club -> user -> role
    final Map<String, Map<String, String>> memberRequests = new HashMap<>(); // club -> user -> answer
    final Map<String, List<JsonObject>> clubChat = new HashMap<>();
    final Map<String, JsonObject> airs = new HashMap<>();               // club id -> air
    final Map<String, JsonObject> talkRequests = new LinkedHashMap<>(); // request id -> request
    final Map<String, JsonObject> talks = new HashMap<>();
    final Map<String, List<JsonObject>> activity = new HashMap<>();
    final Map<String, Map<String, JsonObject>> visitors = new HashMap<>();
    final Map<String, JsonObject> alarms = new HashMap<>();
    final Map<String, Set<String>> wishlists = new HashMap<>();
    final Map<String, List<JsonObject>> receivedGifts = new HashMap<>();
    final Map<String, JsonObject> polls = new HashMap<>();
    final Map<String, Map<String, Integer>> pollVotes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Set<String>> named = new HashMap<>();
    final Map<String, List<JsonObject>> pending = new HashMap<>(); // events for users who were offline
    static final int MAX_PENDING = 200;

    Store(Backend backend) {
        this.backend = backend;
    }

    void log(String line) {
        backend.log(line);
    }

    String id() {
        return Backend.newId();
    }

    String code() {
        return String.format("%04d", random.nextInt(10000));
    }

    String lastCode(String target) {
        return lastCodes.get(target);
    }

    Map<String, JsonElement> kv(String userId) {
        return kv.computeIfAbsent(userId == null ? "" : userId, k -> new HashMap<>());
    }

    String putFile(byte[] bytes) {
        String id = id();
        files.put(id, bytes);
        return id;
    }

    String fileUrl(String id) {
        return backend.fileUrl(id);
    }

    /** The SIP host of talks (this machine, by the domain's name). */
    String voipHost() {
        return "wizdom." + backend.domain();
    }

    /** https://wizdom.<domain>[:port] for the pages the app opens (terms, FAQ ...). */
    String web() {
        return "https://" + backend.host("wizdom");
    }

    // ---- accounts ----

    String newToken(String userId) {
        String token = id() + id();
        tokens.put(token, userId);
        return token;
    }

    String userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    JsonObject newUser(String name) {
        String id = id();
        JsonObject p = Json.obj("id", id, "name", name, "name_hidden", false, "age", 0, "avatar", null,
                "avatar_sizes", Json.arr("50", "100", "200", "660"), "status", "offline", "last_seen", Json.now(),
                "roles", Json.arr(), "user_languages", Json.arr(Json.obj("code", "en", "title", "English",
                        "title_orig", "English", "title_en", "English", "level", "native", "is_enabled", true)),
                "is_banned", false, "country", Json.obj("title", "Earth", "a2", "earth"),
                "rating", Json.obj("value", 0, "count", 0, "talks_to_rating", 3),
                "background_color", 0, "is_boost_mode", false, "is_bot", false, "about", "",
                "is_private", false, "is_fave_confirmation_needed", false, "birthday", null, "gender", null,
                "created", Json.now());
        // ProfileSettings, under its wire names (the same as ProfileSettingsParams')
        p.add("settings", Json.obj("default_topic_type", "text", "show_18_topics", false, "allow_chat", Json.arr(),
                "antispam", false, "show_online", "nobody", "show_actions", false,
                "topics_countries", Json.obj("excepts", Json.arr(), "selected", "none"), "show_in_profile", Json.arr(),
                "directcall", "allowed", "mention", "everyone", "startup_screen", "carousel", "default_voice_mode", "allowed",
                "private", false, "feed_filter", Json.obj("gender", "any", "rating", Json.arr(), "countries",
                        Json.obj("list", Json.arr(), "select_type", "all", "is_planet_earth", true)),
                "show_location_to_others", false));
        p.add("params", Json.obj("clubs_available", true, "community_guidelines_url", web() + "/guidelines",
                "faq_url", web() + "/faq", "blocked_users", 0, "muted_users", 0,
                "current_country", Json.obj("title", "Earth", "a2", "earth", "flag", ""),
                "excluded_featured_friends", 0, "allow_edit_gender", true, "topic_preselected_language", "en",
                "carousel_queue_size", 10,
                "log_max_size_bytes", 0, "log_tags", Json.arr()));
        p.add("contacts", Json.arr());
        p.addProperty("will_be_deleted", false);
        p.addProperty("is_perm_banned", false);
        profiles.put(id, p);
        log("user created " + id + " (" + name + ")");
        return p;
    }

    JsonObject profile(String userId) {
        JsonObject p = profiles.get(userId);
        if (p == null) throw new Api.Failure("id_not_found", "No user " + userId);
        return p;
    }

    boolean isOnline(String userId) {
        Set<Session> s = online.get(userId);
        return s != null && !s.isEmpty();
    }

    void loggedIn(Session session, String userId) {
        online.computeIfAbsent(userId, k -> new CopyOnWriteArraySet<>()).add(session);
        profile(userId).addProperty("status", "online");
    }

    synchronized void disconnected(Session session) {
        if (session.userId == null) return;
        Set<Session> s = online.get(session.userId);
        if (s != null) s.remove(session);
        // events the client never acknowledged go again with the next login
        for (JsonObject frame : session.unacked.values()) queue(session.userId, frame);
        session.unacked.clear();
        if (!isOnline(session.userId) && profiles.containsKey(session.userId)) {
            profile(session.userId).addProperty("status", "offline");
            profile(session.userId).addProperty("last_seen", Json.now());
        }
    }

    /** A server event to every connection of the user; kept for the next login while the user is offline. */
    void emit(String userId, String action, Object content) {
        if (userId == null || !profiles.containsKey(userId)) return;
        Set<Session> s = online.get(userId);
        if (s == null || s.isEmpty()) {
            queue(userId, Json.obj("action", action, "content", content));
            return;
        }
        for (Session session : s) session.event(action, content);
    }

    private void queue(String userId, JsonObject event) {
        List<JsonObject> q = pending.computeIfAbsent(userId, k -> new ArrayList<>());
        if (q.size() < MAX_PENDING) q.add(event);
    }

    /** The events kept while the user was away, in one bulk_request frame. */
    void deliverPending(Session session) {
        List<JsonObject> q = pending.remove(session.userId);
        if (q != null && !q.isEmpty()) session.bulk(q);
    }

    void emitAll(Collection<String> userIds, String action, Object content) {
        for (String u : new HashSet<>(userIds)) emit(u, action, content);
    }

    /** User: the fields every list shows about someone, with the viewer's fave status. */
    JsonObject user(String userId, String viewer) {
        JsonObject p = profiles.get(userId);
        if (p == null) return Json.obj("id", userId, "name", "Deleted", "is_deleted", true);
        JsonObject u = new JsonObject();
        for (String k : new String[] {"id", "name", "name_hidden", "age", "last_seen", "avatar", "avatar_sizes", "status",
                "roles", "user_languages", "is_banned", "country", "gender", "rating", "badge", "shape",
                "background_image", "background_color", "is_boost_mode", "is_bot"}) {
            if (p.has(k)) u.add(k, p.get(k));
        }
        u.addProperty("in_faves", faveStatus(viewer, userId));
        return u;
    }

    /** FullUser: the profile as others see it. */
    JsonObject fullUser(String userId, String viewer) {
        JsonObject u = user(userId, viewer);
        JsonObject p = profile(userId);
        for (String k : new String[] {"about", "birthday", "is_private", "is_fave_confirmation_needed"}) {
            if (p.has(k)) u.add(k, p.get(k));
        }
        u.add("stats", stats(userId));
        u.addProperty("is_chat_allowed", !blocked(userId, viewer));
        u.addProperty("is_blocked", blocked(viewer, userId));
        u.addProperty("is_muted", mutes.getOrDefault(viewer, Set.of()).contains(userId));
        u.addProperty("is_deleted", Json.bool(p, "will_be_deleted"));
        u.add("show", Json.arr());
        // DistanceToUser: the stand-in keeps no positions (geo.save_location is only recorded)
        if (!userId.equals(viewer)) u.add("distance", Json.obj("distance", 0, "reason", "unknown"));
        u.add("custom_info", Json.arr());
        return u;
    }

    /** Profile: the own profile with settings, params and contacts. */
    JsonObject ownProfile(String userId) {
        JsonObject p = profile(userId).deepCopy();
        p.add("stats", stats(userId));
        JsonObject params = p.getAsJsonObject("params");
        params.addProperty("blocked_users", blocks.getOrDefault(userId, Set.of()).size());
        params.addProperty("muted_users", mutes.getOrDefault(userId, Set.of()).size());
        params.addProperty("excluded_featured_friends", blocksLike("featured_excluded", userId).size());
        p.remove("created");
        return p;
    }

    JsonObject stats(String userId) {
        int faved = 0;
        for (Map<String, String> f : faves.values()) if ("yes".equals(f.get(userId))) faved++;
        int topicCount = 0;
        for (JsonObject t : topics.values()) if (userId.equals(Json.str(t, "author_id"))) topicCount++;
        int clubCount = 0;
        for (Map<String, String> m : members.values()) if (m.containsKey(userId)) clubCount++;
        return Json.obj("faves", countFaves(userId), "faved", faved, "topics", topicCount, "clubs", clubCount,
                "profile_clubs", clubCount);
    }

    private int countFaves(String userId) {
        int n = 0;
        for (String s : faves.getOrDefault(userId, Map.of()).values()) if ("yes".equals(s)) n++;
        return n;
    }

    String faveStatus(String viewer, String userId) {
        if (viewer == null) return "no";
        return faves.getOrDefault(viewer, Map.of()).getOrDefault(userId, "no");
    }

    boolean blocked(String by, String userId) {
        return by != null && blocks.getOrDefault(by, Set.of()).contains(userId);
    }

    /** A per-user set of ids kept under a name (exclusions and the like). */
    Set<String> blocksLike(String name, String userId) {
        return named.computeIfAbsent(name + ":" + userId, k -> new java.util.LinkedHashSet<>());
    }

    /** Moderation needs the "moder" role (Backend.setRoles gives roles from test code). */
    void requireModerator(String userId) {
        for (JsonElement r : Json.list(profile(userId), "roles")) if ("moder".equals(r.getAsString())) return;
        throw new Api.Failure("access_denied", "Moderators only");
    }

    // ---- reactions (likes) ----

    /** ReactionMark {count, reaction_type, counters, avatars} of a content for the viewer. */
    JsonObject reactionMark(String contentId, String viewer) {
        Map<String, String> r = reactions.getOrDefault(contentId, Map.of());
        JsonObject counters = new JsonObject();
        JsonObject avatars = new JsonObject();
        for (Map.Entry<String, String> e : r.entrySet()) {
            String type = e.getValue();
            counters.addProperty(type, Json.num(counters, type, 0) + 1);
            if (!avatars.has(type)) avatars.add(type, new JsonArray());
            JsonObject u = profiles.get(e.getKey());
            if (u != null && avatars.getAsJsonArray(type).size() < 3) {
                avatars.getAsJsonArray(type).add(Json.obj("id", e.getKey(), "avatar", u.get("avatar")));
            }
        }
        return Json.obj("count", r.size(), "reaction_type", viewer == null ? null : r.get(viewer),
                "counters", counters, "avatars", avatars);
    }

    // ---- paid features ----

    void setPaid(String userId, String feature, boolean on) {
        Set<String> s = paid.computeIfAbsent(userId, k -> new HashSet<>());
        if (on) s.add(feature);
        else s.remove(feature);
        if (profiles.containsKey(userId)) emit(userId, "paidfeatures.updated", paidFeatures(userId));
    }

    boolean hasPaid(String userId, String feature) {
        return paid.getOrDefault(userId, Set.of()).contains(feature);
    }

    /** Fails with payment_required unless the user has the feature. */
    void requirePaid(String userId, String feature) {
        if (!hasPaid(userId, feature)) throw new Api.Failure("payment_required", "Payment required: " + feature);
    }

    static final String[] SIMPLE_SUB = {"carousel_revert", "extended_feed_filter", "visitors", "polls",
            "newbie_onboarding", "limited_offer", "deeplink_offers", "profile_decor", "special_offer", "ai_bot_chat",
            "ai_bot_photo"};
    static final String[] CONSUMABLE_SUB = {"carousel_swipe", "talk_request"};
    static final String[] SIMPLE_INAPP = {"gift_request", "limited_talk_requests", "personal_gifts", "rockets",
            "deeplink_onetime_offers"};

    /** features_list: the text of each page of a subscription popup's feature pager (the app's FeatureName, lowercased). */
    static final JsonObject FEATURES = Json.obj("filter", "Filter the feed by gender, country and rating",
            "visitors", "See who visited your profile", "polls", "Add polls to your topics",
            "rollback", "Bring back a card you swiped away", "swipes", "Swipe on without a daily limit",
            "requests", "Send more talk requests");
    static final Map<String, String> OWN_FEATURE = Map.of("extended_feed_filter", "filter", "visitors", "visitors",
            "polls", "polls", "carousel_revert", "rollback", "carousel_swipe", "swipes", "talk_request", "requests");

    /** PaidFeatures: every feature payment_required unless a test made the user pay for it. */
    JsonObject paidFeatures(String userId) {
        JsonObject pf = Json.obj("features_list", FEATURES.deepCopy(), "lifetime_subscriptions", Json.arr(),
                "terms_url", web() + "/terms", "coins_balance", coins(userId),
                "pos_design_url", kv(userId).containsKey("pos_design") ? web() + "/pos/design.json" : null,
                "visitor_open_cost", 10, "available_rockets", Json.arr(Json.obj("time", 3600)), "active_sub", kv(userId).get("active_sub"),
                "profile_avatars", Json.arr(fileUrl("face1"), fileUrl("face2"), fileUrl("face3"), fileUrl("face4"), fileUrl("face5")),
                "gifts_urls", PayMethods.giftUrls(this), "is_accurate", true);
        // the coin popup's page (personal_gifts' features_keys): its text and three of the gifts (gifts_urls)
        pf.getAsJsonObject("features_list").addProperty("gifts", "Send gifts to the people you like");
        for (String f : SIMPLE_SUB) pf.add(f, subFeature(userId, f));
        for (String f : CONSUMABLE_SUB) {
            JsonObject o = subFeature(userId, f);
            o.addProperty("will_available_at", Json.time(System.currentTimeMillis() + 86_400_000L));
            o.addProperty("will_increase", 1);
            // talk requests: a few are free (TalkMethods.FREE_TALK_REQUESTS), payment is asked for after them
            if (f.equals("talk_request") && TalkMethods.openRequests(this, userId) < TalkMethods.FREE_TALK_REQUESTS) {
                o.addProperty("status", "enabled");
            }
            pf.add(f, o);
        }
        for (String f : SIMPLE_INAPP) pf.add(f, inappFeature(userId, f));
        JsonObject talk = inappFeature(userId, "ai_bot_talk");
        talk.addProperty("will_increase", 0);
        talk.addProperty("topup_cost", 0);
        talk.addProperty("topup_items_count", 0);
        talk.addProperty("current_amount", 0);
        talk.addProperty("maximum_amount", 0);
        talk.addProperty("increase_interval", 0);
        pf.add("ai_bot_talk", talk);
        return pf;
    }

    int coins(String userId) {
        JsonElement c = kv(userId).get("coins");
        return c == null ? 0 : c.getAsInt();
    }

    private String status(String userId, String feature) {
        return hasPaid(userId, feature) ? "enabled" : "payment_required";
    }

    private JsonObject subFeature(String userId, String f) {
        JsonElement periods = kv(userId).get("periods:" + f);
        if (periods == null) {
            return Json.obj("status", status(userId, f), "products", Json.arr(Json.obj("product_code", f + "_month",
                    "subscription_period", "P1M", "product_is_trial", false, "product_trial_days", 0)),
                    "features_keys", featureKeys(f), "selected_product", f + "_month");
        }
        JsonArray products = new JsonArray();
        for (String period : periods.getAsString().split(",")) {
            products.add(Json.obj("product_code", f + "_" + period.toLowerCase(), "subscription_period", period,
                    "product_is_trial", false, "product_trial_days", 0));
        }
        return Json.obj("status", status(userId, f), "products", products, "features_keys", featureKeys(f),
                "selected_product", Json.str(products.get(0).getAsJsonObject(), "product_code"));
    }

    /** A subscription popup's pages (features_list keys): the feature's own page first, then the others it brings. */
    private static JsonArray featureKeys(String f) {
        String own = OWN_FEATURE.get(f);
        JsonArray keys = own == null ? new JsonArray() : Json.arr(own);
        for (String k : FEATURES.keySet()) if (!k.equals(own)) keys.add(k);
        return keys;
    }

    private JsonObject inappFeature(String userId, String f) {
        if (f.equals("personal_gifts")) { // coin packs (count: the coins) for gifts of 10 to 1000 coins, its page the gifts
            JsonArray packs = new JsonArray();
            for (int coins : new int[] {100, 500, 2000}) packs.add(Json.obj("product_code", f + "_" + coins, "count", coins));
            return Json.obj("status", status(userId, f), "features_keys", Json.arr("gifts"), "selected_product", f + "_100", "products", packs);
        }
        return Json.obj("status", status(userId, f), "features_keys", Json.arr(), "selected_product", f + "_1",
                "products", Json.arr(Json.obj("product_code", f + "_1", "count", 1)));
    }

    // ---- lists ----

    /** A page of a list newest first, after last_id (PaginationParams: last_id, limit). */
    static List<JsonObject> page(List<JsonObject> all, Api.Call c) {
        String lastId = c.s("last_id");
        int limit = c.n("limit", 20);
        List<JsonObject> out = new ArrayList<>();
        boolean after = lastId == null;
        for (JsonObject o : all) {
            if (after) {
                if (out.size() >= limit) break;
                out.add(o);
            } else if (lastId.equals(Json.str(o, "id"))) {
                after = true;
            }
        }
        return out;
    }

    static <T> List<T> reversed(Collection<T> items) {
        List<T> l = new ArrayList<>(items);
        java.util.Collections.reverse(l);
        return l;
    }
}
