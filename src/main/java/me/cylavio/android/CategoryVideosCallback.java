/*
 * Handles a successful page of category videos. It parses the JSON into an HttpResult of
 * VideoList, replaces or extends the activity's video list, and updates the title, paging state
 * and refresh spinner. The loadMore flag set at construction decides whether the list is cleared
 * first.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.CategoryVideosActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Video;
import me.cylavio.android.model.VideoList;

public class CategoryVideosCallback extends ApiCallback {

    final CategoryVideosActivity activity;
    final boolean loadMore;

    public CategoryVideosCallback(CategoryVideosActivity activity, ApiTag tag, boolean loadMore) {
        super(tag);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String response) {
        Type type = new VideoListTypeToken2(this).getType();
        HttpResult<VideoList> result = activity.getGson().fromJson(response, type);

        // An absent or empty page leaves the shown list and title untouched, but the paging state
        // and spinner below are still updated.
        if (result.getResult().getVideos() != null &&
                result.getResult().getVideos().size() != 0) {
            // A fresh load (loadMore false) replaces the list; a load-more appends to it.
            if (!loadMore) {
                CategoryVideosActivity.getVideos(activity).clear();
            }
            // The title is taken from the first video's category.
            CategoryVideosActivity.getTitleView(activity).setText(((Video) result.getResult()
                    .getVideos().get(0)).getCategory().getDisplayName());
            CategoryVideosActivity.getVideos(activity).addAll(
                    result.getResult().getVideos());
            CategoryVideosActivity.getVideoAdapter(activity).notifyDataSetChanged();
        }
        CategoryVideosActivity.setHasMore(activity, result.getResult().getHasMore());
        // Storing the requested page as the last loaded one is what lets the scroll listener ask
        // for the next page.
        CategoryVideosActivity.setLastLoadedPage(activity, CategoryVideosActivity.requestPage(activity));
        // Removes the pending loading runnable so it does not run after the data has arrived.
        CategoryVideosActivity.getRefreshLayout(activity).removeCallbacks(
                CategoryVideosActivity.getLoadingRunnable(activity));
        CategoryVideosActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
