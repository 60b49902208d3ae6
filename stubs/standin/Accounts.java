/*
 * Part of the stand-in server: accounts, sessions, verify codes, bindings, profile, feedback, push
 * registration and the app version check.
 *   /v1/version/android            version_code -> {has_update, latest_version, update_url}
 *   /v1/auth/request_verify_code   cellphone -> issues a code (read back with verifyCode)
 *   /v1/auth/register              cellphone, password, verify_code -> new account, signed in
 *   /v1/auth/login                 cellphone, password -> signed in
 *   /v1/auth/forget_password       cellphone, password, verify_code -> new password, signed in
 *   /v1/auth/change_password       old_password, password (signed in)
 *   /v1/auth/refresh_token         refresh_token -> new tokens (the old refresh token is used up)
 *   /v1/auth/oauth                 vendor weibo (uid, access_token) or wechat (code) -> signed in;
 *                                  is_new_user when the account was made now
 *   /v1/user/list_binding, /v1/user/request_bind_verify_code, /v1/user/bind
 *   /v1/user/edit                  profile fields, avatar file -> {user}
 *   /v1/user/send_feedback, /v1/notification/register, /v1/notification/unregister
 *   /v1/about, /v1/faq/android     HTML pages
 * A WeChat code is "openid:nonce", as the WeChat stand-in makes it.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    final StandInServer server;
    final Map<String, Long> phones = new ConcurrentHashMap<>();
    final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    /** "vendor:uid" of a WeChat or Weibo account -> user id. */
    final Map<String, Long> social = new ConcurrentHashMap<>();
    final Map<Long, String> pushIds = new ConcurrentHashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    private final Random random = new Random();

    Accounts(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("/v1/version/android", r -> {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("has_update", server.latestVersionCode > r.getLong("version_code"));
            version.put("latest_version", server.latestVersionCode);
            version.put("update_url", server.updateUrl);
            return version;
        });
        server.route("/v1/auth/request_verify_code", this::issueCode);
        server.route("/v1/user/request_bind_verify_code", this::issueCode);
        server.route("/v1/auth/register", r -> {
            String phone = r.get("cellphone");
            checkCode(phone, r.get("verify_code"));
            if (phones.containsKey(phone)) {
                throw new StandInServer.ApiError(409, "this number already has an account");
            }
            Map<String, Object> user = addUser(phone, r.get("password"), "user" + phone.substring(phone.length() - 4));
            return session(id(user), true);
        });
        server.route("/v1/auth/login", r -> {
            Long id = phones.get(r.get("cellphone"));
            if (id == null || !r.get("password").equals(server.passwords.get(id))) {
                throw new StandInServer.ApiError(401, "wrong number or password");
            }
            return session(id, false);
        });
        server.route("/v1/auth/forget_password", r -> {
            String phone = r.get("cellphone");
            checkCode(phone, r.get("verify_code"));
            Long id = phones.get(phone);
            if (id == null) {
                throw new StandInServer.ApiError(404, "no account has this number");
            }
            server.passwords.put(id, r.get("password"));
            return session(id, false);
        });
        server.route("/v1/auth/change_password", r -> {
            long id = r.requireUser();
            if (!r.get("old_password").equals(server.passwords.get(id))) {
                throw new StandInServer.ApiError(403, "the old password is wrong");
            }
            server.passwords.put(id, r.get("password"));
            return new LinkedHashMap<>();
        });
        server.route("/v1/auth/refresh_token", r -> {
            Long id = server.refreshTokens.remove(r.get("refresh_token"));
            if (id == null) {
                throw new StandInServer.ApiError(401, "refresh token unknown or used");
            }
            return session(id, false);
        });
        server.route("/v1/auth/oauth", r -> {
            String key = r.get("vendor") + ":" + socialUid(r);
            Long id = social.get(key);
            if (id != null) {
                return session(id, false);
            }
            Map<String, Object> user = addUser(key, null, r.get("vendor") + " user");
            social.put(key, id(user));
            return session(id(user), true);
        });
        server.route("/v1/user/list_binding", r -> {
            long id = r.requireUser();
            Map<String, Object> result = new LinkedHashMap<>();
            List<Map<String, Object>> binding = new ArrayList<>();
            binding.add(account("cellphone", phoneOf(id)));
            binding.add(account("wechat", socialOf("wechat", id)));
            binding.add(account("weibo", socialOf("weibo", id)));
            result.put("binding", binding);
            return result;
        });
        server.route("/v1/user/bind", r -> {
            long id = r.requireUser();
            String vendor = r.get("vendor");
            if ("cellphone".equals(vendor)) {
                String phone = r.get("cellphone");
                checkCode(phone, r.get("verify_code"));
                Long owner = phones.get(phone);
                if (owner != null && owner != id) {
                    throw new StandInServer.ApiError(409, "this number belongs to another account");
                }
                // Drops whatever number this user had before, so a user keeps at most one
                // cellphone in phones.
                phones.values().remove(id);
                phones.put(phone, id);
                if (r.params.containsKey("password") && !r.params.get("password").isEmpty()) {
                    server.passwords.put(id, r.params.get("password"));
                }
            } else {
                String key = vendor + ":" + socialUid(r);
                Long owner = social.get(key);
                if (owner != null && owner != id) {
                    throw new StandInServer.ApiError(409, "this account belongs to another user");
                }
                social.put(key, id);
            }
            return new LinkedHashMap<>();
        });
        server.route("/v1/user/edit", r -> {
            Map<String, Object> user = server.users.get(r.requireUser());
            for (String field : new String[] {"display_name", "birthday", "location", "display_wish"}) {
                if (r.params.containsKey(field)) {
                    user.put(field, r.params.get(field));
                }
            }
            if (r.params.containsKey("gender")) {
                user.put("gender", Integer.parseInt(r.params.get("gender")));
            }
            if (r.files.containsKey("avatar")) {
                user.put("avatar", server.store(r.files.get("avatar"), "jpg"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("user", user);
            return result;
        });
        server.route("/v1/user/send_feedback", r -> {
            Map<String, String> item = new LinkedHashMap<>(r.params);
            item.put("user_id", String.valueOf(r.userId));
            synchronized (feedback) {
                feedback.add(item);
            }
            return new LinkedHashMap<>();
        });
        server.route("/v1/notification/register", r -> {
            pushIds.put(r.requireUser(), r.get("registration_id"));
            return new LinkedHashMap<>();
        });
        server.route("/v1/notification/unregister", r -> {
            pushIds.remove(r.requireUser());
            return new LinkedHashMap<>();
        });
        server.route("/v1/about", r -> new StandInServer.Html("<h1>About</h1><p>Short videos, live streams and events.</p>"));
        server.route("/v1/faq/android", r -> new StandInServer.Html("<h1>Help</h1><h2 id=\"points\">Points</h2><p>Points come from check-ins.</p>"));
    }

    private Object issueCode(StandInServer.Request r) {
        String phone = r.get("cellphone");
        if (!phone.matches("\\d{11}")) {
            throw new StandInServer.ApiError(400, "not a cellphone number");
        }
        // Six digits, zero-padded (4217 becomes "004217"); a new request for the same number
        // replaces the earlier code.
        verifyCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return new LinkedHashMap<>();
    }

    private void checkCode(String phone, String code) {
        // remove takes the stored code out even when the given code is wrong, so a wrong guess
        // also voids it and a new code must be requested.
        if (code == null || !code.equals(verifyCodes.remove(phone))) {
            throw new StandInServer.ApiError(403, "wrong verify code");
        }
    }

    private static String socialUid(StandInServer.Request r) {
        return "wechat".equals(r.get("vendor")) ? r.get("code").split(":")[0] : r.get("uid");
    }

    private String phoneOf(long id) {
        for (Map.Entry<String, Long> entry : phones.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        return null;
    }

    private String socialOf(String vendor, long id) {
        for (Map.Entry<String, Long> entry : social.entrySet()) {
            if (entry.getValue() == id && entry.getKey().startsWith(vendor + ":")) {
                return entry.getKey().substring(vendor.length() + 1);
            }
        }
        return null;
    }

    private static Map<String, Object> account(String name, String id) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("name", name);
        account.put("id", id == null ? "" : id);
        account.put("verified", id != null);
        return account;
    }

    private static long id(Map<String, Object> user) {
        return ((Number) user.get("id")).longValue();
    }

    /** A sign-in answer: the tokens plus the user, as LoginResult reads it. */
    Map<String, Object> session(long userId, boolean newUser) {
        Map<String, Object> result = server.issueTokens(userId);
        result.put("user", server.users.get(userId));
        result.put("is_new_user", newUser);
        return result;
    }

    Map<String, Object> addUser(String username, String password, String displayName) {
        long id = server.nextId();
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("id", id);
        user.put("username", username);
        user.put("display_name", displayName);
        user.put("avatar", "");
        user.put("coins", 0);
        user.put("gender", 0);
        user.put("live_link", "https://vidfeed.example/user/live/" + id);
        server.users.put(id, user);
        if (password != null) {
            server.passwords.put(id, password);
        }
        // Only an 11-digit username is indexed by phone; OAuth users made with a "vendor:uid" key
        // stay out of phones.
        if (username.matches("\\d{11}")) {
            phones.put(username, id);
        }
        return user;
    }
}
