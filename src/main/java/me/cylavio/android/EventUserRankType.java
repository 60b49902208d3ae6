/*
 * Gson TypeToken subclass giving the HttpResult<RankResult> type used to parse pages of ranked
 * users.
 */
package me.cylavio.android;

import me.cylavio.android.model.RankResult;
import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;

class EventUserRankType extends TypeToken<HttpResult<RankResult>> {
    final EventUserListResponseHandler parent;

    EventUserRankType(EventUserListResponseHandler edl) {
        super();
        parent = edl;
    }
}
