/*
 * Stores settings in one private SharedPreferences file. The remote config is stored as its JSON
 * text, and read back by parsing that text into a LeConfig. The local JS bundle's path and MD5 are
 * stored under separate keys through static methods, so callers with only a Context can use them.
 */
package com.lecloud.js.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lecloud.js.config.model.LeConfig;

import org.json.JSONObject;

/**
 * Keeps the SDK's remote settings and where its local JS bundle is, with that bundle's MD5.
 */
public class LeConfigSaveHelper {
    private static final String PREFS = "lecloud_js_config";
    private final Context context;

    public LeConfigSaveHelper(Context context) {
        this.context = context;
    }

    public void saveConfig(LeConfig config) {
        // apply updates memory at once and writes to disk in the background.
        prefs(context).edit().putString("config", config.toString()).apply();
    }

    public LeConfig getConfig() {
        String json = prefs(context).getString("config", null);
        try {
            // A missing entry or unparsable text both return null, so callers cannot tell them
            // apart.
            return json == null ? null : new LeConfig(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLocalJsPath(Context context) {
        // Null until a path has been saved.
        return prefs(context).getString("js_path", null);
    }

    public static void setLocalJsPath(Context context, String path) {
        prefs(context).edit().putString("js_path", path).apply();
    }

    public static String getLocalJsMd5(Context context) {
        return prefs(context).getString("js_md5", null);
    }

    /**
     * The path and MD5 are written in separate edits, so one can be saved without the other.
     */
    public static void setLocalJsMd5(Context context, String md5) {
        prefs(context).edit().putString("js_md5", md5).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
