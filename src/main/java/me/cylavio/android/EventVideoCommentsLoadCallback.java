/*
 * Parses a page of comments from the server response, records whether more pages exist, then
 * either replaces or extends the comment list held by the activity before telling the comment
 * adapter to redraw.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EventVideoPlayerActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

public class EventVideoCommentsLoadCallback extends ApiCallback {
    final EventVideoPlayerActivity activity;
    final boolean append;

    public EventVideoCommentsLoadCallback(EventVideoPlayerActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new VideoListCommentsTypeToken(this).getType();
        HttpResult<VideoList> result = activity.getGson().fromJson(content, type);
        EventVideoPlayerActivity.setHasMoreComments(activity, result.getResult().getHasMore());

        // A fresh load with append false drops the old comments first; a paging load keeps them
        // and adds the new page after them.
        if (!append)
            EventVideoPlayerActivity.getComments(activity).clear();

        EventVideoPlayerActivity.getComments(activity).addAll(result.getResult().getComments());
        EventVideoPlayerActivity.getCommentAdapter(activity).notifyDataSetChanged();
    }
}
