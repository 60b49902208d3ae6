/*
 * Handles a page of the celebrity list. It parses HttpResult of CelebrityResult, picks the
 * sub-list named by the activity's list type, and pushes its users to the top-three display and
 * the adapter. A fresh load sends the first three users to showCelebritiesOf and the rest to the
 * adapter; a load-more appends the whole page. It then stores the rank, hasMore and current page
 * and stops the spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.cylavio.android.app.CelebrityListActivity;
import me.cylavio.android.model.CelebrityList;
import me.cylavio.android.model.CelebrityResult;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.User;

public class CelebrityListCallback extends ApiCallback {
    final CelebrityListActivity activity;
    final boolean loadMore;

    public CelebrityListCallback(CelebrityListActivity activity, ApiTag tag, boolean loadMore) {
        super(tag);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String response) {
        Type type = new CelebrityResultTypeToken(this).getType();
        HttpResult<CelebrityResult> result = activity.getGson().fromJson(response, type);
        CelebrityList list = null;

        // Only the names generous, last_week and live_host select a list.
        if (CelebrityListActivity.getListType(activity).equals("generous")) {
            list = result.getResult().getGenerous();
        } else if (CelebrityListActivity.getListType(activity).equals("last_week")) {
            list = result.getResult().getLastWeek();
        } else if (CelebrityListActivity.getListType(activity).equals("live_host")) {
            list = result.getResult().getLiveHost();
        }

        if (!loadMore) {
            ArrayList<User> topUsers = new ArrayList<User>();
            ArrayList<User> clonedUserList = new ArrayList<User>();
            // For a page of 10 users, indexes 0-2 go to topUsers and 3-9 to the adapter, which is
            // why the adapter's ranks start at 4.
            for (int i = 0; i < list.getUsers().size(); i++) {
                if (i < 3) {
                    topUsers.add(list.getUsers().get(i));
                } else {
                    clonedUserList.add(list.getUsers().get(i));
                }
            }
            CelebrityListActivity.showCelebritiesOf(activity, topUsers);
            CelebrityListActivity.getAdapter(activity).setItems(clonedUserList);
        } else {
            CelebrityListActivity.getAdapter(activity).addItems(list.getUsers());
        }
        // The list's own rank value is passed to setTargetId.
        CelebrityListActivity.setTargetId(activity, list.getMyRankInt());
        CelebrityListActivity.setHasMore(activity, list.getHasMore());
        // Setting the current page to the requested page marks the request as finished, which the
        // scroll listener checks before loading again.
        CelebrityListActivity.setCurrentPage(activity, CelebrityListActivity.requestPage(activity));

        // When the current page equals 4, hasMore is forced off, which stops further loading
        // whatever the server reported.
        if (CelebrityListActivity.getCurrentPage(activity) == 4) {
            CelebrityListActivity.setHasMore(activity, false);
        }
        // Removes the pending loading runnable before turning refreshing off, so it does not run
        // after the data is in.
        CelebrityListActivity.getRefreshLayout(activity).removeCallbacks(CelebrityListActivity.getLoadingRunnable(activity));
        CelebrityListActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
