// Stand-in for the app's server (backend stand-in): user.* (profiles, blocks, contacts, mentions, decor),
// faves.*, feed mutes, featured-friend exclusions and visitors.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class UserMethods {
    private UserMethods() {}

    static void register(Api api) {
        api.on("user.get_own_profile", c -> c.store.ownProfile(c.me()));
        api.on("user.get_profile", c -> {
            String id = c.need("id");
            JsonObject u = c.store.fullUser(id, c.me());
            if (!id.equals(c.me())) visit(c.store, id, c.me());
            return u;
        });
        api.on("user.update", c -> {
            JsonObject p = c.store.profile(c.me());
            // changing the feed filter is the paid feature; the app sends the unchanged one with every settings save
            JsonObject filter = Json.child(Json.child(c.content, "settings"), "feed_filter");
            if (filter != null && !filter.equals(p.getAsJsonObject("settings").get("feed_filter"))) {
                c.store.requirePaid(c.me(), "extended_feed_filter");
            }
            for (String k : new String[] {"name", "birthday", "gender", "about"}) {
                if (c.content.has(k) && !c.content.get(k).isJsonNull()) p.add(k, c.content.get(k));
            }
            if (c.content.has("user_languages") && c.content.get("user_languages").isJsonArray()) {
                p.add("user_languages", c.content.get("user_languages"));
            }
            JsonObject settings = Json.child(c.content, "settings");
            if (settings != null) {
                // ProfileSettingsParams and ProfileSettings share their wire names; the countries come as codes
                JsonObject own = p.getAsJsonObject("settings");
                for (Map.Entry<String, JsonElement> e : settings.entrySet()) own.add(e.getKey(), e.getValue());
                JsonObject countries = Json.child(settings, "topics_countries");
                if (countries != null) {
                    JsonArray excepts = new JsonArray();
                    for (JsonElement code : Json.list(countries, "excepts")) {
                        excepts.add(Json.obj("a2", code.getAsString(), "title", MiscMethods.countryTitle(code.getAsString())));
                    }
                    own.add("topics_countries", Json.obj("excepts", excepts, "selected", countries.get("selected")));
                }
                if (settings.has("private")) p.add("is_private", settings.get("private"));
            }
            profileUpdated(c);
            return Api.VOID;
        });
        api.on("user.change_background_color", c -> {
            c.store.profile(c.me()).addProperty("background_color", c.n("color", 0));
            return profileUpdated(c);
        });
        api.on("user.reset_background_image", c -> {
            c.store.profile(c.me()).add("background_image", null);
            return profileUpdated(c);
        });
        api.on("paidfeatures.profile.set_decor", c -> {
            c.store.requirePaid(c.me(), "profile_decor");
            JsonObject p = c.store.profile(c.me());
            p.add("shape", find(shapes(c.store), c.s("shape_id")));
            p.add("badge", find(badges(c.store), c.s("badge_id")));
            return profileUpdated(c);
        });
        api.on("paidfeatures.profile.get_shape_list", c -> shapes(c.store));
        api.on("paidfeatures.profile.get_badge_list", c -> badges(c.store));
        api.on("user.delete", c -> {
            c.store.profile(c.me()).addProperty("will_be_deleted", true);
            profileUpdated(c);
            return Api.VOID;
        });
        api.on("user.restore", c -> {
            c.store.profile(c.me()).addProperty("will_be_deleted", false);
            profileUpdated(c);
            return Api.VOID;
        });
        api.on("user.contacts.update", c -> {
            JsonArray contacts = c.store.profile(c.me()).getAsJsonArray("contacts");
            removeContact(contacts, c.need("type"));
            String value = c.s("value") != null ? c.s("value") : c.s("service_token");
            contacts.add(Json.obj("type", c.s("type"), "value", value, "is_verified", c.s("confirm_token") != null));
            c.store.accountsByContact.put(c.s("type") + ":" + value, c.me());
            profileUpdated(c);
            return Api.VOID;
        });
        api.on("user.contacts.delete", c -> {
            removeContact(c.store.profile(c.me()).getAsJsonArray("contacts"), c.need("type"));
            profileUpdated(c);
            return Api.VOID;
        });
        api.on("user.directcall.status", c -> {
            JsonObject settings = Json.child(c.store.profile(c.need("user_id")), "settings");
            String setting = Json.str(settings, "directcall", "allowed");
            if (c.store.blocked(c.s("user_id"), c.me())) setting = "denied";
            return Json.obj("status", setting);
        });
        api.on("user.complaint", c -> {
            c.store.log("complaint by " + c.me() + " on " + c.s("content_type") + " " + c.s("id"));
            JsonObject u = c.store.fullUser(c.need("id"), c.me());
            u.add("complaints", Json.arr(c.s("content_type")));
            return u;
        });
        api.on("user.ban", c -> {
            c.store.requireModerator(c.me());
            JsonObject p = c.store.profile(c.need("id"));
            p.addProperty("is_banned", true);
            if ("forever".equals(c.s("period"))) p.addProperty("is_perm_banned", true);
            if (c.b("is_delete_content")) c.store.topics.values().removeIf(t -> c.s("id").equals(Json.str(t, "author_id")));
            return Api.VOID;
        });
        api.on("user.block", c -> {
            String id = c.need("id");
            c.store.blocks.computeIfAbsent(c.me(), k -> new java.util.LinkedHashSet<>()).add(id);
            c.store.emit(c.me(), "own_profile.updated", c.store.ownProfile(c.me())); // its params count the blocks
            return Json.obj("id", id, "user", c.store.user(id, c.me()), "created", Json.now());
        });
        api.on("user.unblock", c -> {
            c.store.blocks.getOrDefault(c.me(), new HashSet<>()).remove(c.need("id"));
            c.store.emit(c.me(), "own_profile.updated", c.store.ownProfile(c.me()));
            return Api.VOID;
        });
        api.on("user.get_blocked_list", c -> Store.page(userRows(c, c.store.blocks.getOrDefault(c.me(), Set.of())), c));

        api.on("user.mention.get_list", c -> users(c, favesOf(c.store, c.me())));
        api.on("user.mention.find", c -> {
            Set<String> exclude = new HashSet<>();
            for (JsonElement e : Json.list(c.content, "exclude_users_ids")) exclude.add(e.getAsString());
            List<JsonObject> out = search(c, c.s("input"));
            out.removeIf(u -> exclude.contains(Json.str(u, "id")));
            return out;
        });

        // faves: user -> faved user -> "yes" or "request" (a private user confirms requests)
        api.on("faves.add", c -> {
            String id = c.need("user_id");
            boolean ask = Json.bool(c.store.profile(id), "is_private") || Json.bool(c.store.profile(id), "is_fave_confirmation_needed");
            c.store.faves.computeIfAbsent(c.me(), k -> new LinkedHashMap<>()).put(id, ask ? "request" : "yes");
            MiscMethods.activity(c.store, id, c.me(), "user_faved", ask ? "wants to add you to faves" : "added you to faves", Json.obj("user_id", c.me()));
            return fav(c.store, c.me(), id, c.me());
        });
        api.on("faves.remove", c -> {
            String id = c.need("user_id");
            JsonObject f = fav(c.store, c.me(), id, c.me());
            c.store.faves.getOrDefault(c.me(), new HashMap<>()).remove(id);
            return f;
        });
        api.on("faves.confirm", c -> {
            String from = c.need("user_id");
            Map<String, String> theirs = c.store.faves.getOrDefault(from, new HashMap<>());
            if (!"request".equals(theirs.get(c.me()))) throw new Api.Failure("id_not_found", "No request");
            theirs.put(c.me(), "yes");
            c.store.emit(from, "author.updated", c.store.user(c.me(), from));
            return fav(c.store, from, c.me(), c.me());
        });
        api.on("faves.decline", c -> {
            String from = c.need("user_id");
            JsonObject f = fav(c.store, from, c.me(), c.me());
            c.store.faves.getOrDefault(from, new HashMap<>()).remove(c.me());
            return f;
        });
        api.on("faves.get_faves_list", c -> Store.page(favRows(c, c.need("user_id"), true), c));
        api.on("faves.get_faved_list", c -> Store.page(favRows(c, c.need("user_id"), false), c));
        api.on("faves.find_faves", c -> filter(favRows(c, c.me(), true), c.s("input")));
        api.on("faves.find_faved", c -> filter(favRows(c, c.me(), false), c.s("input")));

        api.on("feed.mute", c -> {
            c.store.mutes.computeIfAbsent(c.me(), k -> new java.util.LinkedHashSet<>()).add(c.need("user_id"));
            return Api.VOID;
        });
        api.on("feed.unmute", c -> {
            c.store.mutes.getOrDefault(c.me(), new HashSet<>()).remove(c.need("user_id"));
            return Api.VOID;
        });
        api.on("feed.get_muted_list", c -> Store.page(userRows(c, c.store.mutes.getOrDefault(c.me(), Set.of())), c));

        api.on("user.featured_friend.get_excluded_list", c -> Store.page(users(c, excluded(c)), c));
        api.on("user.featured_friend.add_excluded", c -> {
            for (JsonElement e : Json.list(c.content, "user_ids")) excluded(c).add(e.getAsString());
            return Api.VOID;
        });
        api.on("user.featured_friend.remove_excluded", c -> {
            for (JsonElement e : Json.list(c.content, "user_ids")) excluded(c).remove(e.getAsString());
            return Api.VOID;
        });
        api.on("user.featured_friend.find_for_exclude", c -> search(c, c.s("input")));

        api.on("visitor.get_list_v2", c -> {
            Map<String, JsonObject> mine = c.store.visitors.getOrDefault(c.me(), new LinkedHashMap<>());
            boolean open = c.store.hasPaid(c.me(), "visitors");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Store.reversed(mine.values())) {
                JsonObject row = v.deepCopy();
                String who = Json.str(row, "user_id");
                row.remove("user_id");
                row.add("user", open ? c.store.user(who, c.me()) : null);
                row.add("preview", open ? null : c.store.profile(who).get("avatar"));
                rows.add(row);
            }
            if (c.b("should_reset_counter")) for (JsonObject v : mine.values()) v.addProperty("is_new", false);
            return Json.obj("count", rows.size(), "content", Store.page(rows, c));
        });
    }

    /** A profile view counts as a visit, and the visited user hears of it (visitor.counter.updated). */
    static void visit(Store store, String userId, String visitor) {
        Map<String, JsonObject> mine = store.visitors.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        JsonObject v = mine.remove(visitor);
        int count = v == null ? 1 : Json.num(Json.child(v, "visits"), "count", 0) + 1;
        mine.put(visitor, Json.obj("id", visitor, "user_id", visitor, "is_new", true, "last_visit", Json.now(),
                "price", 0, "visits", Json.obj("count", count, "text", count + " visits")));
        int fresh = 0;
        for (JsonObject o : mine.values()) if (Json.bool(o, "is_new")) fresh++;
        JsonArray avatars = new JsonArray();
        for (String id : mine.keySet()) {
            JsonElement avatar = store.profile(id).get("avatar");
            if (avatar != null && !avatar.isJsonNull() && avatars.size() < 5) avatars.add(avatar);
        }
        store.emit(userId, "visitor.counter.updated", Json.obj("total", mine.size(), "counter", fresh, "avatars", avatars));
    }

    static Object profileUpdated(Api.Call c) {
        JsonObject p = c.store.ownProfile(c.me());
        c.store.emit(c.me(), "own_profile.updated", p);
        return p;
    }

    private static void removeContact(JsonArray contacts, String type) {
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (type.equals(Json.str(contacts.get(i).getAsJsonObject(), "type"))) contacts.remove(i);
        }
    }

    static JsonArray shapes(Store store) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 4; i++) a.add(Json.obj("id", "shape" + i, "url", store.fileUrl("shape" + i), "is_premium", i > 1));
        return a;
    }

    static JsonArray badges(Store store) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            a.add(Json.obj("id", "badge" + i, "caption", "Badge " + i, "url", store.fileUrl("badge" + i), "is_premium", i > 1));
        }
        return a;
    }

    private static JsonElement find(JsonArray items, String id) {
        if (id == null) return null;
        for (JsonElement e : items) if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return e;
        throw new Api.Failure("id_not_found", "No item " + id);
    }

    private static Set<String> excluded(Api.Call c) {
        return c.store.blocksLike("featured_excluded", c.me());
    }

    static List<String> favesOf(Store store, String userId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : store.faves.getOrDefault(userId, Map.of()).entrySet()) {
            if ("yes".equals(e.getValue())) out.add(e.getKey());
        }
        return out;
    }

    static List<JsonObject> users(Api.Call c, Iterable<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (c.store.profiles.containsKey(id)) out.add(c.store.user(id, c.me()));
        return out;
    }

    /** Users whose name holds the text (case-insensitive), the caller left out. */
    static List<JsonObject> search(Api.Call c, String text) {
        String q = text == null ? "" : text.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.store.profiles.values()) {
            String name = Json.str(p, "name", "");
            String id = Json.str(p, "id");
            if (!id.equals(c.me()) && name.toLowerCase(Locale.ROOT).contains(q)) out.add(c.store.user(id, c.me()));
        }
        return out;
    }

    /** Rows {id, user, created} (UserBlock, MutedUser) for a set of user ids. */
    private static List<JsonObject> userRows(Api.Call c, Set<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(Json.obj("id", id, "user", c.store.user(id, c.me()), "created", Json.now()));
        return out;
    }

    /** UserFav {id, user (FavUser), created, confirmed, is_request} for "from faves to". */
    static JsonObject fav(Store store, String from, String to, String viewer) {
        String status = store.faves.getOrDefault(from, Map.of()).get(to);
        String shown = viewer.equals(from) ? to : from;
        return Json.obj("id", from + "_" + to, "user", store.fullUser(shown, viewer), "created", Json.now(),
                "confirmed", "yes".equals(status) ? Json.now() : null, "is_request", "request".equals(status));
    }

    /** Whom the user faves (faves=true) or who faves the user. */
    private static List<JsonObject> favRows(Api.Call c, String userId, boolean faves) {
        List<JsonObject> out = new ArrayList<>();
        if (faves) {
            for (String to : c.store.faves.getOrDefault(userId, Map.of()).keySet()) out.add(fav(c.store, userId, to, userId));
        } else {
            for (Map.Entry<String, Map<String, String>> e : c.store.faves.entrySet()) {
                if (e.getValue().containsKey(userId)) out.add(fav(c.store, e.getKey(), userId, userId));
            }
        }
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String query) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        rows.removeIf(r -> !Json.str(Json.child(r, "user"), "name", "").toLowerCase(Locale.ROOT).contains(q));
        return rows;
    }

}
