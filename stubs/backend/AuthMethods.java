// Stand-in for the app's server (backend stand-in): auth.* and confirm.* methods and user.create.
// The confirm code that the real server sends by SMS, call or e-mail is written to the server's log instead.
package backend;

import com.google.gson.JsonObject;
import java.util.Map;

/**
 * Registers the sign-in handlers on the Api table. A confirm request stores a fresh token with its
 * code and target in store.confirms. confirm.phone or confirm.email marks that token confirmed
 * when the code matches. The phone and e-mail token routes then require that mark for the same
 * target, with plus signs ignored. The udid, phone, e-mail and service-token routes look up a key
 * such as "phone:<digits>" in accountsByContact and create the user when none is found. auth.login
 * binds the session to the token's user and answers with the takeoff status.
 */
final class AuthMethods {
    private AuthMethods() {}

    static void register(Api api) {
        api.on("confirm.phone.code", c -> confirmCode(c, c.need("phone"), "SMS"));
        api.on("confirm.phone.call", c -> confirmCode(c, c.need("phone"), "call"));
        api.on("confirm.email.code", c -> confirmCode(c, c.need("email"), "e-mail"));
        api.on("confirm.phone", c -> Json.obj("phone", checkCode(c)));
        api.on("confirm.email", c -> Json.obj("email", checkCode(c)));

        api.on("auth.token.udid", c -> {
            if (c.store.deviceOwner != null && !c.store.kv(c.session.udid).containsKey("logged_out")) {
                c.store.accountsByContact.putIfAbsent("udid:" + c.session.udid, c.store.deviceOwner);
            }
            return tokenFor(c, "udid:" + c.session.udid, null);
        });
        api.on("auth.token.phone", c -> tokenFor(c, "phone:" + confirmed(c, c.need("phone")), null));
        api.on("auth.token.email", c -> tokenFor(c, "email:" + confirmed(c, c.need("email")), null));
        api.on("auth.token.facebook", c -> tokenFor(c, "facebook:" + c.need("service_token"), null));
        api.on("auth.token.google", c -> tokenFor(c, "google:" + c.need("service_token"), null));
        api.on("auth.token.apple", c -> tokenFor(c, "apple:" + c.need("service_token"), c.s("username")));
        api.on("auth.token.web2wave", c -> {
            String userId = c.need("user_id");
            c.store.profile(userId);
            return Json.obj("auth_token", c.store.newToken(userId), "is_registered", false);
        });
        api.on("auth.token.onetime", c -> {
            JsonObject t = (JsonObject) c.store.kv("").remove("onetime:" + c.need("onetime_token"));
            if (t == null) return Json.obj("auth_token", "", "author", Json.obj("id", ""), "status", "invalid");
            String userId = Json.str(t, "user_id");
            return Json.obj("auth_token", c.store.newToken(userId), "author", c.store.user(userId, userId), "status", "ok");
        });

        api.on("user.create", c -> {
            String confirmToken = c.s("confirm_token");
            String phone = c.s("phone");
            if (phone != null && confirmToken != null) confirmed(c, phone);
            JsonObject p = c.store.newUser(c.s("name"));
            String id = Json.str(p, "id");
            if (c.content.has("birthday")) p.add("birthday", c.content.get("birthday"));
            if (c.content.has("gender")) p.add("gender", c.content.get("gender"));
            if (phone != null) {
                c.store.accountsByContact.put("phone:" + phone.replace("+", ""), id);
                p.getAsJsonArray("contacts").add(Json.obj("type", "phone", "value", phone));
            }
            return Json.obj("auth_token", c.store.newToken(id), "is_registered", true);
        });

        api.on("auth.login", c -> {
            String userId = c.store.userByToken(c.need("auth_token"));
            if (userId == null || !c.store.profiles.containsKey(userId)) throw new Api.Failure("auth_invalid", "Unknown token");
            if (Json.bool(c.store.profile(userId), "is_perm_banned")) throw new Api.Failure("auth_invalid_permban", "Banned");
            c.session.userId = userId;
            c.session.token = c.s("auth_token");
            c.store.loggedIn(c.session, userId);
            c.session.after.add(() -> c.store.deliverPending(c.session));
            c.store.log("login " + userId + " on device " + c.session.udid);
            return takeoff(c.store, userId);
        });
        api.on("auth.logout", c -> {
            if (c.b("is_remove_saved_token")) c.store.tokens.remove(c.session.token);
            // either way the device forgets the account: its next device token is a new person's, as on a new device
            c.store.accountsByContact.remove("udid:" + c.session.udid);
            c.store.kv(c.session.udid).put("logged_out", Json.el(true));
            c.store.disconnected(c.session);
            c.session.userId = null;
            return Api.VOID;
        });
        api.on("auth.unauthorize_all", c -> {
            boolean current = c.b("is_include_current");
            c.store.tokens.entrySet().removeIf(e -> e.getValue().equals(c.me())
                    && (current || !e.getKey().equals(c.session.token)));
            return Api.VOID;
        });
        api.on("auth.remove_saved_token", c -> {
            c.store.tokens.remove(c.need("token"));
            return Api.VOID;
        });
        api.on("auth.agreement.get", c -> Json.obj("is_accepted",
                "accepted".equals(str(c.store.kv(c.session.udid).get("agreement"))),
                "terms_url", c.store.web() + "/terms", "privacy_url", c.store.web() + "/privacy"));
        api.on("auth.agreement.update", c -> {
            c.store.kv(c.session.udid).put("agreement", c.content.get("result"));
            return Api.VOID;
        });
        api.on("user.onboarding.sign_settings", c -> Json.obj("device_with_phone", false));
        api.on("canny.get_sso_token", c -> Json.obj("token", c.store.newToken(c.me())));
    }

