/*
 * Gson TypeToken subclass supplying the full HttpResult<RankResult> type used to parse event
 * ranking responses.
 */
package me.cylavio.android;

import me.cylavio.android.model.RankResult;
import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;

class EventRankType extends TypeToken<HttpResult<RankResult>> {

    final EventRankResponseHandler parent;

    EventRankType( EventRankResponseHandler eventrankresponsehandler )
    {
        super();
        parent = eventrankresponsehandler;
    }
}
