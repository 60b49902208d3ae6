package me.cylavio.android.app;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

/**
 * One page of the vote screen's comments: a first page replaces the list, a later one is added.
 */
class CommentListCallback extends ApiCallback {
    final EventVoteActivity activity;
    final boolean loadMore;

    CommentListCallback(EventVoteActivity activity, ApiTag tag, boolean loadMore) {
        super(tag);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<VideoList> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<VideoList>>() {}.getType());
        EventVoteActivity.showComments(activity, result.getResult().getComments(),
                result.getResult().getHasMore(), loadMore);
    }
}
