/*
 * Applies a recommend reply to the fragment. It swaps in the new playlists, sliders and videos,
 * asks the adapter to redraw, and ends the refresh state.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.RecommendResult;

class RecommendCallback extends ApiCallback {

    RecommendCallback(RecommendFragment fragment, ApiTag tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        Type type = new RecommendTypeToken(this).getType();
        HttpResult<RecommendResult> result = fragment.getGson().fromJson(body, type);

        fragment.playlists = result.getResult().getPlaylists();
        fragment.sliders = result.getResult().getSliders();
        fragment.videos = result.getResult().getVideos();
        fragment.adapter.notifyDataSetChanged();

        // Removing the pending timeout stops the spinner from being switched on after data has
        // arrived; then any running spinner is stopped.
        fragment.refreshLayout.removeCallbacks(fragment.refreshTimeout);
        fragment.refreshLayout.setRefreshing(false);
    }

    final RecommendFragment fragment;
}
