/*
 * Part of the stand-in server: accounts and sessions, and the app version check.
 *   /v1/version/android  version_code -> {has_update, latest_version, update_url}
 *   /v1/auth/refresh_token  refresh_token -> new tokens and the user (the old refresh token is
 *                           used up)
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    static void register(final StandInServer server) {
        server.route("/v1/version/android", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request request) {
                long installed = request.getLong("version_code");
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("has_update", server.latestVersionCode > installed);
                version.put("latest_version", server.latestVersionCode);
                version.put("update_url", server.updateUrl);
                return version;
            }
        });
        server.route("/v1/auth/refresh_token", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request request) {
                Long userId = server.refreshTokens.remove(request.get("refresh_token"));
                if (userId == null) {
                    throw new StandInServer.ApiError(401, "refresh token unknown or used");
                }
                return session(server, userId);
            }
        });
    }

    /** A sign-in answer: the tokens plus the user, as LoginResult reads it. */
    static Map<String, Object> session(StandInServer server, long userId) {
        Map<String, Object> result = server.issueTokens(userId);
        result.put("user", server.users.get(userId));
        return result;
    }

    /** Adds an account; the tests and the later sign-up route use it. */
    static Map<String, Object> addUser(StandInServer server, String username, String password, String displayName) {
        long id = server.nextId();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("username", username);
        user.put("display_name", displayName);
        user.put("avatar", "");
        user.put("coins", 0);
        server.users.put(id, user);
        server.passwords.put(id, password);
        return user;
    }
}
