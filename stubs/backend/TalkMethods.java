// Stand-in for the app's server (backend stand-in): talk.* (topic talks, direct calls, talk requests between
// a topic's author and givers) and call stats. voip_host and callstring point at this machine.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class TalkMethods {
    private TalkMethods() {}

    /** Requests a giver may have open at once without the paid talk_request feature. */
    static final int FREE_TALK_REQUESTS = 3;

    static void register(Api api) {
        registerAiBots(api);
        api.on("talk.start_topic", c -> {
            JsonObject t = FeedMethods.stored(c.store, c.need("id"));
            return startTalk(c.store, "topic", Json.str(t, "id"), c.me(), Json.str(t, "author_id"));
        });
        api.on("talk.start_directcall", c -> {
            String other = c.need("user_id");
            String setting = Json.str(Json.child(c.store.profile(other), "settings"), "directcall", "allowed");
            boolean allowed = !"denied".equals(setting) && !c.store.blocked(other, c.me())
                    && (!"allowed_online".equals(setting) || c.store.isOnline(other));
            if (!allowed) throw new Api.Failure("giver_unavailable", "Direct calls are off");
            String talkId = c.store.id();
            c.store.talks.put(talkId, Json.obj("id", talkId, "content_type", "user", "content_id", other, "caller", c.me(),
                    "callee", other, "created", Json.now(), "accepted", false));
            c.store.emit(other, "talk.started", Json.obj("talk_id", talkId, "content_type", "user", "content_id", c.me(),
                    "max_duration", 3600, "partner", c.store.user(c.me(), other), "partner_with_video", false));
            return connection(c.store, talkId);
        });
        api.on("talk.accept_directcall", c -> {
            String caller = c.need("user_id");
            for (JsonObject talk : c.store.talks.values()) {
                if (caller.equals(Json.str(talk, "caller")) && c.me().equals(Json.str(talk, "callee")) && !Json.bool(talk, "accepted")) {
                    talk.addProperty("accepted", true);
                    // the callee's talk session starts on it (it began only now, on the dialer)
                    c.store.emit(c.me(), "talk.started", Json.obj("talk_id", Json.str(talk, "id"), "content_type", "user",
                            "content_id", caller, "max_duration", 3600, "partner", c.store.user(caller, c.me()),
                            "partner_with_video", false));
                    return connection(c.store, Json.str(talk, "id"));
                }
            }
            throw new Api.Failure("giver_unavailable", "No call from " + caller);
        });
        api.on("talk.rate", c -> {
            JsonObject talk = c.store.talks.get(c.need("id"));
            if (talk == null) throw new Api.Failure("id_not_found", "No talk");
            String other = c.me().equals(Json.str(talk, "caller")) ? Json.str(talk, "callee") : Json.str(talk, "caller");
            JsonObject rating = c.store.profile(other).getAsJsonObject("rating");
            int count = Json.num(rating, "count", 0);
            float value = rating.get("value").getAsFloat();
            rating.addProperty("value", (value * count + c.n("rating", 0)) / (count + 1));
            rating.addProperty("count", count + 1);
            if (c.s("complaint") != null) c.store.log("talk complaint on " + other + ": " + c.s("complaint"));
            return Api.VOID;
        });
        api.on("talk.get_complaint_reasons_list", c -> Json.arr(Json.obj("id", "rude", "title", "Rude"),
                Json.obj("id", "spam", "title", "Spam"), Json.obj("id", "silence", "title", "Silence")));
        api.record("talk.update_stage", "call.callstats");

        api.on("talk.giver.request", c -> {
            JsonObject t = FeedMethods.stored(c.store, c.need("topic_id"));
            String asker = Json.str(t, "author_id");
            if (asker.equals(c.me())) throw new Api.Failure("access_denied", "Own topic");
            if (openRequests(c.store, c.me()) >= FREE_TALK_REQUESTS && !c.store.hasPaid(c.me(), "talk_request")) {
                throw new Api.Failure("payment_required", "Talk request limit");
            }
            String giftId = c.s("gift_id");
            if (giftId != null) PayMethods.spend(c.store, c.me(), PayMethods.gift(c.store, giftId, c.me()));
            String id = Json.str(t, "id") + "_" + c.me();
            JsonObject r = Json.obj("id", id, "topic_id", Json.str(t, "id"), "giver_id", c.me(), "asker_id", asker,
                    "created", Json.now(), "expired", Json.time(System.currentTimeMillis() + 300_000L), "gift_id", giftId,
                    "is_active", c.b("is_active"), "subscribers", new JsonObject());
            c.store.talkRequests.put(id, r);
            c.store.emit(asker, "talk.request.created", request(c.store, r, asker));
            c.store.emit(asker, "talk.request.counter_updated", Json.obj("counter", requestsFor(c.store, asker), "is_exceeded", false));
            c.store.emit(c.me(), "paidfeatures.updated", c.store.paidFeatures(c.me()));
            return Api.VOID;
        });
        api.on("talk.giver.cancel_request", c -> {
            JsonObject r = c.store.talkRequests.remove(c.need("topic_id") + "_" + c.me());
            if (r == null) throw new Api.Failure("id_not_found", "No request");
            c.store.emit(Json.str(r, "asker_id"), "talk.request.removed", Json.obj("id", Json.str(r, "id")));
            return Api.VOID;
        });
        api.on("talk.asker.accept_giver", c -> {
            JsonObject r = askerRequest(c);
            c.store.talkRequests.remove(Json.str(r, "id"));
            String giver = Json.str(r, "giver_id");
            JsonObject call = startTalk(c.store, "topic", Json.str(r, "topic_id"), c.me(), giver);
            c.store.emit(giver, "talk.asker.accepted", Json.obj("topic",
                    FeedMethods.topic(c.store, FeedMethods.stored(c.store, Json.str(r, "topic_id")), giver), "call", call));
            return call;
        });
        api.on("talk.asker.decline_giver", c -> {
            JsonObject r = askerRequest(c);
            c.store.talkRequests.remove(Json.str(r, "id"));
            c.store.emit(Json.str(r, "giver_id"), "talk.giver.request_canceled",
                    Json.obj("topic_id", Json.str(r, "topic_id"), "user_id", c.me()));
            return Api.VOID;
        });
        api.on("talk.giver.confirm_call", c -> {
            String topic = c.need("topic_id");
            for (JsonObject talk : c.store.talks.values()) {
                if (topic.equals(Json.str(talk, "content_id")) && c.me().equals(Json.str(talk, "callee"))) {
                    talk.addProperty("accepted", true);
                    c.store.emit(Json.str(talk, "caller"), "talk.started", Json.obj("talk_id", Json.str(talk, "id"),
                            "content_type", "topic", "content_id", topic, "max_duration", 3600,
                            "partner", c.store.user(c.me(), Json.str(talk, "caller")), "partner_with_video", false));
                    // the giver's own talk session starts on it too (the countdown's call is up by now)
                    c.store.emit(c.me(), "talk.started", Json.obj("talk_id", Json.str(talk, "id"),
                            "content_type", "topic", "content_id", topic, "max_duration", 3600,
                            "partner", c.store.user(Json.str(talk, "caller"), c.me()), "partner_with_video", false));
                    return Api.VOID;
                }
            }
            throw new Api.Failure("id_not_found", "No talk for the topic");
        });
        // the topic's requests; without a topic, all the requests to the user's topics
        api.on("talk.request.get_list", c -> {
            String topic = c.s("topic_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : c.store.talkRequests.values()) {
                if (topic == null ? c.me().equals(Json.str(r, "asker_id")) : topic.equals(Json.str(r, "topic_id"))) rows.add(request(c.store, r, c.me()));
            }
            return rows;
        });
        api.on("talk.request.skip_notify", c -> {
            c.store.blocksLike("skipped_requests", c.me()).add(c.need("request_id"));
            return Api.VOID;
        });
        api.on("talk.asker.subscribe_request", c -> subscribeRequest(c, true));
        api.on("talk.asker.unsubscribe_request", c -> subscribeRequest(c, false));
        api.on("talk.request.get_attached_gift", c -> {
            JsonElement id = c.store.kv(c.me()).get("attached_gift");
            return id == null || id.isJsonNull() ? null : PayMethods.gift(c.store, id.getAsString(), c.me());
        });
        api.on("talk.request.set_attached_gift", c -> {
            if (c.s("id") != null) PayMethods.gift(c.store, c.s("id"), c.me());
            c.store.kv(c.me()).put("attached_gift", Json.el(c.s("id")));
            return Api.VOID;
        });
        api.on("talk.request.attach_gift", c -> {
            JsonObject r = c.store.talkRequests.get(c.need("topic_id") + "_" + c.me());
            if (r == null) throw new Api.Failure("id_not_found", "No request");
            PayMethods.spend(c.store, c.me(), PayMethods.gift(c.store, c.need("gift_id"), c.me()));
            r.addProperty("gift_id", c.s("gift_id"));
            c.store.emit(Json.str(r, "asker_id"), "talk.request.updated", request(c.store, r, Json.str(r, "asker_id")));
            return Api.VOID;
        });
    }

    /** AI bots (users marked is_bot): the list, and a voice talk with one (LiveKit room on this machine). */
    static void registerAiBots(Api api) {
        api.on("ai_bot.get_list", c -> {
            String except = c.s("bot_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.reversed(c.store.profiles.values())) {
                if (!Json.bool(p, "is_bot") || Json.str(p, "id").equals(except)) continue;
                JsonObject bot = c.store.user(Json.str(p, "id"), c.me());
                bot.addProperty("about", Json.str(p, "about"));
                rows.add(bot);
            }
            return Store.page(rows, c);
        });
        api.on("ai_bot.start_talk", c -> {
            String bot = c.need("user_id");
            if (!Json.bool(c.store.profile(bot), "is_bot")) throw new Api.Failure("access_denied", "Not an AI bot");
            c.store.requirePaid(c.me(), "ai_bot_talk");
            String talkId = c.store.id();
            c.store.talks.put(talkId, Json.obj("id", talkId, "content_type", "ai_bot", "content_id", bot, "caller", c.me(),
                    "callee", bot, "created", Json.now(), "accepted", true));
            return Json.obj("endpoint_url", "wss://" + c.store.voipHost() + "/livekit", "token", Backend.newId(),
                    "conversation_id", talkId);
        });
    }

    /** StartTalkResponse: the SIP host (this machine) and the call string of the talk. */
    static JsonObject connection(Store store, String talkId) {
        return Json.obj("lostcall_timeout", 30, "voip_host", store.voipHost(), "callstring", talkId, "maximum_bitrate", 64000);
    }

    private static JsonObject startTalk(Store store, String type, String contentId, String caller, String callee) {
        String talkId = store.id();
        store.talks.put(talkId, Json.obj("id", talkId, "content_type", type, "content_id", contentId, "caller", caller,
                "callee", callee, "created", Json.now(), "accepted", false));
        if ("topic".equals(type)) FeedMethods.broadcastParticipants(store, FeedMethods.stored(store, contentId));
        store.emit(callee, "talk.started", Json.obj("talk_id", talkId, "content_type", type, "content_id", contentId,
                "max_duration", 3600, "partner", store.user(caller, callee), "partner_with_video", false));
        return connection(store, talkId);
    }

    private static JsonObject askerRequest(Api.Call c) {
        JsonObject r = c.store.talkRequests.get(c.need("topic_id") + "_" + c.need("giver_id"));
        if (r == null || !c.me().equals(Json.str(r, "asker_id"))) throw new Api.Failure("giver_unavailable", "No such request");
        return r;
    }

    private static Object subscribeRequest(Api.Call c, boolean on) {
        JsonObject r = c.store.talkRequests.get(c.need("request_id"));
        if (r == null) throw new Api.Failure("id_not_found", "No request");
        if (on) r.getAsJsonObject("subscribers").addProperty(c.me(), true);
        else r.getAsJsonObject("subscribers").remove(c.me());
        return request(c.store, r, c.me());
    }

    /** The giver's open requests (the free ones count against FREE_TALK_REQUESTS). */
    static int openRequests(Store store, String giver) {
        int n = 0;
        for (JsonObject r : store.talkRequests.values()) if (giver.equals(Json.str(r, "giver_id"))) n++;
        return n;
    }

    private static int requestsFor(Store store, String asker) {
        int n = 0;
        for (JsonObject r : store.talkRequests.values()) if (asker.equals(Json.str(r, "asker_id"))) n++;
        return n;
    }

    /** TalkRequest {id, author (the giver), topic, created, sort, expired, gift, status, is_subscribed}. */
    static JsonObject request(Store store, JsonObject r, String viewer) {
        String giver = Json.str(r, "giver_id");
        String gift = Json.str(r, "gift_id");
        return Json.obj("id", Json.str(r, "id"), "author", store.user(giver, viewer),
                "topic", FeedMethods.topic(store, FeedMethods.stored(store, Json.str(r, "topic_id")), viewer),
                "created", r.get("created"), "sort", 0, "expired", r.get("expired"),
                "gift", gift == null ? null : PayMethods.gift(store, gift, viewer),
                "status", store.isOnline(giver) ? "available" : "offline",
                "is_subscribed", r.getAsJsonObject("subscribers").has(viewer));
    }

}
