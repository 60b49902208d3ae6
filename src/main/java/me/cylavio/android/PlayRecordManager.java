/*
 * Keeps the last play position of each live stream (activity id and stream id) in the app's
 * preferences, so playback can resume there.
 */
package me.cylavio.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.lecloud.dispatcher.play.entity.Config;

public class PlayRecordManager {
    private static PlayRecordManager instance;
    private final SharedPreferences preferences;

    private PlayRecordManager(Context context) {
        preferences = context.getSharedPreferences("play_record", Context.MODE_PRIVATE);
    }

    public static synchronized PlayRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayRecordManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns the saved record, or null when the stream has none. */
    public Config getRecord(String activityId, String streamId) {
        String key = activityId + "/" + streamId;
        if (!preferences.contains(key)) {
            return null;
        }
        Config record = new Config();
        record.setSeek(preferences.getLong(key, 0));
        return record;
    }

    /** Saves position (a number) for the stream; type says what kind of play it was. */
    public void saveRecord(String activityId, String streamId, int type, String position) {
        preferences.edit()
                .putLong(activityId + "/" + streamId, Long.parseLong(position))
                .putInt(activityId + "/" + streamId + "/type", type)
                .apply();
    }
}