    /** TakeoffStatus: user_id, timeouts, profile, paidfeatures, fields_required, ab, talk_request_expire. */
    static JsonObject takeoff(Store store, String userId) {
        JsonObject p = store.profile(userId);
        com.google.gson.JsonArray required = new com.google.gson.JsonArray();
        if (Json.str(p, "name") == null) required.add("name");
        if (Json.str(p, "gender") == null) required.add("gender");
        return Json.obj("user_id", userId, "ping_timeout", 30, "profile", store.ownProfile(userId),
                "paidfeatures", store.paidFeatures(userId), "keepalive_timeout", 60, "fields_required", required,
                "ab", store.kv(userId).getOrDefault("ab", Json.arr()), "talk_request_expire", 300);
    }

    private static Object confirmCode(Api.Call c, String target, String way) {
        String token = c.store.id();
        String code = c.store.code();
        c.store.confirms.put(token, Json.obj("target", target, "code", code, "confirmed", false));
        c.store.lastCodes.put(target, code);
        c.store.log("confirm code for " + target + " (by " + way + "): " + code);
        return Json.obj("confirm_token", token);
    }

    private static String checkCode(Api.Call c) {
        JsonObject confirm = c.store.confirms.get(c.need("confirm_token"));
        if (confirm == null) throw new Api.Failure("confirm_token_invalid", "Unknown confirm token");
        if (!Json.str(confirm, "code").equals(c.need("code"))) throw new Api.Failure("confirm_code_invalid", "Wrong code");
        confirm.addProperty("confirmed", true);
        return Json.str(confirm, "target");
    }

    /** The confirm token must be confirmed for that phone (any "+" dropped) or e-mail. */
    private static String confirmed(Api.Call c, String target) {
        JsonObject confirm = c.store.confirms.get(c.need("confirm_token"));
        if (confirm == null || !Json.bool(confirm, "confirmed")
                || !Json.str(confirm, "target").replace("+", "").equals(target.replace("+", ""))) {
            throw new Api.Failure("phone_confirm", "Not confirmed");
        }
        return target.replace("+", "");
    }

    /** The account behind a login route, made on first use (is_registered tells the app it is new). */
    private static Object tokenFor(Api.Call c, String key, String name) {
        Map<String, String> accounts = c.store.accountsByContact;
        String userId = accounts.get(key);
        boolean created = userId == null;
        if (created) {
            userId = Json.str(c.store.newUser(name), "id");
            accounts.put(key, userId);
        }
        return Json.obj("auth_token", c.store.newToken(userId), "is_registered", created);
    }

    private static String str(com.google.gson.JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
