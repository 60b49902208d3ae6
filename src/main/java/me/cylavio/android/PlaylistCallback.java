/*
 * Parses a page of playlists and feeds it into PlaylistListActivity through its static accessors.
 * It replaces the items on a fresh load or appends them when append is set. It then stores
 * hasMore, marks the requested page as finished and stops the refresh spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.PlaylistListActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.PlaylistResult;

public class PlaylistCallback extends ApiCallback {

    final PlaylistListActivity activity;
    final boolean append;

    public PlaylistCallback(PlaylistListActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new PlaylistTypeToken(this).getType();
        HttpResult<PlaylistResult> result = activity.getGson().fromJson(content, type);
        if (!append) {
            PlaylistListActivity.getAdapter(activity).clearItems();
        }
        PlaylistListActivity.getAdapter(activity).addItems(result.getResult().getPlaylists());
        PlaylistListActivity.setHasMore(activity, result.getResult().getHasMore());
        // Copying pageNo to previousPage reopens PlaylistScrollListener's guard for the next page.
        PlaylistListActivity.setPreviousPage(activity, PlaylistListActivity.getPageNo(activity));
        PlaylistListActivity.getRefreshLayout(activity).removeCallbacks(PlaylistListActivity.getRefreshRunnable(activity));
        PlaylistListActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
