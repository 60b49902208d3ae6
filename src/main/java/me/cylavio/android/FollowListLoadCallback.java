/*
 * Applies a loaded page of followed users: parses the response, clears or extends the shared user
 * list, records has-more and the current page, redraws the adapter and stops the refresh spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.FollowListActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserListResult;

public class FollowListLoadCallback extends ApiCallback {
    final FollowListActivity activity;
    final boolean append;

    public FollowListLoadCallback(FollowListActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new UserListTypeToken(this).getType();
        HttpResult<UserListResult> result = activity.getGson().fromJson(content, type);

        if (!append)
            FollowListActivity.getUsers(activity).clear();

        FollowListActivity.setHasMore(activity, result.getResult().getHasMore());
        // Setting the current page to the page count is what lets the scroll listener's page check
        // pass for the next load.
        FollowListActivity.setCurrentPage(activity, FollowListActivity.getPageCount(activity));

        FollowListActivity.getUsers(activity).addAll(result.getResult().getUsers());
        FollowListActivity.getAdapter(activity).notifyDataSetChanged();

        // Removes the refresh runnable if it is still queued, so it cannot turn the spinner back
        // on, then hides the spinner.
        FollowListActivity.getRefreshLayout(activity).removeCallbacks(FollowListActivity.getRefreshRunnable(activity));
        FollowListActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
