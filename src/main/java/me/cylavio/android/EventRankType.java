package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.RankResult;

class EventRankType extends TypeToken<HttpResult<RankResult>> {

    final EventRankResponseHandler parent;

    EventRankType( EventRankResponseHandler eventrankresponsehandler )
    {
        super();
        parent = eventrankresponsehandler;
    }
}
