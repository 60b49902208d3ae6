/*
 * Shows a user's lives in the live list (HttpResult<LiveList>): a fresh load replaces the list,
 * the refresh indicator stops and the empty view follows the list.
 */
package me.cylavio.android.app;

import android.view.View;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveList;

class UserLiveCallback extends ApiCallback {
    final LiveListActivity activity;
    final boolean loadMore;

    UserLiveCallback(LiveListActivity activity, ApiTag tag, boolean loadMore) {
        super(tag);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveList> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveList>>() { }.getType());
        if (!loadMore) {
            activity.adapter.clearItems();
        }
        activity.adapter.addItems(response.getResult().getLives());
        activity.refreshLayout.setRefreshing(false);
        activity.emptyView.setVisibility(activity.adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
