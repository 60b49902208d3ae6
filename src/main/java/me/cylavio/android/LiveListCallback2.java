/*
 * Parses a page of upcoming lives and merges it into LiveListFragment's state, either replacing
 * the list or appending to it. On success it records the page as finished, which re-enables the
 * scroll listener's paging check. On success and on error it cancels the delayed spinner and
 * updates the empty view.
 */
package me.cylavio.android;

import java.io.IOException;
import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class LiveListCallback2 extends ApiCallback {

    final LiveListFragment fragment;
    final boolean append;

    LiveListCallback2(LiveListFragment fragment, ApiTag tag, boolean append) {
        super(tag);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new LiveListTypeToken2(this).getType();
        HttpResult<LiveResult> result = fragment.getGson().fromJson(content, type);
        if (!append) {
            fragment.lives.clear();
        }
        fragment.lives.addAll(result.getResult().getUpcoming().getLives());
        fragment.hasMore = result.getResult().getUpcoming().getHasMore();
        // Setting previousPage equal to pageNo reopens the guard in LiveScrollListener, which only
        // loads more while previousPage >= pageNo.
        fragment.previousPage = fragment.pageNo;
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.removeCallbacks(fragment.refreshRunnable);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
    }

    @Override
    public void onError(IOException e) {
        fragment.refreshLayout.removeCallbacks(fragment.refreshRunnable);
        fragment.refreshLayout.setRefreshing(false);
        fragment.updateEmptyView();
    }
}
