/*
 * Feeds the video player's comment list to a RecyclerView, reading the comment list held by the
 * activity on every call rather than keeping its own copy. Each position maps to one of three row
 * kinds: a reward comment, a plain comment, or a single footer row shown only when the list is
 * empty. onCreateViewHolder inflates the layout for the kind, and onBindViewHolder works out the
 * kind again to cast the holder and fill it.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.EventVideoPlayerActivity;
import me.cylavio.android.model.Comment;

public class EventVideoCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These view-type ids only need to differ from one another; RecyclerView passes the one
     * returned by getItemViewType back into onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = 333;
    private static final int TYPE_REWARD_COMMENT = 111;
    private static final int TYPE_COMMENT = 222;
    final EventVideoPlayerActivity activity;

    private EventVideoCommentAdapter(EventVideoPlayerActivity activity) {
        this.activity = activity;
    }

    public EventVideoCommentAdapter(EventVideoPlayerActivity activity, EventVideoPlayerScrollListener scrollListener) {
        this(activity);
    }

    @Override
    public int getItemCount() {
        // With no comments the count is 1, not 0, so the empty-list footer still gets a row; with
        // 3 comments it is 3 and no footer appears.
        int size = EventVideoPlayerActivity.getComments(activity).size();
        return size == 0 ? 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        if (EventVideoPlayerActivity.getComments(activity).size() == 0)
            return TYPE_FOOTER;

        Comment comment = EventVideoPlayerActivity.getComments(activity).get(position);
        // Any reward type above zero, such as 1, picks the reward layout; zero or below picks the
        // plain comment layout.
        if (comment.getRewardType() > 0)
            return TYPE_REWARD_COMMENT;
        return TYPE_COMMENT;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        if (viewType == TYPE_REWARD_COMMENT) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_video_comment_reward, parent, false);
            holder = new RewardCommentHolder(activity, itemView);
        } else if (viewType == TYPE_COMMENT) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_video_comment, parent, false);
            holder = new CommentHolder(activity, itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_banner_recycler_view_footer, parent, false);
            holder = new EventVideoPlayerFooterHolder(activity, itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The footer row has no backing comment, so comment stays null there and only the footer
        // branch below reads the holder.
        final Comment comment = getItemViewType(position) == TYPE_FOOTER
                ? null : EventVideoPlayerActivity.getComments(activity).get(position);

        if (getItemViewType(position) == TYPE_REWARD_COMMENT) {
            RewardCommentHolder rewardHolder = (RewardCommentHolder) holder;
            EventVideoPlayerActivity.bindComment(activity, rewardHolder, comment);
        } else if (getItemViewType(position) == TYPE_COMMENT) {
            CommentHolder commentHolder = (CommentHolder) holder;
            commentHolder.titleView.setText(activity.getString(R.string.format_user_comment_title, comment.getUser().getDisplayName()));
            commentHolder.messageView.setText(comment.getMessage());
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            EventVideoPlayerFooterHolder footerHolder = (EventVideoPlayerFooterHolder) holder;
            footerHolder.footerText.setText(R.string.text_video_comment_list_empty);
        }
    }
}
