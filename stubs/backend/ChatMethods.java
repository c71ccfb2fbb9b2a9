// Stand-in for the app's server (backend stand-in): chat.* (requests, invitations, messages, read marks) and
// chat games; every change goes as an event to the other members.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the chat handlers on the Api and keeps chats as JSON objects in store.chats. Each chat
 * has a members map from user id to status, plus hidden and deleted maps keyed by user. Messages
 * are stored per chat id in store.messages, and unread counts per chat and user in store.unread.
 * Most handlers check membership through member(), change these maps, then push per-viewer copies
 * built by chat() and message() through store.emit. Game invitations are put in the kv store under
 * "game:" plus their id, and the accept, decline and finish calls look them up there.
 */
final class ChatMethods {
    private ChatMethods() {}

    static void register(Api api) {
        api.on("chat.request", c -> {
            JsonArray recipients = Json.list(c.content, "recipients");
            if (recipients.size() == 0) throw new Api.Failure("invalid_params", "No recipients");
            String other = recipients.get(0).getAsString();
            c.store.profile(other);
            if (c.store.blocked(other, c.me())) throw new Api.Failure("access_denied", "Blocked");
            JsonObject chat = between(c.store, c.me(), other);
            boolean fresh = chat == null;
            if (fresh) chat = newChat(c.store, c.me(), other, "yes".equals(c.store.faveStatus(other, c.me())) ? "confirmed" : "invited");
            if (fresh) {
                for (String u : memberIds(chat)) {
                    if (!u.equals(c.me())) c.store.emit(u, "chat.invite.created", chat(c.store, chat, u));
                }
            }
            if (c.s("text") != null || Json.list(c.content, "attachments").size() > 0) {
                addMessage(c, chat, c.s("text"), "usual", null);
            }
            return chat(c.store, chat, c.me());
        });
        api.on("chat.with_user", c -> {
            JsonObject chat = between(c.store, c.me(), c.need("id"));
            return Json.obj("chat", chat == null ? null : chat(c.store, chat, c.me()), "icebreakers", icebreakers(c.store, chat, c.me()));
        });
        api.on("chat.get", c -> {
            JsonObject chat = member(c, c.need("id"));
            return Json.obj("chat", chat(c.store, chat, c.me()), "icebreakers", icebreakers(c.store, chat, c.me()));
        });
        api.on("chat.hide", c -> {
            for (String id : ids(c)) member(c, id).getAsJsonObject("hidden").addProperty(c.me(), true);
            c.store.emit(c.me(), "chat.counter.updated", Json.obj("counter", unreadChats(c.store, c.me())));
            return Api.VOID;
        });
        api.on("chat.accept", c -> {
            JsonObject chat = member(c, c.need("id"));
            members(chat).addProperty(c.me(), "confirmed");
            chat.addProperty("status", "accepted");
            JsonObject accepted = addMessage(c, chat, Json.str(c.store.profile(c.me()), "name") + " accepted the chat", "accept", null);
            c.store.emit(c.me(), "chat.message.created", message(c.store, accepted, c.me())); // the row for the acceptor too
            for (String u : memberIds(chat)) if (!u.equals(c.me())) c.store.emit(u, "chat.invite.accepted", chat(c.store, chat, u));
            return Api.VOID;
        });
        api.on("chat.leave", c -> {
            JsonObject chat = member(c, c.need("id"));
            members(chat).addProperty(c.me(), "left");
            updated(c.store, chat);
            return Api.VOID;
        });
        api.on("chat.report", c -> {
            member(c, c.need("id"));
            c.store.log("chat " + c.s("id") + " reported by " + c.me() + " reason " + c.s("reason_key"));
            c.store.blocksLike("chat_reports", c.me()).add(c.s("id") + " " + c.s("reason_key"));
            return Api.VOID;
        });
        api.on("chat.mark_read", c -> {
            for (String id : ids(c)) markRead(c, member(c, id));
            return Api.VOID;
        });
        api.on("chat.mark_read_all", c -> {
            for (JsonObject chat : c.store.chats.values()) if (members(chat).has(c.me())) markRead(c, chat);
            return Api.VOID;
        });
        api.on("chat.message.send", c -> {
            JsonObject chat = member(c, c.need("id"));
            if ("left".equals(Json.str(members(chat), c.me()))) throw new Api.Failure("access_denied", "Left the chat");
            return message(c.store, addMessage(c, chat, c.s("text"), "usual", c.s("quote_id")), c.me());
        });
        api.on("chat.get_list", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject chat : c.store.chats.values()) {
                if (members(chat).has(c.me()) && !chat.getAsJsonObject("hidden").has(c.me())
                        && !chat.getAsJsonObject("deleted").has(c.me())) {
                    mine.add(chat);
                }
            }
            mine.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "updated")).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject chat : mine) rows.add(chat(c.store, chat, c.me()));
            return Store.page(rows, c);
        });
        api.on("chat.message.get_list", c -> {
            JsonObject chat = member(c, c.need("id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : FeedMethods.window(c.store.messages.getOrDefault(Json.str(chat, "id"), List.of()), c)) {
                rows.add(message(c.store, m, c.me()));
            }
            return rows;
        });
        api.on("chat.message.remove", c -> {
            JsonObject chat = member(c, c.need("id"));
            JsonObject m = findMessage(c.store, c.need("message_id"));
            if (!c.me().equals(Json.str(m, "author_id"))) throw new Api.Failure("access_denied", "Not your message");
            c.store.messages.get(Json.str(chat, "id")).remove(m);
            c.store.emitAll(memberIds(chat), "chat.message.removed", Json.obj("id", c.s("message_id"), "chat_id", c.s("id")));
            return Api.VOID;
        });
        api.on("chat.find", c -> {
            String q = c.s("input") == null ? "" : c.s("input").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject chat : c.store.chats.values()) {
                if (!members(chat).has(c.me())) continue;
                for (String u : memberIds(chat)) {
                    if (!u.equals(c.me()) && Json.str(c.store.profile(u), "name", "").toLowerCase(Locale.ROOT).contains(q)) {
                        rows.add(chat(c.store, chat, c.me()));
                        break;
                    }
                }
            }
            return rows;
        });
        api.on("chat.clear", c -> {
            JsonObject chat = member(c, c.need("id"));
            c.store.messages.put(Json.str(chat, "id"), new ArrayList<>());
            c.store.emitAll(memberIds(chat), "chat.clean", Json.obj("id", c.s("id")));
            return Api.VOID;
        });
        api.on("chat.delete", c -> {
            for (String id : ids(c)) {
                member(c, id).getAsJsonObject("deleted").addProperty(c.me(), true);
                c.store.emit(c.me(), "chat.removed", Json.obj("id", id));
            }
            c.store.emit(c.me(), "chat.counter.updated", Json.obj("counter", unreadChats(c.store, c.me())));
            return Api.VOID;
        });
        api.on("chat.close_icebreakers", c -> {
            member(c, c.need("id"));
            c.store.blocksLike("icebreakers_closed", c.me()).add(c.s("id"));
            return Api.VOID;
        });
        api.on("chat.get_suggestions", c -> {
            List<JsonObject> rows = new ArrayList<>();
            double sort = 1;
            for (String u : UserMethods.favesOf(c.store, c.me())) {
                JsonObject chat = between(c.store, c.me(), u);
                rows.add(Json.obj("id", u, "author", c.store.user(u, c.me()), "chat_id", chat == null ? null : Json.str(chat, "id"),
                        "source", "faves", "is_new", chat == null, "sort", sort++));
            }
            return rows;
        });

        api.on("chat.message.writing", c -> {
            JsonObject chat = member(c, c.need("id"));
            for (String u : memberIds(chat)) {
                if (!u.equals(c.me())) c.store.emit(u, "chat.message.writing", Json.obj("chat_id", c.s("id"), "user_id", c.me(), "type", c.s("type")));
            }
            return Api.VOID;
        });

        api.on("chat.game.get_list", c -> Json.arr(game(c.store)));
        api.on("chat.game.invite", c -> {
            String id = c.store.id();
            JsonObject game = Json.obj("id", id, "game_id", id, "inviter_id", c.me(), "user_id", c.need("user_id"),
                    "external_game_id", c.n("external_game_id", 0), "type", c.s("type"), "author", c.store.user(c.me(), c.s("user_id")),
                    "game_title", Json.str(game(c.store), "game_title"), "preview_url", Json.str(game(c.store), "preview_url"));
            c.store.kv("").put("game:" + id, game);
            c.store.emit(c.s("user_id"), "chat.game.invited", game);
            return id;
        });
        api.on("chat.game.accept", c -> {
            game(c, "chat.game.accepted");
            gameCreated(c.store, c.store.kv("").get("game:" + c.s("game_id")).getAsJsonObject());
            return Api.VOID;
        });
        api.on("chat.game.decline", c -> game(c, "chat.game.declined"));
        api.on("chat.game.finish", c -> game(c, "chat.game.finished"));
    }

    private static Object game(Api.Call c, String event) {
        JsonElement g = c.store.kv("").get("game:" + c.need("game_id"));
        if (g == null) throw new Api.Failure("id_not_found", "No game");
        JsonObject game = g.getAsJsonObject();
        JsonObject body = Json.obj("game_id", c.s("game_id"), "id", c.s("game_id"));
        c.store.emit(Json.str(game, "inviter_id"), event, body);
        c.store.emit(Json.str(game, "user_id"), event, body);
        return Api.VOID;
    }

    /** The one game on offer. */
    static JsonObject game(Store store) {
        return Json.obj("external_game_id", 1, "game_title", "Tic-tac-toe", "game_description", "Three in a row",
                "preview_url", store.fileUrl("game1").replace("{size}", "orig"), "download_url", store.web() + "/games/1");
    }

    /** An accepted game: each player gets its room (chat.game.created), with the other as partner. */
    static void gameCreated(Store store, JsonObject game) {
        String id = Json.str(game, "game_id");
        String inviter = Json.str(game, "inviter_id");
        String invitee = Json.str(game, "user_id");
        for (String[] players : new String[][] {{inviter, invitee}, {invitee, inviter}}) {
            store.emit(players[0], "chat.game.created", Json.obj("author", store.user(players[1], players[0]), "game_id", id,
                    "room_id", id, "game_url", Json.str(game(store), "download_url"), "preview_url", Json.str(game(store), "preview_url"),
                    "is_initiator", players[0].equals(inviter)));
        }
    }

    /** ChatIcebreakerData while the viewer has not written in the chat (or there is none yet) nor closed them; else null (none). */
    static JsonObject icebreakers(Store store, JsonObject chat, String viewer) {
        if (chat != null) {
            if (store.blocksLike("icebreakers_closed", viewer).contains(Json.str(chat, "id"))) return null;
            for (JsonObject m : store.messages.getOrDefault(Json.str(chat, "id"), List.of())) {
                if (viewer.equals(Json.str(m, "author_id"))) return null;
            }
        }
        return Json.obj("title", "Say hello", "items", Json.arr(Json.obj("id", "ice1", "text", "Hi! How is your day?", "type", "text"),
                Json.obj("id", "ice2", "text", "What do you do for fun?", "type", "text")));
    }

    private static List<String> ids(Api.Call c) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : Json.list(c.content, "chat_list")) out.add(e.getAsString());
        return out;
    }

    static JsonObject members(JsonObject chat) {
        return chat.getAsJsonObject("members");
    }

    static List<String> memberIds(JsonObject chat) {
        return new ArrayList<>(members(chat).keySet());
    }

    /** The chat, which the caller must be a member of. */
    private static JsonObject member(Api.Call c, String id) {
        JsonObject chat = c.store.chats.get(id);
        if (chat == null || !members(chat).has(c.me())) throw new Api.Failure("chat_id_does_not_exist", "No chat " + id);
        return chat;
    }

    static JsonObject between(Store store, String a, String b) {
        for (JsonObject chat : store.chats.values()) {
            JsonObject m = members(chat);
            if (m.size() == 2 && m.has(a) && m.has(b)) return chat;
        }
        return null;
    }

    static JsonObject newChat(Store store, String author, String other, String otherStatus) {
        String id = store.id();
        JsonObject chat = Json.obj("id", id, "author_id", author,
                "members", Json.obj(author, "confirmed", other, otherStatus),
                "status", "confirmed".equals(otherStatus) ? "accepted" : "invited", "created", Json.now(), "updated", Json.now(),
                "hidden", new JsonObject(), "deleted", new JsonObject());
        store.chats.put(id, chat);
        store.messages.put(id, new ArrayList<>());
        return chat;
    }

    /** A new message: stored, unread for the others, and sent to them (chat.message.created, chat.counter.updated, chat.updated). */
    static JsonObject addMessage(Api.Call c, JsonObject chat, String text, String type, String quoteId) {
        JsonArray attachments = new JsonArray();
        for (JsonElement a : Json.list(c.content, "attachments")) {
            JsonObject att = c.store.attachments.get(a.getAsString());
            if (att != null) attachments.add(att);
        }
        return addMessage(c.store, chat, c.me(), text, type, quoteId, attachments, c.s("icebreaker_id"));
    }

    static JsonObject addMessage(Store store, JsonObject chat, String author, String text, String type, String quoteId,
                                 JsonArray attachments, String icebreakerId) {
        String chatId = Json.str(chat, "id");
        JsonObject m = Json.obj("id", store.id(), "chat_id", chatId, "text", text, "created", Json.now(), "type", type,
                "author_id", author, "attachments", attachments, "icebreaker_id", icebreakerId, "quote_id", quoteId,
                "read_by", new JsonObject());
        store.messages.computeIfAbsent(chatId, k -> new ArrayList<>()).add(m);
        chat.addProperty("updated", Json.now());
        chat.getAsJsonObject("hidden").remove(author);
        for (String u : memberIds(chat)) {
            if (u.equals(author)) continue;
            chat.getAsJsonObject("hidden").remove(u);
            chat.getAsJsonObject("deleted").remove(u);
            Map<String, Integer> counts = store.unread.computeIfAbsent(chatId, k -> new HashMap<>());
            counts.merge(u, 1, Integer::sum);
            store.emit(u, "chat.message.created", message(store, m, u));
            store.emit(u, "chat.counter.updated", Json.obj("counter", unreadChats(store, u)));
            // the chats list takes others' messages from the chat as it now is (ChatsPresenter.onChatUpdated)
            store.emit(u, "chat.updated", chat(store, chat, u));
        }
        return m;
    }

    private static void markRead(Api.Call c, JsonObject chat) {
        String chatId = Json.str(chat, "id");
        c.store.unread.computeIfAbsent(chatId, k -> new HashMap<>()).put(c.me(), 0);
        for (JsonObject m : c.store.messages.getOrDefault(chatId, List.of())) {
            if (!c.me().equals(Json.str(m, "author_id"))) m.getAsJsonObject("read_by").addProperty(c.me(), true);
        }
        List<JsonObject> msgs = c.store.messages.getOrDefault(chatId, List.of());
        if (!msgs.isEmpty()) {
            JsonObject event = Json.obj("id", chatId, "last_message", Json.obj("id", Json.str(msgs.get(msgs.size() - 1), "id")));
            for (String u : memberIds(chat)) if (!u.equals(c.me())) c.store.emit(u, "chat.markread", event);
        }
        c.store.emit(c.me(), "chat.counter.updated", Json.obj("counter", unreadChats(c.store, c.me())));
    }

    private static void updated(Store store, JsonObject chat) {
        chat.addProperty("updated", Json.now());
        for (String u : memberIds(chat)) store.emit(u, "chat.updated", chat(store, chat, u));
    }

    /** The user's listed chats (not hidden or deleted) with unread messages: the chats tab's badge. */
    static int unreadChats(Store store, String userId) {
        int n = 0;
        for (Map.Entry<String, Map<String, Integer>> e : store.unread.entrySet()) {
            JsonObject chat = store.chats.get(e.getKey());
            if (e.getValue().getOrDefault(userId, 0) > 0 && !chat.getAsJsonObject("hidden").has(userId)
                    && !chat.getAsJsonObject("deleted").has(userId)) n++;
        }
        return n;
    }

    static JsonObject findMessage(Store store, String id) {
        for (List<JsonObject> list : store.messages.values()) for (JsonObject m : list) if (id.equals(Json.str(m, "id"))) return m;
        throw new Api.Failure("id_not_found", "No message " + id);
    }

    /** Chat as the viewer sees it. */
    static JsonObject chat(Store store, JsonObject chat, String viewer) {
        String id = Json.str(chat, "id");
        List<JsonObject> msgs = store.messages.getOrDefault(id, List.of());
        JsonArray recipients = new JsonArray();
        for (Map.Entry<String, JsonElement> e : members(chat).entrySet()) {
            recipients.add(Json.obj("id", e.getKey(), "author", store.user(e.getKey(), viewer), "status", e.getValue()));
        }
        int unread = store.unread.getOrDefault(id, Map.of()).getOrDefault(viewer, 0);
        String status = chat.getAsJsonObject("deleted").has(viewer) ? "deleted"
                : "invited".equals(Json.str(members(chat), viewer)) ? "invited" : "accepted";
        String other = Json.str(chat, "author_id"); // the row's person: the other member, as ChatItemView shows it
        for (String u : members(chat).keySet()) if (!u.equals(viewer)) other = u;
        return Json.obj("id", id, "author", store.user(other, viewer),
                "last_message", msgs.isEmpty() ? null : message(store, msgs.get(msgs.size() - 1), viewer),
                "is_read", unread == 0, "unread_count", unread, "status", status, "recipients", recipients,
                "source", null, "created", chat.get("created"), "updated", chat.get("updated"));
    }

    /** Message as the viewer sees it. */
    static JsonObject message(Store store, JsonObject m, String viewer) {
        JsonObject readBy = m.getAsJsonObject("read_by");
        String quoteId = Json.str(m, "quote_id");
        JsonObject quote = null;
        if (quoteId != null) {
            JsonObject q = null;
            for (JsonObject o : store.messages.getOrDefault(Json.str(m, "chat_id"), List.of())) if (quoteId.equals(Json.str(o, "id"))) q = o;
            quote = q == null ? null : Json.obj("id", quoteId, "text", Json.str(q, "text", ""), "type", Json.str(q, "type"),
                    "author", store.user(Json.str(q, "author_id"), viewer), "attachments", q.get("attachments"), "is_available", true);
        }
        return Json.obj("id", Json.str(m, "id"), "chat_id", Json.str(m, "chat_id"), "text", Json.str(m, "text"),
                "created", m.get("created"), "is_read", readBy.size() > 0 || readBy.has(viewer),
                "is_read_recipients", readBy.size() == 0 ? "none" : "all", "type", Json.str(m, "type"),
                "author", store.user(Json.str(m, "author_id"), viewer), "attachments", m.get("attachments"),
                "icebreaker_id", m.get("icebreaker_id"), "likes", store.reactionMark(Json.str(m, "id"), viewer), "quote", quote);
    }
}
