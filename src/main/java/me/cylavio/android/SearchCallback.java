/*
 * Applies a search reply to the search activity. It sets the user results with their total and
 * has-more flag, then the video results with theirs, and finally signals that the search has
 * finished.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.SearchViewActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Search;

public class SearchCallback extends ApiCallback {

    public SearchCallback(SearchViewActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        Type type = new SearchTypeToken(this).getType();
        HttpResult<Search> result = activity.getGson().fromJson(body, type);
        SearchViewActivity.setUserHasMore(activity, result.getResult().getUserHasMore());
        SearchViewActivity.setUserTotal(activity, result.getResult().getUserTotal());
        // Users are cleared and refilled and the user list is notified before any video state is
        // changed.
        SearchViewActivity.getUsers(activity).clear();

        SearchViewActivity.getUsers(activity).addAll(result.getResult().getUsers());
        SearchViewActivity.notifyUsersChanged(activity);

        SearchViewActivity.getVideos(activity).clear();
        SearchViewActivity.getVideos(activity).addAll(result.getResult().getVideos());
        SearchViewActivity.setVideoTotal(activity, result.getResult().getVideoTotal());
        SearchViewActivity.setVideoHasMore(activity, result.getResult().getVideohHasMore());
        // The video adapter receives the refreshed list after the totals are set. onSearchFinished
        // runs last, once both sections are updated.
        SearchViewActivity.getVideoAdapter(activity).setItems(SearchViewActivity.getVideos(activity));
        SearchViewActivity.onSearchFinished(activity);
    }

    final SearchViewActivity activity;
}
