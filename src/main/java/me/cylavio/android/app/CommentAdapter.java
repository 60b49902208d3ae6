package me.cylavio.android.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.cylavio.android.BaseItemAdapter;
import me.cylavio.android.BaseViewHolder;
import me.cylavio.android.R;
import me.cylavio.android.model.Comment;

/**
 * The vote screen's comments, under the entry's header; the activity binds each one.
 */
class CommentAdapter extends BaseItemAdapter<Comment> {
    final EventVoteActivity activity;

    // The second argument is not used
    CommentAdapter(EventVoteActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.list_item_video_comment_reward, parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Comment item) {
        EventVoteActivity.bindComment(activity, (CommentViewHolder) holder, item);
    }
}
