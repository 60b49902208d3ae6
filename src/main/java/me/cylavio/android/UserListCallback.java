/*
 * Parses one page reply and folds it into TaggedUserListActivity's shared user list, then
 * refreshes the screen. The order matters: the list changes first, then hasMore and pageLoaded are
 * set, then the adapter notify and the empty view, both of which read the updated list; last the
 * queued refresh task is dropped and the indicator stopped.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.TaggedUserListActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserListResult;

/**
 * Reply of /v1/tag/list_user: one page of the tag's users; a refresh replaces the list. The empty
 * view shows when no user is tagged.
 */
public class UserListCallback extends ApiCallback {
    final TaggedUserListActivity activity;
    final boolean append;

    public UserListCallback(TaggedUserListActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<UserListResult> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<UserListResult>>() {}.getType());
        // A refresh drops the old users first: with 20 shown, a 10-user page gives 30 when
        // appending and 10 when not.
        if (!append) {
            TaggedUserListActivity.getUsers(activity).clear();
        }
        TaggedUserListActivity.getUsers(activity).addAll(result.getResult().getUsers());
        TaggedUserListActivity.setHasMore(activity, result.getResult().getHasMore());
        TaggedUserListActivity.pageLoaded(activity);
        TaggedUserListActivity.getAdapter(activity).notifyDataSetChanged();
        TaggedUserListActivity.getEmptyView(activity).setVisibility(
                TaggedUserListActivity.getUsers(activity).isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        // The queued refresh task is removed from the layout before the indicator is stopped, so
        // it cannot run after this reply has arrived.
        TaggedUserListActivity.getRefreshLayout(activity).removeCallbacks(TaggedUserListActivity.getRefreshTask(activity));
        TaggedUserListActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
