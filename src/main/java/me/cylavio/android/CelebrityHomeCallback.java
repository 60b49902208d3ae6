/*
 * Parses the home page celebrity response into HttpResult of CelebrityResult and binds the
 * fragment's three rank views: last week, generous and live host.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.CelebrityResult;
import me.cylavio.android.model.HttpResult;

class CelebrityHomeCallback extends ApiCallback {

    final HomeFragment fragment;

    CelebrityHomeCallback(HomeFragment fragment, ApiTag tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Type type = new CelebrityHomeTypeToken(this)
                .getType();
        HttpResult<CelebrityResult> result = fragment.getGson().fromJson(response, type);
        // Each rank view gets its users, a title and two integer arguments that differ per list;
        // CelebrityRankView.bindData interprets those numbers.
        fragment.lastWeekView.bindData(result.getResult().getLastWeek().getUsers(),
                1, 8, result.getResult().getLastWeek().getTitle());
        fragment.generousView.bindData(result.getResult().getGenerous().getUsers(),
                0, 0, result.getResult().getGenerous().getTitle());
        fragment.liveHostView.bindData(result.getResult().getLiveHost().getUsers(),
                2, 0, result.getResult().getLiveHost().getTitle());
    }
}
