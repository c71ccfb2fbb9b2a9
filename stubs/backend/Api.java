// Stand-in for the app's server (backend stand-in): the table of request methods, one entry per action string.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

final class Api {
    /** One request method: reads the call's content, changes the store, returns the response content. */
    interface Method {
        Object handle(Call call);
    }

    /** What a method sees: the store, the caller's connection and user, and the request's content. */
    static final class Call {
        final Store store;
        final Session session;
        final String action;
        final JsonElement raw;
        final JsonObject content;
        byte[] file;

        Call(Store store, Session session, String action, JsonElement raw) {
            this.store = store;
            this.session = session;
            this.action = action;
            this.raw = raw;
            this.content = raw != null && raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        }

        String me() {
            return session.userId;
        }

        String s(String key) {
            return Json.str(content, key);
        }

        String need(String key) {
            String v = Json.str(content, key);
            if (v == null) throw new Failure("invalid_params", "missing " + key);
            return v;
        }

        int n(String key, int def) {
            return Json.num(content, key, def);
        }

        boolean b(String key) {
            return Json.bool(content, key);
        }
    }

    /** An error answer: {"error": code, "message": message} with ok false. */
    static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Object VOID = new Object();

    private final Map<String, Method> methods = new HashMap<>();

    void on(String action, Method method) {
        methods.put(action, method);
    }

    /** Methods that only acknowledge: they store the last content sent under the action, per user. */
    void record(String... actions) {
        for (String a : actions) on(a, c -> {
            c.store.kv(c.me()).put(c.action, c.raw);
            return VOID;
        });
    }

    Method get(String action) {
        return methods.get(action);
    }

    int size() {
        return methods.size();
    }

    static Api all() {
        Api api = new Api();
        AuthMethods.register(api);
        UserMethods.register(api);
        FeedMethods.register(api);
        ChatMethods.register(api);
        ClubMethods.register(api);
        TalkMethods.register(api);
        PayMethods.register(api);
        MiscMethods.register(api);
        return api;
    }
}
