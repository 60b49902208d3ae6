/*
 * Applies one page of on-air lives (HttpResult<LiveResult>, under onair) to the live list: a
 * fresh load replaces the list, a load-more appends; the paging fields, the refresh indicator
 * and the empty view follow.
 */
package me.cylavio.android.app;

import android.view.View;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class OnAirLiveCallback extends ApiCallback {
    final LiveListActivity activity;
    final boolean loadMore;

    OnAirLiveCallback(LiveListActivity activity, ApiTag tag, boolean loadMore) {
        super(tag);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveResult> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveResult>>() { }.getType());
        if (!loadMore) {
            activity.adapter.clearItems();
        }
        activity.adapter.addItems(response.getResult().getOnair().getLives());
        activity.canLoadMore = response.getResult().getOnair().getHasMore();
        activity.lastPageNo = activity.pageNo;
        activity.refreshLayout.setRefreshing(false);
        activity.emptyView.setVisibility(activity.adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
