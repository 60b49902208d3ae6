/*
 * Applies one page of on-air lives to OnAirListFragment: a fresh load clears the adapter first and
 * a load-more appends, then the paging fields, the spinner and the empty view are updated from the
 * result.
 */
package me.cylavio.android;

import android.view.View;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class OnAirListCallback extends ApiCallback {

    final OnAirListFragment fragment;

    final boolean loadMore;

    OnAirListCallback(OnAirListFragment fragment, ApiTag tag, boolean loadMore) {
        super(tag);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String respBody) {
        Type type = new OnAirListType(this).getType();
        HttpResult<LiveResult> response = fragment.getGson().fromJson
                (respBody, type);
        if (!loadMore) {
            fragment.adapter.clearItems();
        }
        fragment.adapter.addItems(response.getResult().getOnair().getLives());
        fragment.hasMore = response.getResult().getOnair().getHasMore();

        // Marks the requested page as received, which lets the scroll listener ask for the next
        // one.
        fragment.lastPage = fragment.pageNo;

        // Cancels the pending spinner runnable so it cannot turn the spinner on after the data has
        // arrived.
        fragment.refreshLayout.removeCallbacks(fragment.refreshTimeoutRunnable);
        fragment.refreshLayout.setRefreshing(false);

        // The empty view follows the adapter's final contents, so an empty load-more page on a
        // filled list keeps it hidden.
        if (fragment.adapter.isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
