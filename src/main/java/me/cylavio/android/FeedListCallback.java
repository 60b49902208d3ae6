/*
 * Applies a page of feeds to the user feed screen. It sets the header-loading flag, parses
 * HttpResult<FeedResult> and stores the has-more flag. It clears the feed list first unless it is
 * appending, then notifies the adapter. The requested page then becomes the current page, which
 * lets the scroll listener ask for the next one. Last, it cancels the pending refresh runnable and
 * hides the spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.FeedResult;
import me.cylavio.android.model.HttpResult;

public class FeedListCallback extends ApiCallback {

    final UserFeedActivity activity;
    final boolean append;

    public FeedListCallback(UserFeedActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String responseText) {
        UserFeedActivity.setHeaderLoading(activity, true);

        Type type = new FeedListResultType(this).getType();

        HttpResult<FeedResult> result = activity.getGson().fromJson(responseText, type);

        UserFeedActivity.setLoadMore(activity, result.getResult().getHasMore());

        if (!append) {
            UserFeedActivity.getFeeds(activity).clear();
        }
        UserFeedActivity.getFeeds(activity).addAll(result.getResult().getFeeds());
        UserFeedActivity.getFeedAdapter(activity).notifyDataSetChanged();

        UserFeedActivity.setCurrentPage(activity, UserFeedActivity.getPageNo(activity));

        UserFeedActivity.getRefreshLayout(activity)
                .removeCallbacks(UserFeedActivity.getLoadRunnable(activity));
        UserFeedActivity.getRefreshLayout(activity).setRefreshing(false);
    }

}
