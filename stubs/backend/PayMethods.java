// Stand-in for the app's server (backend stand-in): paidfeatures.* (payments, gifts, wishlists, decor lists,
// pre-popup, vouchers). Purchases stay server-decided: no store payment is ever found, so features stay
// payment_required and coins stay at zero unless test code sets them (Backend.setPaid, Backend.setCoins).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PayMethods {
    private PayMethods() {}

    static final Object[][] GIFTS = {{"g1", "Rose", 10, "common"}, {"g2", "Star", 50, "silver"},
            {"g3", "Crown", 200, "gold"}, {"g4", "Diamond", 1000, "brilliant"}};

    static void register(Api api) {
        api.on("paidfeatures.google.process_payment", c -> {
            c.store.log("payment not verified for " + c.me() + ": " + c.s("product_id"));
            throw new Api.Failure("payment_not_found", "The purchase was not found");
        });
        api.on("paidfeatures.google.transfer_subscription", c -> {
            throw new Api.Failure("payment_not_found", "The purchase was not found");
        });
        api.on("paidfeatures.google.restore_payments", c -> c.store.paidFeatures(c.me()));
        api.on("paidfeatures.set_discount_start_time", c -> {
            c.store.kv(c.me()).put("discount_start:" + c.need("discount_promo_id"), Json.el(Json.now()));
            return c.store.paidFeatures(c.me());
        });
        api.on("paidfeatures.pre_popup.get", c -> Json.obj("show_purpose_popup", !c.store.kv(c.me()).containsKey("purpose"),
                "purpose_popup_header", "What brings you here?",
                "purpose_popup_list", Json.arr(Json.obj("option", "talk", "text", "Talk to people"),
                        Json.obj("option", "practice", "text", "Practice a language")),
                "pre_popup_header", "Premium", "pre_popup_preheader", "Get more", "pre_popup_feature_list",
                Json.arr("Visitors", "Polls", "Profile decor")));
        api.on("paidfeatures.pre_popup.set", c -> {
            c.store.kv(c.me()).put("purpose", Json.el(c.need("purpose_option")));
            return Api.VOID;
        });
        api.on("paidfeatures.voucher.activate", c -> Json.obj("header", "Promo code", "text",
                "The code " + c.s("voucher_code") + " is not valid", "is_successful", false));

        api.on("paidfeatures.gifts.get_list", c -> gifts(c.store, c.me()));
        api.on("paidfeatures.gifts.get_list_after_talk", c -> gifts(c.store, c.me()));
        api.on("paidfeatures.gifts.get_list_for_request", c -> gifts(c.store, c.me()));
        api.on("paidfeatures.gifts.get", c -> gift(c.store, c.need("gift_id"), c.me()));
        api.on("paidfeatures.gifts.get_user_list", c -> received(c.store, c.need("user_id"), c.me()));
        api.on("paidfeatures.gifts.wish", c -> wish(c, true));
        api.on("paidfeatures.gifts.unwish", c -> wish(c, false));
        api.on("paidfeatures.gifts.get_wishlist", c -> {
            JsonArray out = new JsonArray();
            for (String id : c.store.wishlists.getOrDefault(c.need("user_id"), java.util.Set.of())) out.add(gift(c.store, id, c.me()));
            return out;
        });
        api.on("paidfeatures.gifts.get_users", c -> {
            String selected = c.s("selected_user_id");
            List<String> users = new ArrayList<>();
            for (JsonObject chat : c.store.chats.values()) {
                for (String u : ChatMethods.memberIds(chat)) if (ChatMethods.members(chat).has(c.me()) && !u.equals(c.me()) && !users.contains(u)) users.add(u);
            }
            for (String u : UserMethods.favesOf(c.store, c.me())) if (!users.contains(u)) users.add(u);
            List<JsonObject> rows = new ArrayList<>();
            for (String u : users) {
                if (rows.size() >= c.n("limit", 50)) break;
                rows.add(Json.obj("user", c.store.user(u, c.me()), "is_chat_exists", ChatMethods.between(c.store, c.me(), u) != null,
                        "is_selected", u.equals(selected)));
            }
            return rows;
        });
        api.on("paidfeatures.gifts.send_many", c -> {
            JsonObject gift = gift(c.store, c.need("gift_id"), c.me());
            List<JsonObject> results = new ArrayList<>();
            for (JsonElement e : Json.list(c.content, "users")) {
                String to = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "user_id") : e.getAsString();
                JsonObject message = null;
                JsonObject error = null;
                try {
                    message = send(c.store, c.me(), to, gift, c.s("text"));
                } catch (Api.Failure f) {
                    error = Json.obj("error", f.code, "message", f.getMessage());
                }
                results.add(Json.obj("user", c.store.user(to, c.me()), "message", message, "error", error));
            }
            return results;
        });
        api.on("paidfeatures.gifts.send_after_talk", c -> {
            JsonObject talk = c.store.talks.get(c.need("talk_id"));
            if (talk == null) throw new Api.Failure("id_not_found", "No talk");
            String to = c.me().equals(Json.str(talk, "caller")) ? Json.str(talk, "callee") : Json.str(talk, "caller");
            return send(c.store, c.me(), to, gift(c.store, c.need("gift_id"), c.me()), c.s("text"));
        });
    }

    static final String[] POPUP_TYPES = {"carousel_revert", "carousel_swipe", "talk_request", "visitors",
            "extended_feed_filter", "newbie_onboarding", "polls", "limited_offer", "deeplink_offers", "special_offer",
            "profile_decor", "ai_bot_chat", "ai_bot_photo", "founder_letter", "custom_background"};

    /** The POS design set (HtmlTemplatesData {pos: page per popup type, js, css}): one plain page a popup type, its buttons calling ExternalInterface. */
    static JsonObject posDesign() {
        JsonObject pages = new JsonObject();
        for (String type : POPUP_TYPES) {
            pages.addProperty(type, "<html><head><style>{css}</style></head><body><h1>Premium</h1><p>" + type + "</p>"
                    + "<button onclick=\"ExternalInterface.purchase('" + type + "_month')\">Subscribe</button>"
                    + "<button onclick=\"ExternalInterface.restore()\">Restore</button>"
                    + "<button onclick=\"ExternalInterface.close()\">Close</button><script>{js}</script></body></html>");
        }
        return Json.obj("pos", pages, "js", Json.obj("{js}", ""), "css", Json.obj("{css}", "body{font-family:sans-serif}"));
    }

    /** Gift {id, caption, url, ..., cost, type, is_in_wishlist}. */
    static JsonObject gift(Store store, String id, String viewer) {
        for (Object[] g : GIFTS) {
            if (g[0].equals(id)) {
                return Json.obj("id", id, "caption", g[1], "url", store.fileUrl("gift_" + id), "background_url", null,
                        "foreground_url", null, "animated_url", null, "is_new", false, "cost", g[2], "original_cost", g[2],
                        "type", g[3], "is_in_wishlist", store.wishlists.getOrDefault(viewer, java.util.Set.of()).contains(id));
            }
        }
        throw new Api.Failure("id_not_found", "No gift " + id);
    }

    /** PaidFeatures.gifts_urls: the gifts' images (the coin popup's gifts page shows three). */
    static List<String> giftUrls(Store store) {
        List<String> urls = new ArrayList<>();
        for (Object[] g : GIFTS) urls.add(store.fileUrl("gift_" + g[0]));
        return urls;
    }

    private static JsonArray gifts(Store store, String viewer) {
        JsonArray a = new JsonArray();
        for (Object[] g : GIFTS) a.add(gift(store, (String) g[0], viewer));
        return a;
    }

    /** Takes the gift's cost from the user's coins, or fails with payment_required. */
    static void spend(Store store, String userId, JsonObject gift) {
        int cost = Json.num(gift, "cost", 0);
        int coins = store.coins(userId);
        if (coins < cost) throw new Api.Failure("payment_required", "Not enough coins");
        store.kv(userId).put("coins", Json.el(coins - cost));
        store.emit(userId, "paidfeatures.updated", store.paidFeatures(userId));
    }

    /** A gift sent in the chat with the user (made if needed); the recipient hears gifts.updated. */
    private static JsonObject send(Store store, String from, String to, JsonObject gift, String text) {
        store.profile(to);
        spend(store, from, gift);
        JsonObject chat = ChatMethods.between(store, from, to);
        if (chat == null) chat = ChatMethods.newChat(store, from, to, "invited");
        JsonObject attachment = Json.obj("id", store.id(), "content_type", "gift", "content", gift);
        JsonObject m = ChatMethods.addMessage(store, chat, from, text, "gift", null, Json.arr(attachment), null);
        store.receivedGifts.computeIfAbsent(to, k -> new ArrayList<>()).add(Json.obj("gift_id", Json.str(gift, "id"), "from", from));
        store.emit(to, "gifts.updated", received(store, to, to));
        store.emit(to, "gift.new_counter.updated", Json.obj("new_count", store.receivedGifts.get(to).size()));
        return ChatMethods.message(store, m, from);
    }

    /** ReceivedUserGifts {total_gifts, is_hidden, gifts: [{gift, count}]}. */
    static JsonObject received(Store store, String userId, String viewer) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject g : store.receivedGifts.getOrDefault(userId, List.of())) counts.merge(Json.str(g, "gift_id"), 1, Integer::sum);
        JsonArray list = new JsonArray();
        int total = 0;
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            list.add(Json.obj("gift", gift(store, e.getKey(), viewer), "count", e.getValue()));
            total += e.getValue();
        }
        return Json.obj("total_gifts", total, "is_hidden", false, "gifts", list);
    }

    private static Object wish(Api.Call c, boolean on) {
        String id = c.need("gift_id");
        gift(c.store, id, c.me());
        java.util.Set<String> w = c.store.wishlists.computeIfAbsent(c.me(), k -> new java.util.LinkedHashSet<>());
        if (on) w.add(id);
        else w.remove(id);
        return Api.VOID;
    }

}
