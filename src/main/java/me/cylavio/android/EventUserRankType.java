package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.RankResult;

class EventUserRankType extends TypeToken<HttpResult<RankResult>> {
    final EventUserListResponseHandler parent;

    EventUserRankType(EventUserListResponseHandler edl) {
        super();
        parent = edl;
    }
}
