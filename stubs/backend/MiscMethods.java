// Stand-in for the app's server (backend stand-in): activity.*, alarms, languages and countries, moderation
// reasons, and the methods that only report something (analytics, navigation, permissions, ...), which are kept
// per user as last sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MiscMethods {
    private MiscMethods() {}

    static final String[][] LANGUAGES = {{"en", "English", "English"}, {"es", "Spanish", "Español"},
            {"de", "German", "Deutsch"}, {"fr", "French", "Français"}, {"ar", "Arabic", "العربية"}};
    static final String[][] COUNTRIES = {{"us", "United States"}, {"gb", "United Kingdom"}, {"de", "Germany"},
            {"es", "Spain"}, {"fr", "France"}, {"earth", "Earth"}};

    static void register(Api api) {
        api.on("activity.get", c -> {
            Set<String> exclude = new HashSet<>();
            for (JsonElement e : Json.list(c.content, "exclude")) exclude.add(e.getAsString());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : Store.reversed(items(c.store, c.me()))) {
                if (!exclude.contains(Json.str(item, "content_type"))) rows.add(item);
            }
            return Store.page(rows, c);
        });
        api.on("activity.read_all", c -> {
            for (JsonObject item : items(c.store, c.me())) item.addProperty("status", "read");
            c.store.emit(c.me(), "activity.read_all", new JsonObject());
            counter(c.store, c.me());
            return Api.VOID;
        });
        api.on("activity.remove_all", c -> {
            items(c.store, c.me()).clear();
            c.store.emit(c.me(), "activity.clean", null);
            counter(c.store, c.me());
            return Api.VOID;
        });
        api.on("activity.mark_read", c -> {
            JsonObject item = item(c, c.need("id"));
            item.addProperty("status", "read");
            item.addProperty("updated", Json.now());
            c.store.emit(c.me(), "activity.item.updated", item);
            counter(c.store, c.me());
            return Api.VOID;
        });
        api.on("activity.hide", c -> {
            items(c.store, c.me()).remove(item(c, c.need("id")));
            c.store.emit(c.me(), "activity.item.removed", Json.obj("id", c.s("id")));
            counter(c.store, c.me());
            return Api.VOID;
        });

        api.on("alarm.get_last", c -> alarm(c));
        api.on("alarm.update_last", c -> {
            JsonObject alarm = alarm(c);
            if (c.content.has("time")) alarm.add("time", c.content.get("time"));
            if (c.content.has("repeat")) alarm.add("repeat", c.content.get("repeat"));
            alarm.addProperty("is_active", c.b("is_active"));
            alarm.addProperty("updated", Json.now());
            return alarm;
        });

        api.on("language.get_list", c -> languages());
        api.on("language.get_priority_list", c -> languages());
        api.on("geography.get_countries", c -> {
            JsonArray a = new JsonArray();
            for (String[] country : COUNTRIES) a.add(Json.obj("a2", country[0], "title", country[1]));
            return a;
        });
        api.on("moderation.get_reasons_list", c -> {
            JsonObject reasons = new JsonObject();
            for (String type : new String[] {"user", "topic", "comment", "profile_avatar", "profile_background", "profile_bio",
                    "club_chat_message"}) {
                reasons.add(type, Json.obj("violate", Json.arr(Json.obj("reason", "spam", "text", "Spam", "is_need_clarify", false),
                        Json.obj("reason", "rude", "text", "Rude", "is_need_clarify", false),
                        Json.obj("reason", "other", "text", "Other", "is_need_clarify", true))));
            }
            return reasons;
        });
        // CallTutorial: one stage that asks the new person what they would like to talk about
        api.on("user.onboarding.get_calls_tutorial", c -> Json.obj("first_stage", "ask_question",
                "stages", Json.obj("ask_question", Json.obj("type", "ask_question",
                        "positive_action", "finish_open_carousel", "negative_action", "finish_open_feed")),
                "question_data", Json.obj("is_show_skip", true, "is_custom_field", true,
                        "custom_placeholder", "Your own question", "header", "What would you like to talk about?",
                        "button", "Ask", "items", Json.arr(Json.obj("id", "travel", "text", "Travel"),
                                Json.obj("id", "music", "text", "Music")))));

        api.record("app_rate.set_step_reaction", "app_rate.show_v2_response", "system_question.set_answer", "tools.log",
                "user.update_permissions", "user.update_zendesk_data", "tools.report_failed_queries", "analytics.event",
                "ads.update_identifier", "appsflyer.update_id", "appsflyer.update_data", "featuring.nominate",
                "featuring.unnominate", "featuring.nominate_stop", "share.post", "survey.popup.answer", "survey.popup.ignore",
                "survey.popup.close", "navigation.topics_window", "navigation.minimize",
                "navigation.unminimize", "user.update_push_token", "user.update_integrity", "geo.save_location",
                "user.update_dark_mode_state", "user.skip_upload_avatar", "user.question_popup.send",
                "moderation.appeal", "user.mention.remove");
        api.on("navigation.update", c -> {
            c.store.kv(c.me()).put(c.action, c.raw);
            // the screens the app shows, as marks ("topic.<id>" while a topic is open): an opened topic gets its participants
            for (JsonElement mark : c.content.getAsJsonArray("stack")) {
                String id = mark.getAsString().startsWith("topic.") ? mark.getAsString().substring(6) : null;
                if (id != null && c.store.topics.containsKey(id)) FeedMethods.sendParticipants(c.store, c.store.topics.get(id), c.me());
            }
            return Api.VOID;
        });
        api.on("moderation.react", c -> {
            String type = c.need("content_type");
            String id = c.need("content_id");
            String action = c.need("action");
            c.store.requireModerator(c.me());
            c.store.log("moderation by " + c.me() + ": " + action + " on " + type + " " + id);
            if (type.equals("topic") && action.equals("violate") && c.store.topics.remove(id) != null) {
                c.store.emitAll(c.store.online.keySet(), "topic.removed", Json.obj("id", id));
            } else if (type.equals("comment") && action.equals("violate")) {
                JsonObject m = FeedMethods.findComment(c.store, id);
                c.store.comments.get(Json.str(m, "topic_id")).remove(m);
                c.store.emitAll(c.store.online.keySet(), "topic.comment.removed", Json.obj("id", id, "topic_id", Json.str(m, "topic_id")));
                FeedMethods.broadcastTopic(c.store, FeedMethods.stored(c.store, Json.str(m, "topic_id"))); // its comment count
            } else if (action.startsWith("ban_")) {
                c.store.profile(id).addProperty("is_banned", true);
                if (action.equals("ban_inf")) c.store.profile(id).addProperty("is_perm_banned", true);
            }
            return Api.VOID;
        });
    }

    /** A new activity item for the user (unless it is their own doing), sent as activity.item.created. */
    static void activity(Store store, String to, String from, String type, String text, JsonObject content) {
        if (to == null || to.equals(from) || !store.profiles.containsKey(to)) return;
        JsonObject item = Json.obj("id", store.id(), "content_type", type, "created", Json.now(), "updated", Json.now(),
                "text", text == null ? "" : text, "status", "new", "author", store.user(from, to),
                "club", content.has("club_id") && store.clubs.containsKey(Json.str(content, "club_id"))
                        ? ClubMethods.clubItem(store, Json.str(content, "club_id"), to) : null,
                "content", content);
        items(store, to).add(item);
        store.emit(to, "activity.item.created", item);
        counter(store, to);
    }

    private static List<JsonObject> items(Store store, String userId) {
        return store.activity.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static JsonObject item(Api.Call c, String id) {
        for (JsonObject item : items(c.store, c.me())) if (id.equals(Json.str(item, "id"))) return item;
        throw new Api.Failure("id_not_found", "No activity item " + id);
    }

    private static void counter(Store store, String userId) {
        int fresh = 0;
        for (JsonObject item : items(store, userId)) if ("new".equals(Json.str(item, "status"))) fresh++;
        store.emit(userId, "activity.counter.updated", Json.obj("counter", fresh));
    }

    private static JsonObject alarm(Api.Call c) {
        return c.store.alarms.computeIfAbsent(c.me(), k -> Json.obj("id", c.store.id(), "time", "08:00:00",
                "repeat", Json.arr(), "is_active", false, "updated", Json.now()));
    }

    static String countryTitle(String code) {
        for (String[] country : COUNTRIES) if (country[0].equals(code)) return country[1];
        return code;
    }

    private static JsonArray languages() {
        JsonArray a = new JsonArray();
        for (String[] l : LANGUAGES) a.add(Json.obj("code", l[0], "title", l[1], "title_orig", l[2], "title_en", l[1]));
        return a;
    }
}
