/*
 * Builds the argument bundles for two play requests: one for login, carrying the given vuid with
 * fixed identity values, and one for playback, carrying an action id and an HLS flag. Each call
 * returns a fresh bundle.
 */
package me.cylavio.android;

import android.os.Bundle;

public class BundleFactory {
    public static Bundle buildLoginParams(String vuid) {
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", 4100);

        bundle.putString("uuid", "YOUR_UUID");

        bundle.putString("vuid", vuid);

        bundle.putString("checkCode", "");
        bundle.putString("playname", "YOUR_PLAY_NAME");
        bundle.putString("userkey", "YOUR_USER_KEY");
        return bundle;
    }

    public static Bundle buildPlayParams(
            String actionId, boolean isHls) {
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", 4102);

        bundle.putString("actionId", actionId);
        bundle.putBoolean("usehls", isHls);

        return bundle;
    }
}
