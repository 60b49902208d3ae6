/*
 * The answer to a live action whose reply the screen does not use (leave, heart, host leave).
 */
package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

class LiveActionCallback extends ApiCallback {
    LiveActionCallback(ApiTag tag) {
        super(tag);
    }
}
