// Stand-in for the app's server (backend stand-in): club.* (clubs, members, requests, invitations, roles, the
// club chat and feed) and air.* (a club's live room: speakers, listeners, speak requests).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ClubMethods {
    private ClubMethods() {}

    static void register(Api api) {
        api.on("club.create", c -> {
            String id = c.store.id();
            JsonObject club = Json.obj("id", id, "title", c.need("title"), "about", c.s("about"), "type", c.s("type"),
                    "language_code", c.s("language_code"), "members_name", c.s("members_name"), "question", c.s("question"),
                    "rules", c.s("rules"), "owner_id", c.me(), "created", Json.now(), "updated", Json.now(), "avatar", null,
                    "can_be_promoted", false, "promotion_target", null);
            c.store.clubs.put(id, club);
            roles(c.store, id).put(c.me(), "owner");
            c.store.emit(c.me(), "club.item.created", clubItem(c.store, id, c.me())); // her own clubs list (ClubsPresenter) adds it
            c.store.emit(c.me(), "club.user_club.created", userClub(c.store, id, c.me()));
            c.store.emit(c.me(), "own_profile.updated", c.store.ownProfile(c.me())); // its stats count the club
            return club(c.store, id, c.me());
        });
        api.on("club.update", c -> {
            JsonObject club = admin(c, c.need("id"));
            for (String k : new String[] {"title", "about", "type", "language_code", "members_name", "question", "rules",
                    "can_be_promoted", "promotion_target"}) {
                if (c.content.has(k) && !c.content.get(k).isJsonNull()) club.add(k, c.content.get(k));
            }
            return updated(c.store, club);
        });
        api.on("club.set_private", c -> {
            JsonObject club = admin(c, c.need("id"));
            club.addProperty("type", "private");
            if (c.b("is_delete_members")) roles(c.store, c.s("id")).values().removeIf(r -> r.equals("faver"));
            updated(c.store, club);
            return Api.VOID;
        });
        api.on("club.upload_avatar", c -> {
            JsonObject club = admin(c, c.need("id"));
            if (c.file != null) club.addProperty("avatar", c.store.fileUrl(c.store.putFile(c.file)));
            return updated(c.store, club);
        });
        api.on("club.get", c -> club(c.store, stored(c.store, c.need("id")), c.me()));
        api.on("club.get_item", c -> clubItem(c.store, Json.str(stored(c.store, c.need("id")), "id"), c.me()));
        api.on("club.get_user_clubs_list", c -> {
            String user = c.s("user_id") == null ? c.me() : c.s("user_id");
            List<String> wanted = new ArrayList<>();
            for (JsonElement r : Json.list(c.content, "roles")) wanted.add(r.getAsString());
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.store.clubs.keySet()) {
                String role = roles(c.store, id).get(user);
                if (role != null && (wanted.isEmpty() || wanted.contains(role))) rows.add(clubItem(c.store, id, c.me()));
            }
            return Store.page(rows, c);
        });
        api.on("club.get_user_profile_clubs_list", c -> {
            String user = c.s("user_id") == null ? c.me() : c.s("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.store.clubs.keySet()) if (roles(c.store, id).containsKey(user)) rows.add(clubItem(c.store, id, c.me()));
            return Store.page(rows, c);
        });
        api.on("club.get_discovery_clubs_list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject club : Store.reversed(c.store.clubs.values())) {
                String id = Json.str(club, "id");
                if (!roles(c.store, id).containsKey(c.me())) rows.add(clubItem(c.store, id, c.me()));
            }
            return Store.page(rows, c);
        });
        api.on("club.get_discovery_airs_list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : c.store.airs.keySet()) rows.add(clubItem(c.store, id, c.me()));
            return Store.page(rows, c);
        });
        api.on("club.get_invite_list", c -> {
            String club = Json.str(stored(c.store, c.need("id")), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (String u : UserMethods.favesOf(c.store, c.me())) {
                String role = roles(c.store, club).get(u);
                String invited = Json.str(invites(c.store, club), u);
                rows.add(Json.obj("id", u, "user", c.store.user(u, c.me()), "user_club", role == null ? null : userClub(c.store, club, u),
                        "status", invited == null ? "none" : invited.equals(c.me()) ? "you_sent" : "other_sent"));
            }
            return Store.page(rows, c);
        });
        api.on("club.invite", c -> {
            String club = Json.str(stored(c.store, c.need("id")), "id");
            if (!isMember(c.store, club, c.me())) throw new Api.Failure("access_denied", "Not a member");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : Json.list(c.content, "user_ids")) {
                String u = e.getAsString();
                invites(c.store, club).addProperty(u, c.me());
                MiscMethods.activity(c.store, u, c.me(), "club_invite", "invites you to a club", Json.obj("club_id", club, "message_id", null));
                rows.add(memberRow(c.store, club, u, c.me()));
            }
            return rows;
        });
        api.on("club.member.get_list", c -> {
            String club = c.need("club_id");
            List<JsonObject> rows = new ArrayList<>();
            for (String u : roles(c.store, club).keySet()) rows.add(memberRow(c.store, club, u, c.me()));
            return Store.page(rows, c);
        });
        api.on("club.member.find", c -> {
            String club = c.need("club_id");
            String q = c.s("input") == null ? "" : c.s("input").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (String u : roles(c.store, club).keySet()) {
                if (Json.str(c.store.profile(u), "name", "").toLowerCase(Locale.ROOT).contains(q)) rows.add(memberRow(c.store, club, u, c.me()));
            }
            return rows;
        });
        api.on("club.member.get_requests_list", c -> {
            String club = c.need("club_id");
            List<JsonObject> rows = new ArrayList<>();
            for (String u : requests(c.store, club).keySet()) rows.add(requestRow(c.store, club, u, c.me()));
            return Store.page(rows, c);
        });
        api.on("club.member.request", c -> {
            String club = Json.str(stored(c.store, c.need("club_id")), "id");
            boolean open = "public".equals(Json.str(c.store.clubs.get(club), "type")) || invites(c.store, club).has(c.me());
            if (open) {
                roles(c.store, club).put(c.me(), "member");
                c.store.emit(c.me(), "club.user_club.created", userClub(c.store, club, c.me()));
                c.store.emit(c.me(), "own_profile.updated", c.store.ownProfile(c.me()));
            } else {
                requests(c.store, club).put(c.me(), c.s("answer") == null ? "" : c.s("answer"));
                for (String admin : admins(c.store, club)) {
                    c.store.emit(admin, "club.member.request.created", requestRow(c.store, club, c.me(), admin));
                    c.store.emit(admin, "club.member.request.counter_updated", Json.obj("club_id", club, "count", requests(c.store, club).size()));
                }
            }
            return requestRow(c.store, club, c.me(), c.me());
        });
        api.on("club.member.accept", c -> answerRequest(c, true));
        api.on("club.member.decline", c -> answerRequest(c, false));
        api.on("club.member.remove", c -> {
            String club = c.need("club_id");
            String user = c.need("user_id");
            if (!user.equals(c.me())) admin(c, club);
            if ("owner".equals(roles(c.store, club).get(user))) throw new Api.Failure("access_denied", "The owner stays");
            roles(c.store, club).remove(user);
            c.store.emit(user, "club.user_club.removed", Json.obj("id", club + "_" + user));
            return Api.VOID;
        });
        api.on("club.user_club.update", c -> {
            String club = clubOfUserClub(c, c.need("id"));
            settings(c.store, club, c.me()).entrySet().clear();
            for (Map.Entry<String, JsonElement> e : Json.child(c.content, "settings").entrySet()) {
                settings(c.store, club, c.me()).add(e.getKey(), e.getValue());
            }
            return userClub(c.store, club, c.me());
        });
        api.on("club.member.grant", c -> setRole(c, c.need("role")));
        api.on("club.member.revoke", c -> setRole(c, "member"));
        api.on("club.member.transfer_leadership", c -> {
            String club = c.need("club_id");
            if (!"owner".equals(roles(c.store, club).get(c.me()))) throw new Api.Failure("access_denied", "Not the owner");
            roles(c.store, club).put(c.me(), "admin");
            roles(c.store, club).put(c.need("user_id"), "owner");
            c.store.clubs.get(club).addProperty("owner_id", c.s("user_id"));
            return memberRow(c.store, club, c.s("user_id"), c.me());
        });

        api.on("club.chat.get_list", c -> {
            String club = c.need("id");
            // a public club's chat is open to read, a private one reads empty to a non-member (the app loads the chat of
            // any club it opens); writing needs membership
            if (!"public".equals(Json.str(stored(c.store, club), "type")) && !isMember(c.store, club, c.me())) return new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : FeedMethods.window(c.store.clubChat.getOrDefault(club, List.of()), c)) rows.add(clubMessage(c.store, m, c.me()));
            return rows;
        });
        api.on("club.chat.mark_read", c -> {
            c.store.kv(c.me()).put("club_read:" + c.need("id"), Json.el(Json.now()));
            c.store.emit(c.me(), "club.chat.counter.updated", Json.obj("club_id", c.s("id"), "counter", 0, "last_read", Json.now()));
            return Api.VOID;
        });
        api.on("club.chat.message_send", c -> {
            // SendClubChatMessageParams {id, text, client_id}: the club's id; the app sends the quoted message's id as client_id
            String club = c.need("id");
            member(c, club);
            JsonObject m = Json.obj("id", c.store.id(), "club_id", club, "text", c.need("text"), "created", Json.now(),
                    "type", "usual", "author_id", c.me(), "quote_id", c.s("client_id"));
            c.store.clubChat.computeIfAbsent(club, k -> new ArrayList<>()).add(m);
            for (String u : roles(c.store, club).keySet()) {
                if (!u.equals(c.me())) c.store.emit(u, "club.chat.message.created", clubMessage(c.store, m, u));
            }
            return clubMessage(c.store, m, c.me());
        });
        api.on("club.chat.message_delete", c -> {
            String club = c.need("club_id");
            JsonObject m = findMessage(c.store, c.need("message_id"));
            if (!c.me().equals(Json.str(m, "author_id"))) admin(c, club);
            c.store.clubChat.get(club).remove(m);
            for (String u : roles(c.store, club).keySet()) {
                c.store.emit(u, "club.chat.message.removed", Json.obj("id", c.s("message_id"), "club_id", club));
            }
            return Api.VOID;
        });
        api.on("club.chat.complaint", c -> {
            JsonObject m = findMessage(c.store, c.need("message_id"));
            m.add("complaint", Json.obj("count", 1, "is_set", true, "text", "Reported"));
            return Api.VOID;
        });
        api.on("club.chat.uncomplaint", c -> {
            findMessage(c.store, c.need("message_id")).remove("complaint");
            return Api.VOID;
        });
        api.on("club.chat.get_need_mod_reaction_list", c -> new JsonArray());
        api.on("club.feed.get_list", c -> {
            String club = c.need("id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Store.reversed(c.store.topics.values())) {
                if (club.equals(Json.str(t, "club_id")) && rows.size() < c.n("limit", 20)) rows.add(FeedMethods.card(c.store, t, c.me()));
            }
            return rows;
        });
        api.on("club.feed.mark_read", c -> {
            c.store.emit(c.me(), "club.feed.counter.updated", Json.obj("club_id", c.need("id"), "counter", 0, "last_read", Json.now()));
            return Api.VOID;
        });

        // air: one live room per club
        api.on("club.air.get", c -> {
            String club = Json.str(stored(c.store, c.need("club_id")), "id");
            JsonObject air = c.store.airs.get(club);
            return Json.obj("id", club, "can_listen", isMember(c.store, club, c.me()) || "public".equals(Json.str(c.store.clubs.get(club), "type")),
                    "can_start_air", isAdmin(c.store, club, c.me()), "potential", roles(c.store, club).size(),
                    "air", air == null ? null : air(c.store, air, c.me()));
        });
        api.on("air.get_connection", c -> {
            String club = Json.str(stored(c.store, c.need("content_id")), "id");
            JsonObject air = c.store.airs.get(club);
            if (air == null) {
                if (!c.b("is_starter") || !isAdmin(c.store, club, c.me())) throw new Api.Failure("id_not_found", "No air");
                air = Json.obj("id", c.store.id(), "club_id", club, "created", Json.now(), "users", new JsonObject());
                c.store.airs.put(club, air);
                for (String u : roles(c.store, club).keySet()) c.store.emit(u, "air.created", air(c.store, air, u));
            }
            boolean starter = c.b("is_starter");
            JsonObject ua = Json.obj("speaker", starter, "mic", starter, "moder", starter, "requested", false,
                    "created", Json.now());
            air.getAsJsonObject("users").add(c.me(), ua);
            airEvent(c.store, air, starter ? "air.speaker.created" : "air.listener.created", c.me());
            airEvent(c.store, air, "air.user.connected", c.me());
            // the joining user's own UserAir (the app waits for it to put the person on air)
            c.store.emit(c.me(), "air.user_air.created", userAir(c.store, air, c.me(), c.me()));
            airUpdated(c.store, air, c.me());
            return TalkMethods.connection(c.store, "air_" + Json.str(air, "id"));
        });
        api.on("air.speaker.get_list", c -> airUsers(c, u -> Json.bool(u, "speaker")));
        api.on("air.listener.get_list", c -> Store.page(airUsers(c, u -> !Json.bool(u, "speaker")), c));
        api.on("air.listener.get_speak_requested_list", c -> airUsers(c, u -> Json.bool(u, "requested")));
        api.on("air.speaker.update_mic", c -> {
            JsonObject air = airById(c.store, c.need("air_id"));
            JsonObject u = air.getAsJsonObject("users").getAsJsonObject(c.me());
            if (u == null || Json.bool(u, "speaker") || !c.b("is_enabled")) return airFlag(c, c.me(), "mic", c.b("is_enabled"), "air.speaker.updated");
            // an invited listener turning the mic on joins the speakers (the app shows them CAN_JOIN until then)
            if (!Json.bool(u, "invited")) throw new Api.Failure("access_denied", "Not invited to speak");
            u.addProperty("speaker", true);
            u.addProperty("mic", true);
            airEvent(c.store, air, "air.speaker.created", c.me());
            airEvent(c.store, air, "air.listener.removed", c.me());
            c.store.emit(c.me(), "air.user_air.updated", userAir(c.store, air, c.me(), c.me()));
            airUpdated(c.store, air, c.me());
            return Api.VOID;
        });
        api.on("air.user.disconnect", c -> {
            JsonObject air = airById(c.store, c.need("air_id"));
            if (!air.getAsJsonObject("users").has(c.me())) throw new Api.Failure("id_not_found", "Not in the air");
            // the leaver's own UserAir (the app leaves the air on it), then its end (the app drops it)
            c.store.emit(c.me(), "air.user.disconnected", userAir(c.store, air, c.me(), c.me()));
            c.store.emit(c.me(), "air.user_air.removed", Json.obj("id", Json.str(air, "id") + "_" + c.me()));
            // the air's people (the leaver too) drop them from the speakers (ClubAirManagerImpl) or the listeners screen
            airEvent(c.store, air, Json.bool(air.getAsJsonObject("users").getAsJsonObject(c.me()), "speaker") ? "air.speaker.removed" : "air.listener.removed", c.me());
            air.getAsJsonObject("users").remove(c.me());
            airEvent(c.store, air, "air.user.disconnected", c.me());
            if (air.getAsJsonObject("users").size() == 0) {
                c.store.airs.remove(Json.str(air, "club_id"));
                for (String u : roles(c.store, Json.str(air, "club_id")).keySet()) c.store.emit(u, "air.removed", Json.obj("id", Json.str(air, "id")));
            } else airUpdated(c.store, air, c.me());
            return Api.VOID;
        });
        api.on("air.speaker.ask_mute_mic", c -> {
            String[] ref = userAir(c);
            c.store.emit(ref[1], "air.speaker.mute_mic_requested", Json.obj("id", c.store.id(), "air_id", ref[0],
                    "requester", c.store.user(c.me(), ref[1])));
            return Api.VOID;
        });
        api.on("air.listener.speak_request", c -> airFlag(c, c.me(), "requested", true, "air.listener.created"));
        api.on("air.listener.revoke_speak_request", c -> airFlag(c, c.me(), "requested", false, "air.listener.created"));
        api.on("air.listener.speak_invite", c -> {
            // the invited listener may speak (can_speak, status speak_invited) and joins the speakers by turning the mic on
            String[] ref = userAir(c);
            JsonObject air = airById(c.store, ref[0]);
            JsonObject u = air.getAsJsonObject("users").getAsJsonObject(ref[1]);
            u.addProperty("invited", true);
            u.addProperty("requested", false);
            airEvent(c.store, air, "air.listener.created", ref[1]);
            c.store.emit(ref[1], "air.user_air.updated", userAir(c.store, air, ref[1], ref[1]));
            airUpdated(c.store, air, ref[1]);
            return Api.VOID;
        });
        api.on("air.listener.revoke_speak_invite", c -> airUserFlag(c, "invited", false, "air.listener.created"));
        api.on("air.speaker.remove", c -> {
            // the removed speaker is a plain listener: mic off, no invite (the app reads can_speak as "Can join"), listed as a listener
            String[] ref = userAir(c);
            JsonObject air = airById(c.store, ref[0]), u = air.getAsJsonObject("users").getAsJsonObject(ref[1]);
            if (u != null) { u.addProperty("mic", false); u.addProperty("invited", false); }
            airUserFlag(c, "speaker", false, "air.speaker.removed");
            airEvent(c.store, air, "air.listener.created", ref[1]);
            return Api.VOID;
        });
        api.on("air.user.set_moder", c -> airUserFlag(c, "moder", true, "air.speaker.updated"));
        api.on("air.user.unset_moder", c -> airUserFlag(c, "moder", false, "air.speaker.updated"));
    }

    // ---- clubs and roles ----

    static Map<String, String> roles(Store store, String club) {
        return store.members.computeIfAbsent(club, k -> new LinkedHashMap<>());
    }

    private static Map<String, String> requests(Store store, String club) {
        return store.memberRequests.computeIfAbsent(club, k -> new LinkedHashMap<>());
    }

    private static JsonObject invites(Store store, String club) {
        JsonElement e = store.kv("").computeIfAbsent("invites:" + club, k -> new JsonObject());
        return e.getAsJsonObject();
    }

    private static JsonObject settings(Store store, String club, String user) {
        JsonElement e = store.kv(user).computeIfAbsent("club_settings:" + club,
                k -> Json.obj("notify_new_chat", true, "notify_new_topic", true, "notify_live_talks", true));
        return e.getAsJsonObject();
    }

    static boolean isMember(Store store, String club, String user) {
        String role = roles(store, club).get(user);
        return role != null && !role.equals("faver");
    }

    static boolean isAdmin(Store store, String club, String user) {
        String role = roles(store, club).get(user);
        return "admin".equals(role) || "owner".equals(role);
    }

    private static List<String> admins(Store store, String club) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : roles(store, club).entrySet()) if (isAdmin(store, club, e.getKey())) out.add(e.getKey());
        return out;
    }

    private static JsonObject stored(Store store, String id) {
        JsonObject club = store.clubs.get(id);
        if (club == null) throw new Api.Failure("id_not_found", "No club " + id);
        return club;
    }

    private static JsonObject admin(Api.Call c, String id) {
        JsonObject club = stored(c.store, id);
        if (!isAdmin(c.store, id, c.me())) throw new Api.Failure("access_denied", "Not an admin");
        return club;
    }

    private static void member(Api.Call c, String id) {
        stored(c.store, id);
        if (!isMember(c.store, id, c.me())) throw new Api.Failure("access_denied", "Not a member");
    }

    private static String clubOfUserClub(Api.Call c, String userClubId) {
        for (String club : c.store.clubs.keySet()) if (userClubId.equals(club + "_" + c.me()) || userClubId.equals(club)) return club;
        throw new Api.Failure("id_not_found", "No user club " + userClubId);
    }

    private static Object updated(Store store, JsonObject club) {
        club.addProperty("updated", Json.now());
        String id = Json.str(club, "id");
        for (String u : roles(store, id).keySet()) store.emit(u, "club.item.updated", clubItem(store, id, u));
        return club(store, id, null);
    }

    private static Object answerRequest(Api.Call c, boolean accept) {
        String id = c.need("id");
        for (String club : c.store.clubs.keySet()) {
            for (String user : new ArrayList<>(requests(c.store, club).keySet())) {
                if (id.equals(club + "_" + user) || id.equals(user)) {
                    admin(c, club);
                    requests(c.store, club).remove(user);
                    if (accept) {
                        roles(c.store, club).put(user, "member");
                        c.store.emit(user, "club.user_club.created", userClub(c.store, club, user));
                        MiscMethods.activity(c.store, user, c.me(), "club_request_accepted", "accepted you to the club",
                                Json.obj("club_id", club, "message_id", null));
                    }
                    for (String admin : admins(c.store, club)) c.store.emit(admin, "club.member.request.removed", Json.obj("id", club + "_" + user));
                    return Api.VOID;
                }
            }
        }
        throw new Api.Failure("id_not_found", "No request " + id);
    }

    private static Object setRole(Api.Call c, String role) {
        String club = c.need("club_id");
        admin(c, club);
        String user = c.need("user_id");
        if (!roles(c.store, club).containsKey(user)) throw new Api.Failure("id_not_found", "Not a member");
        roles(c.store, club).put(user, role);
        c.store.emit(user, "club.user_club.updated", userClub(c.store, club, user));
        return memberRow(c.store, club, user, c.me());
    }

    /** UserClub: the user's standing in the club. */
    static JsonObject userClub(Store store, String club, String user) {
        String role = roles(store, club).get(user);
        String request = requests(store, club).get(user);
        JsonObject inviter = null;
        String by = Json.str(invites(store, club), user);
        if (by != null) inviter = Json.obj("id", by, "name", Json.str(store.profile(by), "name", ""), "roles", Json.arr(roles(store, club).get(by)));
        return Json.obj("id", club + "_" + user, "club_id", club, "roles", role == null ? Json.arr() : isMember(store, club, user) && !role.equals("member") ? Json.arr("member", role) : Json.arr(role),
                "status", role != null ? "member_accepted" : request != null ? "member_requested" : by != null ? "invited" : null,
                "is_blocked", false, "joined", role == null ? null : Json.now(), "settings", settings(store, club, user),
                "inviter", inviter, "answer", request, "ability", Json.obj("can_superinvite", isAdmin(store, club, user)));
    }

    /** ClubItem (and ClubItemExtended's counters). */
    static JsonObject clubItem(Store store, String id, String viewer) {
        JsonObject club = store.clubs.get(id);
        String lang = Json.str(club, "language_code", "en");
        JsonObject air = store.airs.get(id);
        int speakers = 0;
        if (air != null) for (Map.Entry<String, JsonElement> e : air.getAsJsonObject("users").entrySet()) if (Json.bool(e.getValue().getAsJsonObject(), "speaker")) speakers++;
        int faves = 0;
        for (String r : roles(store, id).values()) if (r.equals("faver")) faves++;
        return Json.obj("id", id, "title", Json.str(club, "title"), "url", store.web() + "/club/" + id,
                "type", Json.str(club, "type"), "avatar", club.get("avatar"),
                "language", Json.obj("code", lang, "title", lang, "title_orig", lang, "title_en", lang),
                "created", club.get("created"), "stats", Json.obj("members", roles(store, id).size() - faves, "faves", faves),
                "user_club", roles(store, id).containsKey(viewer) || requests(store, id).containsKey(viewer) ? userClub(store, id, viewer) : null,
                "updated", club.get("updated"), "can_be_promoted", club.get("can_be_promoted"),
                "promotion_target", club.get("promotion_target"), "sort_order", 0, "new_chats", 0, "new_topics", 0,
                "highlight_chats", false, "highlight_topics", false, "is_air_started", air != null,
                "air_participants", air == null ? 0 : air.getAsJsonObject("users").size(), "air_speakers", speakers,
                "description", Json.str(club, "about"), "avatars", Json.arr());
    }

    /** Club: the item with about, members' name, question, rules, owner's name. */
    static JsonObject club(Store store, String id, String viewer) {
        JsonObject item = clubItem(store, id, viewer);
        JsonObject club = store.clubs.get(id);
        item.addProperty("about", Json.str(club, "about", ""));
        item.addProperty("members_name", Json.str(club, "members_name", ""));
        item.addProperty("question", Json.str(club, "question", ""));
        item.addProperty("rules", Json.str(club, "rules", ""));
        item.addProperty("owner_name", Json.str(store.profile(Json.str(club, "owner_id")), "name", ""));
        return item;
    }

    private static JsonObject club(Store store, JsonObject club, String viewer) {
        return club(store, Json.str(club, "id"), viewer);
    }

    private static JsonObject memberRow(Store store, String club, String user, String viewer) {
        String by = Json.str(invites(store, club), user);
        return Json.obj("id", club + "_" + user, "user", store.user(user, viewer),
                "user_club", roles(store, club).containsKey(user) || by != null ? userClub(store, club, user) : null,
                "inviter", null, "accepter", null);
    }

    private static JsonObject requestRow(Store store, String club, String user, String viewer) {
        return Json.obj("id", club + "_" + user, "user", store.user(user, viewer), "user_club", userClub(store, club, user),
                "inviter", null, "answer", requests(store, club).getOrDefault(user, ""), "created", Json.now());
    }

    static JsonObject findMessage(Store store, String id) {
        for (List<JsonObject> list : store.clubChat.values()) for (JsonObject m : list) if (id.equals(Json.str(m, "id"))) return m;
        throw new Api.Failure("id_not_found", "No message " + id);
    }

    static JsonObject clubMessage(Store store, JsonObject m, String viewer) {
        String quoteId = Json.str(m, "quote_id");
        JsonObject quote = null;
        if (quoteId != null) {
            for (JsonObject q : store.clubChat.getOrDefault(Json.str(m, "club_id"), List.of())) {
                if (quoteId.equals(Json.str(q, "id"))) {
                    quote = Json.obj("id", quoteId, "text", Json.str(q, "text"), "author", store.user(Json.str(q, "author_id"), viewer),
                            "is_available", true);
                }
            }
        }
        return Json.obj("id", Json.str(m, "id"), "club_id", Json.str(m, "club_id"), "text", Json.str(m, "text"),
                "created", m.get("created"), "is_read", true, "type", Json.str(m, "type"),
                "author", store.user(Json.str(m, "author_id"), viewer), "likes", store.reactionMark(Json.str(m, "id"), viewer),
                "quote", quote, "complaint", m.get("complaint"));
    }

    // ---- air ----

    private static JsonObject airById(Store store, String airId) {
        for (JsonObject air : store.airs.values()) if (airId.equals(Json.str(air, "id"))) return air;
        throw new Api.Failure("id_not_found", "No air " + airId);
    }

    /** Air {id, content_type, content_id, listeners, speakers, speak_requests, user_air ...}. */
    private static JsonObject air(Store store, JsonObject air, String viewer) {
        int listeners = 0;
        int speakers = 0;
        int requests = 0;
        JsonArray shortListeners = new JsonArray();
        for (Map.Entry<String, JsonElement> e : air.getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (Json.bool(u, "requested")) requests++;
            if (Json.bool(u, "speaker")) speakers++;
            else {
                listeners++;
                JsonObject p = store.profile(e.getKey());
                if (shortListeners.size() < 3) shortListeners.add(Json.obj("id", e.getKey(), "avatar", p.get("avatar"),
                        "gender", p.get("gender"), "is_speak_requested", Json.bool(u, "requested")));
            }
        }
        JsonObject mine = air.getAsJsonObject("users").getAsJsonObject(viewer);
        return Json.obj("id", Json.str(air, "id"), "content_type", "club", "content_id", Json.str(air, "club_id"),
                "short_listeners", shortListeners, "moder_short_listeners", shortListeners, "listeners", listeners, "speakers", speakers,
                "speak_requests", requests, "created", air.get("created"),
                "user_air", mine == null ? null : userAir(store, air, viewer, viewer));
    }

    private static JsonObject userAir(Store store, JsonObject air, String user, String viewer) {
        JsonObject u = air.getAsJsonObject("users").getAsJsonObject(user);
        String club = Json.str(air, "club_id");
        String role = roles(store, club).get(user);
        return Json.obj("id", Json.str(air, "id") + "_" + user, "air_id", Json.str(air, "id"), "user", store.user(user, viewer),
                "role", role == null ? "guest" : role.equals("owner") ? "leader" : role.equals("admin") ? "admin" : "member",
                "listener", Json.obj("status", Json.bool(u, "requested") ? "speak_requested" : Json.bool(u, "invited") && !Json.bool(u, "speaker") ? "speak_invited" : null,
                        "status_given_by", null, "order", Json.str(u, "created")),
                "can_speak", Json.bool(u, "speaker") || Json.bool(u, "invited"), "is_moderator", Json.bool(u, "moder"), "is_talking", Json.bool(u, "mic"),
                "last_talking", null, "is_mic", Json.bool(u, "mic"), "created", u.get("created"));
    }

    private static void airEvent(Store store, JsonObject air, String action, String user) {
        for (String u : air.getAsJsonObject("users").keySet()) {
            JsonObject ua = air.getAsJsonObject("users").has(user) ? userAir(store, air, user, u) : Json.obj("id", Json.str(air, "id") + "_" + user);
            store.emit(u, action, ua);
        }
    }

    /** A person joined, left or changed (speak request, invite, mic, role): air.updated (listeners count, short listeners) to the club, the air's people and that person. */
    private static void airUpdated(Store store, JsonObject air, String user) {
        Set<String> to = new LinkedHashSet<>(roles(store, Json.str(air, "club_id")).keySet());
        to.addAll(air.getAsJsonObject("users").keySet());
        to.add(user);
        for (String u : to) store.emit(u, "air.updated", air(store, air, u));
    }

    private static List<JsonObject> airUsers(Api.Call c, java.util.function.Predicate<JsonObject> which) {
        JsonObject air = airById(c.store, c.need("air_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : air.getAsJsonObject("users").entrySet()) {
            if (which.test(e.getValue().getAsJsonObject())) rows.add(userAir(c.store, air, e.getKey(), c.me()));
        }
        return rows;
    }

    private static Object airFlag(Api.Call c, String user, String flag, boolean on, String event) {
        JsonObject air = airById(c.store, c.need("air_id"));
        JsonObject u = air.getAsJsonObject("users").getAsJsonObject(user);
        if (u == null) throw new Api.Failure("id_not_found", "Not in the air");
        u.addProperty(flag, on);
        airEvent(c.store, air, event, user);
        c.store.emit(user, "air.user_air.updated", userAir(c.store, air, user, user));
        airUpdated(c.store, air, user);
        return Api.VOID;
    }

    /** {air id, user id} from a user_air_id ("<air>_<user>"); the caller must moderate the air. */
    private static String[] userAir(Api.Call c) {
        String[] ref = c.need("user_air_id").split("_", 2);
        if (ref.length != 2) throw new Api.Failure("id_not_found", "No user air");
        JsonObject me = airById(c.store, ref[0]).getAsJsonObject("users").getAsJsonObject(c.me());
        if (me == null || !Json.bool(me, "moder")) throw new Api.Failure("access_denied", "Not a moderator");
        return ref;
    }

    private static Object airUserFlag(Api.Call c, String flag, boolean on, String event) {
        String[] ref = userAir(c);
        JsonObject air = airById(c.store, ref[0]);
        JsonObject u = air.getAsJsonObject("users").getAsJsonObject(ref[1]);
        if (u == null) throw new Api.Failure("id_not_found", "Not in the air");
        u.addProperty(flag, on);
        airEvent(c.store, air, event, ref[1]);
        c.store.emit(ref[1], "air.user_air.updated", userAir(c.store, air, ref[1], ref[1]));
        airUpdated(c.store, air, ref[1]);
        return Api.VOID;
    }
}
