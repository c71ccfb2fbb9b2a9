// Stand-in for the app's server (backend stand-in): feed.*, topic.* (with presets, rockets, boosts),
// topic.comment.*, like.* and polls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FeedMethods {
    private FeedMethods() {}

    /** A mention in a text as the app writes it: [24-hex user id@name]. */
    private static final java.util.regex.Pattern MENTION = java.util.regex.Pattern.compile("\\[([0-9a-f]{24})@");

    // {id, title, type}: the app's PresetTopicType (alarm, instant_call, quiz); a plain preset has none
    static final String[][] PRESETS = {{"p0", "Wake me up with a call", "alarm"}, {"p1", "Let's talk about music", null},
            {"p2", "Practice my English", null}, {"p3", "Tell me about your day", null}, {"p4", "Movies to watch", null}};

    static void register(Api api) {
        api.on("topic.create", c -> createTopic(c, c.need("title"), c.s("club_id")));
        api.on("topic.preset.create_topic", c -> {
            JsonObject t = createTopic(c, presetTitle(c.need("preset_topic_id")), null);
            return t;
        });
        api.on("topic.get", c -> topic(c.store, stored(c.store, c.need("id")), c.me()));
        api.on("topic.update", c -> {
            JsonObject t = own(c, c.need("id"));
            for (String k : new String[] {"title", "allow_comment", "voice_mode"}) if (c.content.has(k)) t.add(k, c.content.get(k));
            t.addProperty("edited", true);
            broadcastTopic(c.store, t);
            return topic(c.store, t, c.me());
        });
        api.on("topic.remove", c -> {
            JsonObject t = stored(c.store, c.need("id"));
            String club = Json.str(t, "club_id");
            boolean mayRemove = c.me().equals(Json.str(t, "author_id"))
                    || club != null && ClubMethods.isAdmin(c.store, club, c.me());
            if (!mayRemove) throw new Api.Failure("access_denied", "Not your topic");
            c.store.topics.remove(c.s("id"));
            c.store.emitAll(c.store.online.keySet(), "topic.removed", Json.obj("id", c.s("id")));
            return Api.VOID;
        });
        api.on("topic.subscribe", c -> subscribe(c, true));
        api.on("topic.unsubscribe", c -> subscribe(c, false));
        api.on("topic.get_recent_list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Store.reversed(c.store.topics.values())) {
                if (c.me().equals(Json.str(t, "author_id")) && out.size() < c.n("limit", 10)) out.add(topic(c.store, t, c.me()));
            }
            return out;
        });
        api.on("topic.complaint", c -> complain(c, stored(c.store, c.need("id"))));
        api.on("topic.skip", c -> {
            c.store.blocksLike("skipped", c.me()).add(c.need("id"));
            return Api.VOID;
        });
        api.on("topic.get_participants", c -> {
            List<JsonObject> rows = participants(c.store, stored(c.store, c.need("id")), c.me());
            return Json.obj("count", rows.size(), "content", Store.page(rows, c));
        });
        api.on("topic.preset.get_list", c -> {
            String pinned = Json.str(Json.child(pinned(c), "preset"), "id");
            JsonArray a = new JsonArray();
            for (String[] p : PRESETS) a.add(preset(c.store, p[0], p[0].equals(pinned)));
            return a;
        });
        api.on("topic.preset.pin", c -> {
            String id = c.need("preset_topic_id");
            presetTitle(id);
            JsonObject pin = Json.obj("preset", preset(c.store, id, true), "language_code", c.s("language_code"));
            c.store.kv(c.me()).put("preset_pin", pin);
            return pin;
        });
        api.on("topic.preset.unpin", c -> {
            c.store.kv(c.me()).remove("preset_pin");
            return Api.VOID;
        });
        api.on("rocket.get_background_list", c -> rocketBackgrounds());
        api.on("rocket.ignition", c -> {
            c.store.requirePaid(c.me(), "rockets");
            JsonObject t = own(c, c.need("topic_id"));
            JsonObject background = null;
            for (JsonElement b : rocketBackgrounds()) if (c.need("background_id").equals(Json.str(b.getAsJsonObject(), "id"))) background = b.getAsJsonObject();
            if (background == null) throw new Api.Failure("id_not_found", "No background");
            long now = System.currentTimeMillis();
            t.add("rocket", Json.obj("can_abort", true, "until", Json.time(now + 3_600_000L), "start_date", Json.time(now),
                    "background", background));
            broadcastTopic(c.store, t);
            return topic(c.store, t, c.me());
        });
        api.on("topic.boost.start", c -> {
            JsonObject p = c.store.profile(c.me());
            p.addProperty("is_boost_mode", true);
            p.addProperty("last_boost_updated", Json.now());
            // without a topic (the own card's switch, MyCardPresenter) the own card keeps its topic: the one boosted
            // before, else the person's newest topic
            String topicId = c.s("topic_id") != null ? c.s("topic_id") : Json.str(p, "last_boosted_topic_id");
            for (JsonObject t : Store.reversed(c.store.topics.values())) {
                if (topicId == null && c.me().equals(Json.str(t, "author_id")) && Json.str(t, "club_id") == null) topicId = Json.str(t, "id");
            }
            p.addProperty("last_boosted_topic_id", topicId);
            c.store.emit(c.me(), "own_profile.updated", c.store.ownProfile(c.me())); // the screens read is_boost_mode from it
            return Api.VOID;
        });
        api.on("topic.boost.stop", c -> {
            c.store.profile(c.me()).addProperty("is_boost_mode", false);
            c.store.emit(c.me(), "own_profile.updated", c.store.ownProfile(c.me()));
            return Api.VOID;
        });
        api.on("topic.boost.get_topic", c -> {
            JsonObject p = c.store.profile(c.need("user_id"));
            String id = Json.bool(p, "is_boost_mode") ? Json.str(p, "last_boosted_topic_id") : null;
            JsonObject t = id == null ? null : c.store.topics.get(id);
            return t == null ? null : card(c.store, t, c.me());
        });

        // OnboardingTopic {record, topic}: the newest topic of another person that carries a voice message (the
        // fake call plays it)
        api.on("user.onboarding.giver_topic", c -> {
            for (JsonObject t : Store.reversed(c.store.topics.values())) {
                if (c.me().equals(Json.str(t, "author_id")) || hidden(c, t) || Json.str(t, "club_id") != null) continue;
                for (JsonElement a : Json.list(t, "attachments")) {
                    if ("voice_message".equals(Json.str(a.getAsJsonObject(), "content_type"))) {
                        return Json.obj("record", Json.str(Json.child(a.getAsJsonObject(), "content"), "url"),
                                "topic", topic(c.store, t, c.me()));
                    }
                }
            }
            throw new Api.Failure("id_not_found", "No topic with a voice message");
        });

        api.on("feed.get", c -> cards(c, t -> !hidden(c, t) && Json.str(t, "club_id") == null));
        api.on("feed.get_user_cards", c -> {
            String user = c.need("user_id");
            return cards(c, t -> user.equals(Json.str(t, "author_id")) && (!Json.bool(t, "is_anon") || user.equals(c.me())));
        });
        api.on("feed.personal.get", c -> {
            Set<String> faves = new HashSet<>(UserMethods.favesOf(c.store, c.me()));
            return cards(c, t -> faves.contains(Json.str(t, "author_id")) && !Json.bool(t, "is_anon") && !hidden(c, t));
        });
        api.on("feed.carousel.load", c -> carousel(c));
        api.on("feed.carousel.next", c -> {
            c.store.blocksLike("seen", c.me()).add(c.need("content_id"));
            if ("revert".equals(c.s("reason"))) c.store.requirePaid(c.me(), "carousel_revert");
            List<JsonObject> next = carousel(c);
            if (!next.isEmpty()) c.store.emit(c.me(), "feed.carousel.cards.created", next.subList(0, 1));
            return Api.VOID;
        });
        api.on("feed.carousel.card_seen", c -> {
            c.store.blocksLike("seen", c.me()).add(c.need("content_id"));
            return Api.VOID;
        });
        api.on("user.question_popup.get_questions_card", c -> Json.obj("id", "questions", "created", Json.now(),
                "isPinned", false, "content_type", "carousel_boost", "position", 0, "content", new JsonObject()));

        api.on("topic.comment.create", c -> {
            JsonObject t = stored(c.store, c.need("topic_id"));
            if (c.store.blocksLike("limited:" + Json.str(t, "id"), "").contains(c.me())) {
                throw new Api.Failure("access_denied", "Comments limited");
            }
            String id = c.store.id();
            JsonObject m = Json.obj("id", id, "topic_id", Json.str(t, "id"), "text", c.need("text"), "is_anon", false,
                    "created", Json.now(), "author_id", c.me(), "quote_id", c.s("quote_id"));
            c.store.comments.computeIfAbsent(Json.str(t, "id"), k -> new ArrayList<>()).add(m);
            c.store.subscriptions.computeIfAbsent(Json.str(t, "id"), k -> new LinkedHashSet<>()).add(c.me());
            c.session.after.add(() -> { for (String u : topicAudience(c.store, t)) c.store.emit(u, "topic.comment.created", comment(c.store, m, u)); });
            MiscMethods.activity(c.store, Json.str(t, "author_id"), c.me(), "topic_comment", c.s("text"),
                    Json.obj("comment_id", id, "topic_id", Json.str(t, "id")));
            broadcastTopic(c.store, t);
            broadcastParticipants(c.store, t);
            return comment(c.store, m, c.me());
        });
        api.on("topic.comment.remove", c -> {
            JsonObject m = findComment(c.store, c.need("id"));
            JsonObject t = stored(c.store, Json.str(m, "topic_id"));
            if (!c.me().equals(Json.str(m, "author_id")) && !c.me().equals(Json.str(t, "author_id"))) {
                // a moderator's removal comes with is_notify (RemoveContentParams)
                if (!c.b("is_notify")) throw new Api.Failure("access_denied", "Not your comment");
                c.store.requireModerator(c.me());
            }
            c.store.comments.get(Json.str(t, "id")).remove(m);
            for (String u : topicAudience(c.store, t)) {
                c.store.emit(u, "topic.comment.removed", Json.obj("id", c.s("id"), "topic_id", Json.str(t, "id")));
            }
            broadcastTopic(c.store, t); // its comment count, as topic.comment.create sends it
            return Api.VOID;
        });
        api.on("topic.comment.get_list_v2", c -> {
            List<JsonObject> all = c.store.comments.getOrDefault(c.need("topic_id"), List.of());
            List<JsonObject> page = window(all, c);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : page) items.add(comment(c.store, m, c.me()));
            // next: the comments beyond the page in its direction (desc: the older ones, asc: the newer ones)
            int last = page.isEmpty() ? -1 : all.indexOf(page.get(page.size() - 1));
            int next = last < 0 ? 0 : "asc".equals(c.s("direction")) ? all.size() - 1 - last : last;
            return Json.obj("total", all.size(), "next", next, "items", items,
                    "direction", c.s("direction") == null ? "desc" : c.s("direction"));
        });
        api.on("topic.comment.complaint", c -> complain(c, findComment(c.store, c.need("id"))));
        api.on("topic.comment.uncomplaint", c -> {
            findComment(c.store, c.need("id")).remove("complaint");
            return Api.VOID;
        });
        api.on("topic.comment.limit", c -> limit(c, true));
        api.on("topic.comment.unlimit", c -> limit(c, false));
        api.on("topic.comment.get_need_mod_reaction_list", c -> new JsonArray());

        api.on("like.set", c -> like(c, c.s("reaction_type") == null ? "thumbs_up" : c.s("reaction_type")));
        api.on("like.unset", c -> like(c, null));
        api.on("like.get_likers", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String u : c.store.reactions.getOrDefault(c.need("content_id"), Map.of()).keySet()) rows.add(c.store.user(u, c.me()));
            return Json.obj("count", rows.size(), "content", Store.page(rows, c));
        });
        api.on("like.get_reactions", c -> {
            List<JsonObject> rows = new ArrayList<>();
            String only = c.s("reaction_type");
            for (Map.Entry<String, String> e : c.store.reactions.getOrDefault(c.need("content_id"), Map.of()).entrySet()) {
                if (only == null || only.equals(e.getValue())) {
                    rows.add(Json.obj("id", e.getKey(), "reaction_type", e.getValue(), "user", c.store.user(e.getKey(), c.me())));
                }
            }
            return Json.obj("count", rows.size(), "content", Store.page(rows, c));
        });

        api.on("attachment.poll.create", c -> {
            c.store.requirePaid(c.me(), "polls");
            String id = c.store.id();
            JsonArray options = new JsonArray();
            for (JsonElement o : Json.list(c.content, "options")) {
                options.add(Json.obj("title", o.isJsonObject() ? Json.str(o.getAsJsonObject(), "title") : o.getAsString(), "votes", 0, "rate", 0));
            }
            JsonObject poll = Json.obj("id", id, "question", c.s("question"), "voted", null, "votes", 0, "options", options);
            c.store.polls.put(id, poll);
            JsonObject attachment = Json.obj("id", id, "content_type", "poll", "content", poll);
            c.store.attachments.put(id, attachment);
            return attachment;
        });
        api.on("attachment.poll.vote", c -> {
            JsonObject poll = c.store.polls.get(c.need("id"));
            if (poll == null) throw new Api.Failure("id_not_found", "No poll");
            c.store.pollVotes.computeIfAbsent(c.s("id"), k -> new java.util.HashMap<>()).put(c.me(), c.n("index", 0));
            for (String u : new ArrayList<>(c.store.online.keySet())) {
                c.store.emit(u, "attachment.poll.content_updated", poll(c.store, c.s("id"), u));
            }
            return poll(c.store, c.s("id"), c.me());
        });
    }

    // ---- topics ----

    static JsonObject stored(Store store, String id) {
        JsonObject t = store.topics.get(id);
        if (t == null) throw new Api.Failure("id_not_found", "No topic " + id);
        return t;
    }

    private static JsonObject own(Api.Call c, String id) {
        JsonObject t = stored(c.store, id);
        if (!c.me().equals(Json.str(t, "author_id"))) throw new Api.Failure("access_denied", "Not your topic");
        return t;
    }

    static JsonObject createTopic(Api.Call c, String title, String clubId) {
        if (clubId != null && !ClubMethods.isMember(c.store, clubId, c.me())) throw new Api.Failure("access_denied", "Not a member");
        String id = c.store.id();
        JsonArray attachments = new JsonArray();
        for (JsonElement a : Json.list(c.content, "attachments")) {
            JsonObject att = c.store.attachments.get(a.getAsString());
            if (att != null) attachments.add(att);
        }
        JsonObject t = Json.obj("id", id, "title", title, "author_id", c.me(), "is_anon", c.b("is_anon"),
                "language_code", c.s("language_code") == null ? "en" : c.s("language_code"), "created", Json.now(),
                "club_id", clubId, "voice_mode", c.s("voice_mode") == null ? "allowed" : c.s("voice_mode"),
                "allow_comment", "all", "edited", false, "attachments", attachments,
                "preset_topic_id", c.s("preset_topic_id"));
        c.store.topics.put(id, t);
        c.store.subscriptions.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(c.me());
        // each person the title mentions ([id@name], MentionParser) gets an activity item that opens the topic
        for (java.util.regex.Matcher m = MENTION.matcher(title); m.find(); ) {
            MiscMethods.activity(c.store, m.group(1), c.me(), "goto_topic", "mentioned you in a topic", Json.obj("topic_id", id));
        }
        for (String u : new ArrayList<>(c.store.online.keySet())) {
            if (clubId != null) {
                if (ClubMethods.isMember(c.store, clubId, u)) c.store.emit(u, "club.feed.card.created", cardEvent(c.store, t, u));
            } else if (!c.store.mutes.getOrDefault(u, Set.of()).contains(c.me())) {
                c.store.emit(u, "feed.card.created", cardEvent(c.store, t, u));
                if ("yes".equals(c.store.faveStatus(u, c.me())) && !c.b("is_anon")) {
                    c.store.emit(u, "feed.personal.card.created", cardEvent(c.store, t, u));
                }
            }
        }
        return topic(c.store, t, c.me());
    }

    /** Topic as the viewer sees it. */
    static JsonObject topic(Store store, JsonObject t, String viewer) {
        String id = Json.str(t, "id");
        String author = Json.str(t, "author_id");
        boolean anon = Json.bool(t, "is_anon");
        boolean mine = author.equals(viewer);
        List<JsonObject> comments = store.comments.getOrDefault(id, List.of());
        boolean commented = false;
        for (JsonObject m : comments) if (viewer != null && viewer.equals(Json.str(m, "author_id"))) commented = true;
        String lang = Json.str(t, "language_code");
        String club = Json.str(t, "club_id");
        return Json.obj("id", id, "title", Json.str(t, "title"), "comments", comments.size(),
                "preset_topic", Json.str(t, "preset_topic_id") == null ? null : preset(store, Json.str(t, "preset_topic_id"), false),
                "is_comments", true, "is_anon", anon, "created", t.get("created"), "auto_topic", t.get("auto_topic"),
                "user_topic", Json.obj("id", id, "giver_call_is_allowed", !mine, "giver_wants_call", false,
                        "is_subscribed", store.subscriptions.getOrDefault(id, Set.of()).contains(viewer),
                        "is_commented", commented, "can_comment", true),
                "language", Json.obj("code", lang, "title", lang, "title_orig", lang, "title_en", lang),
                "author", anon && !mine ? Json.obj("id", "anon", "name", null, "name_hidden", true) : store.user(author, viewer),
                "likes", store.reactionMark(id, viewer), "complaint", t.get("complaint"),
                "club", club == null || !store.clubs.containsKey(club) ? null : ClubMethods.clubItem(store, club, viewer),
                "allow_comment", t.get("allow_comment"), "voice_mode", t.get("voice_mode"),
                "allow_edit", mine ? "allow" : null, "edited", Json.bool(t, "edited"), "attachments", attachments(store, t, viewer),
                "rocket", t.get("rocket"));
    }

    /** Card {id, created, isPinned, content_type, position, content, sort_order, club_id} holding a topic. */
    static JsonObject card(Store store, JsonObject t, String viewer) {
        return Json.obj("id", Json.str(t, "id"), "created", t.get("created"), "isPinned", false, "content_type", "topic",
                "position", 0, "content", topic(store, t, viewer), "sort_order", Json.str(t, "created") + Json.str(t, "id"),
                "club_id", t.get("club_id"));
    }

    /** A card event: the card itself (as the datastores read it), also under "card" (CardCreatedEvent). */
    private static JsonObject cardEvent(Store store, JsonObject t, String viewer) {
        JsonObject card = card(store, t, viewer);
        card.add("card", card.deepCopy());
        return card;
    }

    private static boolean hidden(Api.Call c, JsonObject t) {
        String author = Json.str(t, "author_id");
        return c.store.mutes.getOrDefault(c.me(), Set.of()).contains(author) || c.store.blocked(c.me(), author)
                || c.store.blocked(author, c.me());
    }

    private static List<JsonObject> cards(Api.Call c, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.reversed(c.store.topics.values())) if (which.test(t)) rows.add(card(c.store, t, c.me()));
        return Store.page(rows, c);
    }

    /** Carousel: others' topics the user has neither seen nor skipped. */
    private static List<JsonObject> carousel(Api.Call c) {
        Set<String> seen = c.store.blocksLike("seen", c.me());
        Set<String> skipped = c.store.blocksLike("skipped", c.me());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Store.reversed(c.store.topics.values())) {
            String id = Json.str(t, "id");
            if (!c.me().equals(Json.str(t, "author_id")) && !seen.contains(id) && !skipped.contains(id) && !hidden(c, t)
                    && Json.str(t, "club_id") == null && rows.size() < 10) {
                rows.add(card(c.store, t, c.me()));
            }
        }
        return rows;
    }

    /** TopicParticipant rows: who commented on, reacted to or talked on the topic. */
    private static List<JsonObject> participants(Store store, JsonObject t, String viewer) {
        String id = Json.str(t, "id");
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject m : store.comments.getOrDefault(id, List.of())) counts.merge(Json.str(m, "author_id"), 1, Integer::sum);
        for (String u : store.reactions.getOrDefault(id, Map.of()).keySet()) counts.putIfAbsent(u, 0);
        for (JsonObject talk : store.talks.values()) {
            if (!"topic".equals(Json.str(talk, "content_type")) || !id.equals(Json.str(talk, "content_id"))) continue;
            for (String u : new String[] {Json.str(talk, "caller"), Json.str(talk, "callee")}) {
                if (!u.equals(Json.str(t, "author_id"))) counts.putIfAbsent(u, 0);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            rows.add(Json.obj("id", e.getKey(), "topic_id", id, "comments", e.getValue(),
                    "reaction_type", store.reactions.getOrDefault(id, Map.of()).get(e.getKey()),
                    "is_poll_voted", false, "user", store.user(e.getKey(), viewer)));
        }
        return rows;
    }

    /** topic.participants.updated {topic_id, count, content} to everyone online, as people comment or talk on it. */
    static void broadcastParticipants(Store store, JsonObject t) {
        for (String u : new ArrayList<>(store.online.keySet())) sendParticipants(store, t, u);
    }

    /** topic.participants.updated to one person: on a change, and when the app names the topic's screen as shown. */
    static void sendParticipants(Store store, JsonObject t, String u) {
        List<JsonObject> rows = participants(store, t, u);
        store.emit(u, "topic.participants.updated", Json.obj("topic_id", Json.str(t, "id"), "count", rows.size(), "content", rows));
    }

    /** topic.updated to everyone online. */
    static void broadcastTopic(Store store, JsonObject t) {
        for (String u : new ArrayList<>(store.online.keySet())) store.emit(u, "topic.updated", topic(store, t, u));
    }

    /** Who hears of a topic's comments: its author and subscribers. */
    private static Set<String> topicAudience(Store store, JsonObject t) {
        Set<String> users = new LinkedHashSet<>(store.subscriptions.getOrDefault(Json.str(t, "id"), Set.of()));
        users.add(Json.str(t, "author_id"));
        return users;
    }

    private static Object subscribe(Api.Call c, boolean on) {
        stored(c.store, c.need("id"));
        Set<String> subs = c.store.subscriptions.computeIfAbsent(c.s("id"), k -> new LinkedHashSet<>());
        if (on) subs.add(c.me());
        else subs.remove(c.me());
        c.store.emit(c.me(), "topic.user_topic.updated", Json.obj("id", c.s("id"), "is_subscribed", on));
        return Api.VOID;
    }

    private static Object complain(Api.Call c, JsonObject content) {
        JsonObject mark = Json.child(content, "complaint");
        int count = mark == null ? 1 : Json.num(mark, "count", 0) + 1;
        // text: what a collapsed (reported) item shows in place of its own (CollapsedCommentView)
        content.add("complaint", Json.obj("count", count, "is_set", true, "is_hidden", count >= 3, "text", "Reported: " + c.s("reason")));
        c.store.log("complaint by " + c.me() + " on " + Json.str(content, "id") + " reason " + c.s("reason"));
        return Api.VOID;
    }

    private static Object limit(Api.Call c, boolean on) {
        JsonObject t = own(c, c.need("topic_id"));
        Set<String> limited = c.store.blocksLike("limited:" + Json.str(t, "id"), "");
        if (on) limited.add(c.need("user_id"));
        else limited.remove(c.need("user_id"));
        c.store.emit(c.s("user_id"), on ? "topic.comment.limited" : "topic.comment.unlimited",
                Json.obj("topic_id", c.s("topic_id"), "user_id", c.s("user_id")));
        return Api.VOID;
    }

    // ---- comments ----

    static JsonObject findComment(Store store, String id) {
        for (List<JsonObject> list : store.comments.values()) for (JsonObject m : list) if (id.equals(Json.str(m, "id"))) return m;
        throw new Api.Failure("id_not_found", "No comment " + id);
    }

    static JsonObject comment(Store store, JsonObject m, String viewer) {
        String quoteId = Json.str(m, "quote_id");
        JsonObject quote = null;
        if (quoteId != null) {
            JsonObject q = null;
            for (JsonObject o : store.comments.getOrDefault(Json.str(m, "topic_id"), List.of())) if (quoteId.equals(Json.str(o, "id"))) q = o;
            quote = q == null ? Json.obj("id", quoteId, "text", "", "author", Json.obj("id", ""), "is_available", false)
                    : Json.obj("id", quoteId, "text", Json.str(q, "text"), "author", store.user(Json.str(q, "author_id"), viewer),
                            "is_available", true);
        }
        return Json.obj("id", Json.str(m, "id"), "topic_id", Json.str(m, "topic_id"), "text", Json.str(m, "text"),
                "is_anon", false, "created", m.get("created"), "author", store.user(Json.str(m, "author_id"), viewer),
                "likes", store.reactionMark(Json.str(m, "id"), viewer), "complaint", m.get("complaint"), "quote", quote);
    }

    /** The items of a list (oldest first) around last_id or middle_id, limit long, by direction (asc: after, desc: before),
     *  in the order asked (asc: oldest first, desc: newest first), as the chats' and comments' presenters read their pages. */
    static List<JsonObject> window(List<JsonObject> all, Api.Call c) {
        int limit = c.n("limit", 20);
        String middle = c.s("middle_id");
        String last = c.s("last_id");
        boolean asc = "asc".equals(c.s("direction"));
        int at = -1;
        String anchor = middle != null ? middle : last;
        if (anchor != null) {
            for (int i = 0; i < all.size(); i++) if (anchor.equals(Json.str(all.get(i), "id"))) at = i;
            if (at < 0) throw new Api.Failure(middle != null ? "middle_id_not_found" : "id_not_found", "No item " + anchor);
        }
        int from;
        int to;
        if (middle != null) {
            from = Math.max(0, at - limit / 2);
            to = Math.min(all.size(), from + limit);
        } else if (asc) {
            from = at + 1;
            to = Math.min(all.size(), from + limit);
        } else {
            to = at < 0 ? all.size() : at;
            from = Math.max(0, to - limit);
        }
        List<JsonObject> page = new ArrayList<>(all.subList(from, Math.max(from, to)));
        if (!asc) java.util.Collections.reverse(page);
        return page;
    }

    // ---- likes ----

    private static Object like(Api.Call c, String reaction) {
        String id = c.need("content_id");
        String type = c.need("content_type");
        String owner = owner(c.store, type, id);
        Map<String, String> r = c.store.reactions.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>());
        if (reaction == null) r.remove(c.me());
        else r.put(c.me(), reaction);
        JsonObject mark = c.store.reactionMark(id, null);
        JsonObject event = Json.obj("content_type", type, "content_id", id, "count", mark.get("count"),
                "counters", mark.get("counters"), "avatars", mark.get("avatars"));
        Set<String> audience = new LinkedHashSet<>();
        audience.add(owner);
        audience.add(c.me());
        if (type.equals("topic")) audience.addAll(c.store.online.keySet());
        c.store.emitAll(audience, "like.updated", event);
        // like.updated carries counts only; the liker's own reaction reaches the cards and rows with the content as they see it
        if (type.equals("topic")) c.store.emit(c.me(), "topic.updated", topic(c.store, stored(c.store, id), c.me()));
        if (type.equals("topic_comment")) c.store.emit(c.me(), "topic.comment.updated", comment(c.store, findComment(c.store, id), c.me()));
        // a chat's or club's message goes to its people, each as they see it (the chat screens ignore like.updated)
        if (type.equals("chat_message")) {
            JsonObject m = ChatMethods.findMessage(c.store, id);
            for (String u : ChatMethods.memberIds(c.store.chats.get(Json.str(m, "chat_id")))) c.store.emit(u, "chat.message.updated", ChatMethods.message(c.store, m, u));
        }
        if (type.equals("club_chat_message")) {
            JsonObject m = ClubMethods.findMessage(c.store, id);
            Set<String> people = new LinkedHashSet<>(ClubMethods.roles(c.store, Json.str(m, "club_id")).keySet());
            people.add(c.me()); // a liker outside the club's roles too, as before
            for (String u : people) c.store.emit(u, "club.chat.message.updated", ClubMethods.clubMessage(c.store, m, u));
        }
        if (reaction != null && owner != null && !owner.equals(c.me())) {
            if (type.equals("topic")) {
                MiscMethods.activity(c.store, owner, c.me(), "topic_like", "likes your topic", Json.obj("topic_id", id, "reaction_type", reaction));
            } else if (type.equals("topic_comment")) {
                MiscMethods.activity(c.store, owner, c.me(), "topic_comment_like", "likes your comment",
                        Json.obj("comment_id", id, "topic_id", Json.str(findComment(c.store, id), "topic_id"), "reaction_type", reaction));
            }
        }
        return Api.VOID;
    }

    /** The author of a liked content. */
    private static String owner(Store store, String type, String id) {
        switch (type) {
            case "topic":
                return Json.str(stored(store, id), "author_id");
            case "topic_comment":
                return Json.str(findComment(store, id), "author_id");
            case "chat_message":
                return Json.str(ChatMethods.findMessage(store, id), "author_id");
            case "club_chat_message":
                return Json.str(ClubMethods.findMessage(store, id), "author_id");
            default:
                throw new Api.Failure("invalid_params", "Unknown content type " + type);
        }
    }

    // ---- presets, rockets, polls ----

    private static String presetTitle(String id) {
        for (String[] p : PRESETS) if (p[0].equals(id)) return p[1];
        throw new Api.Failure("id_not_found", "No preset " + id);
    }

    private static JsonObject preset(Store store, String id, boolean pinned) {
        String type = null;
        for (String[] p : PRESETS) if (p[0].equals(id)) type = p[2];
        // PresetTopicExtra: an alarm preset's row shows text_on or text_off as its alarm is on or off
        JsonObject extra = "alarm".equals(type) ? Json.obj("text_on", "I get a wake-up call", "text_off", "Get a wake-up call") : null;
        // the icon's URL holds the placeholders PresetTopic.buildIconUrl fills: {platform} and {type} (the theme)
        String icon = store.fileUrl("preset_" + id).replace("{size}", "{platform}/{type}");
        return Json.obj("id", id, "title", presetTitle(id), "icon", icon, "type", type,
                "extra", extra, "is_pinned", pinned, "is_new", false);
    }

    private static JsonObject pinned(Api.Call c) {
        JsonElement e = c.store.kv(c.me()).get("preset_pin");
        return e == null ? null : e.getAsJsonObject();
    }

    private static JsonArray rocketBackgrounds() {
        return Json.arr(Json.obj("id", "r1", "name", "Sunrise", "cost", 1), Json.obj("id", "r2", "name", "Space", "cost", 2));
    }

    /** A topic's attachments, its poll with the votes as the viewer sees them now (PollOption.rate is a percent). */
    static JsonArray attachments(Store store, JsonObject t, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement a : Json.list(t, "attachments")) {
            JsonObject att = a.getAsJsonObject();
            if ("poll".equals(Json.str(att, "content_type")) && store.polls.containsKey(Json.str(att, "id"))) {
                att = att.deepCopy();
                att.add("content", poll(store, Json.str(att, "id"), viewer));
            }
            out.add(att);
        }
        return out;
    }

    static JsonObject poll(Store store, String id, String viewer) {
        JsonObject poll = store.polls.get(id).deepCopy();
        Map<String, Integer> votes = store.pollVotes.getOrDefault(id, Map.of());
        JsonArray options = poll.getAsJsonArray("options");
        int[] counts = new int[options.size()];
        for (int v : votes.values()) if (v >= 0 && v < counts.length) counts[v]++;
        for (int i = 0; i < counts.length; i++) {
            JsonObject o = options.get(i).getAsJsonObject();
            o.addProperty("votes", counts[i]);
            o.addProperty("rate", votes.isEmpty() ? 0f : counts[i] * 100f / votes.size());
        }
        poll.addProperty("votes", votes.size());
        poll.add("voted", Json.el(votes.get(viewer)));
        return poll;
    }
}
