/*
 * Parses an update check result and, if an update exists, shows the update dialog with the
 * returned update URL.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.MainActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Version;

public class VersionCallback extends ApiCallback {

    final MainActivity activity;

    public VersionCallback(MainActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new VersionTypeToken(this).getType();
        HttpResult<Version> result = activity.getGson().fromJson(content, type);
        if (result.getResult().getHasUpdate()) {
            MainActivity.showUpdateDialog(activity, result.getResult().getUpdateUrl());
        }
        // The check time is saved whether or not an update was found.
        MainActivity.getSettings(activity).saveLastVersionCheckMillis(System.currentTimeMillis());
    }
}
