/*
 * Adapts the owner fragment's feed list into RecyclerView rows of four kinds: video feeds, live
 * feeds, event feeds and a trailing hint row. getItemViewType maps each feed's type code to a view
 * type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder routes to
 * a binder that fills the holder's views and attaches click listeners that call back into the
 * owner. The adapter keeps no list of its own; it reads owner.feeds, owner.loading and
 * owner.refreshEnabled on every call, so row counts and types follow those fields as soon as they
 * change. Each binder reparses its feed through Gson to get a typed target object.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.Video;

/**
 * 列表数据适配器
 *
 */
class FeedAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Owning fragment: the source of the feed list, the flags, the Gson instance and the cached
     * user, and the host that every click listener built here calls back into.
     */
    final FeedListFragment owner;

    FeedAdapter2(FeedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // The holder class chosen for each type must match the cast in its binder: type 2 holders
        // are cast in bindLiveFeed and type 3 holders in bindVideoFeed.
        BaseViewHolder viewHolder = null;
        if (type == 4) {
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.recycleview_footer_view, viewGroup, false);
            viewHolder = new HintViewHolder(owner, view);
        } else if (type == 2) {
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_feed_live, viewGroup, false);
            viewHolder = new VideoItemViewHolder(owner, view);
        } else if (type == 3) {
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_feed_video, viewGroup, false);
            viewHolder = new LiveItemViewHolder(owner, view);
        } else if (type == 5) {
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_feed_event, viewGroup, false);
            viewHolder = new FeedItemViewHolder(owner, view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        int feedType = getItemViewType(i);
        // The hint row has no feed behind it, so it is handled before owner.feeds is indexed.
        if (feedType == 4) {
            bindHintHolder(viewHolder);
        } else {
            int position = i;
            if (owner.loading) {
                --position;
            }
            Feed feed = owner.feeds.get(position);
            // Type 2 goes to bindLiveFeed and type 3 to bindVideoFeed, each of which casts to the
            // holder class created for that type in onCreateViewHolder.
            switch (feedType) {
                case 2:
                    bindLiveFeed(viewHolder, feed);
                    break;
                case 3:
                    bindVideoFeed(viewHolder, feed);
                    break;
                case 5:
                    bindEventFeed(viewHolder, feed);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the loading state and one for the refresh hint; for example, 3 feeds
        // with refreshEnabled true and loading false give 4 rows.
        int count = owner.feeds.size();
        if (owner.loading) {
            ++count;
        }
        if (owner.refreshEnabled) {
            ++count;
        }
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        int position = i;
        // While loading, the index is shifted down by one before it is compared with the feed
        // count or used to look up a feed.
        if (owner.loading) {
            --position;
        }
        // The row just past the last feed is the hint row; with 3 feeds and not loading, index 3
        // returns type 4.
        if (owner.refreshEnabled && position == owner.feeds.size()) {
            return 4;
        } else if (getVideoItemType(position) == 3) {
            return 3;
        } else if (getLiveItemType(position) == 2) {
            return 2;
        } else if (getEventItemType(position) == 5) {
            return 5;
        } else {
            return super.getItemViewType(i);
        }
    }

    /**
     * Only feed type 14 counts as an event; any other type gives 0, which never matches.
     */
    private int getEventItemType(int position) {
        Feed feed = owner.feeds.get(position);
        return feed.getFeedType() == 14 ? 5 : 0;
    }

    /**
     * Feed types 1, 2, 3 and 10 all share video view type 3.
     */
    private int getVideoItemType(int position) {
        Feed feed = owner.feeds.get(position);
        int type = feed.getFeedType();
        switch (type) {
            case 1:
            case 3:
            case 2:
            case 10:
                return 3;
        }
        return 0;
    }

    /**
     * Feed types 5 and 8 share live view type 2.
     */
    private int getLiveItemType(int position) {
        Feed feed = owner.feeds.get(position);
        int type = feed.getFeedType();
        switch (type) {
            case 5:
            case 8:
                return 2;
        }
        return 0;
    }

    private void bindHintHolder(BaseViewHolder holder) {
        final HintViewHolder holder2 = (HintViewHolder) holder;
        // Picks one of two footer texts depending on whether any feeds are loaded.
        if (owner.feeds.size() == 0) {
            holder2.hintView.setText(R.string.no_activity);
        } else {
            holder2.hintView.setText(R.string.no_more);
        }
    }

    /**
     * Fills the header with avatar, relative time and user name, then fills the body by feed type:
     * type 1 shows only the cover block, while types 2 and 10 also show the video's own author.
     */
    private void bindVideoFeed(BaseViewHolder holder, Feed feed) {
        final LiveItemViewHolder holder2 = (LiveItemViewHolder) holder;
        // 用户数据
        ImageLoader.with(owner.getActivity())
                .load(feed.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(owner.getActivity())})
                .placeholder(R.drawable.placeholder_avatar)
                .into(holder2.imageView);
        // The avatar tap goes to a listener built from the feed's user, not the video's.
        holder2.imageView.setOnClickListener(new UserClickListener2(feed.getUser()));
        // 时间提示
        holder2.infoView.setText(DateFormatter.getTimeAgo(holder2.infoView.getContext(), feed.getCreatedAt()));
        holder2.titleView.setText(feed.getUser().getDisplayName());

        // 视频数据
        String str = owner.getGson().toJson(feed, Feed.class);
        // The feed is serialized with the raw Feed class and parsed back with the Feed<Video>
        // token, so the target object comes back as a Video and the cast below holds.
        Feed feedVideo = owner.getGson().fromJson(str, new VideoFeedToken(this).getType());
        Video video = (Video) feedVideo.getTargetObj();
        // The parsed copy takes its id from the feed's reference id, and the listeners bound below
        // receive this copy.
        video.setVideoId(feed.getReferenceId());
        // Type 1 shows endView and hides bottomView; types 2 and 10 do the reverse and fill the
        // author fields.
        switch (feed.getFeedType()) {
            case 1:
                holder2.subtitleView.setText(R.string.feed_type_new_video);
                holder2.bottomView.setVisibility(View.GONE);
                holder2.endView.setVisibility(View.VISIBLE);
                // 只要显示视频封面
                bindVideoCover(holder2, video);
                break;
            case 2:
                holder2.subtitleView.setText(R.string.feed_type_new_video_like);
                holder2.bottomView.setVisibility(View.VISIBLE);
                holder2.endView.setVisibility(View.GONE);
                // 显示视频用户及封面信息
                bindVideoWithAuthor(holder2, video);
                break;
            case 10:
                holder2.subtitleView.setText(R.string.feed_type_share_video);
                holder2.bottomView.setVisibility(View.VISIBLE);
                holder2.endView.setVisibility(View.GONE);
                // 显示视频用户及封面信息
                bindVideoWithAuthor(holder2, video);
                break;
            default:
                holder2.subtitleView.setText("");
                holder2.bottomView.setVisibility(View.GONE);
                holder2.endView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 仅显示视频封面及视频相关数据
     *
     * @param holder 视图实例
     * @param video  视频实例
     */
    private void bindVideoCover(LiveItemViewHolder holder, Video video) {
        // 视图大小
        holder.coverView.setAspectRatio(16, 9);
        holder.coverView.setOnClickListener(new VideoClickListener22(video));
        // 内容数据
        holder.countView.setText(owner.getString(R.string.feed_title, video.getTitle()));
        // The like count text and its selected state mirror the video's like status; the like
        // listener on dividerView is handed metaView and dividerView.
        holder.metaView.setText(owner.getString(R.string.number_count, video.getLikeCount()));
        if (video.getHasLiked()) {
            holder.metaView.setSelected(true);
        } else {
            holder.metaView.setSelected(false);
        }
        // 封面图像
        ImageLoader.with(owner.getActivity())
                .load(video.getCover())
                .placeholder(R.drawable.placeholder_video_cover)
                .centerCrop()
                .into(holder.coverView);
        // 分享点击事件
        holder.shareView.setOnClickListener(new ActionClickListener(owner, ActionClickListener.TYPE_VIDEO_SHARE, video, null));
        // 点赞事件
        holder.dividerView.setOnClickListener(new LikeClickListener(owner, video, holder.metaView, holder.dividerView));

        holder.coverView.setOnClickListener(new VideoClickListener22(video));
        // likeView opens the video; the like action itself is on dividerView.
        holder.likeView.setOnClickListener(new VideoClickListener22(video));
    }

    /**
     * Same content as bindVideoCover, but written into the views of the block that also shows the
     * video's author: avatarView, nameView, thumbView, textView, badgeView, moreView and
     * commentView.
     */
    private void bindVideoWithAuthor(LiveItemViewHolder holder, Video video) {
        // 用户数据
        ImageLoader.with(owner.getActivity())
                .load(video.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(owner.getActivity())})
                .placeholder(R.drawable.placeholder_avatar)
                .into(holder.avatarView);
        holder.nameView.setText(video.getUser().getDisplayName());
        holder.avatarView.setOnClickListener(new UserClickListener2(video.getUser()));
        // 视频数据
        holder.thumbView.setAspectRatio(16, 9);
        holder.thumbView.setOnClickListener(new VideoClickListener22(video));
        // 内容数据
        holder.textView.setText(owner.getString(R.string.feed_title, video.getTitle()));
        // badgeView shows the like count and selected state here, and commentView carries the like
        // listener.
        holder.badgeView.setText(owner.getString(R.string.number_count, video.getLikeCount()));
        if (video.getHasLiked()) {
            holder.badgeView.setSelected(true);
        } else {
            holder.badgeView.setSelected(false);
        }
        ImageLoader.with(owner.getActivity())
                .load(video.getCover())
                .placeholder(R.drawable.placeholder_video_cover)
                .centerCrop()
                .into(holder.thumbView);
        // 分享点击事件
        holder.moreView.setOnClickListener(new ActionClickListener(owner, ActionClickListener.TYPE_VIDEO_SHARE, video, null));
        // 点赞事件
        holder.commentView.setOnClickListener(new LikeClickListener(owner, video, holder.badgeView, holder.commentView));

        holder.thumbView.setOnClickListener(new VideoClickListener22(video));
        // hintView also opens the video.
        holder.hintView.setOnClickListener(new VideoClickListener22(video));
    }

    /**
     * Binds live feeds (types 5 and 8): the shared header, a Live object from a Gson round trip, a
     * choice of cover aspect, then a type-specific body. Type 5 uses the cover block with
     * subscribe or delete controls; type 8 uses the thumbnail block with author, start time and
     * countdown.
     */
    private void bindLiveFeed(BaseViewHolder holder, Feed feed) {
        final VideoItemViewHolder holder2 = (VideoItemViewHolder) holder;
        ImageLoader.with(owner.getActivity())
                .load(feed.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(owner.getActivity())})
                .placeholder(R.drawable.placeholder_avatar)
                .into(holder2.imageView);
        holder2.imageView.setOnClickListener(new UserClickListener2(feed.getUser()));
        holder2.infoView.setText(DateFormatter.getTimeAgo(holder2.infoView.getContext(), feed.getCreatedAt()));
        holder2.titleView.setText(feed.getUser().getDisplayName());
        // 直播数据
        String str = owner.getGson().toJson(feed, Feed.class);
        // Reparsing with the Feed<Live> token makes getTargetObj come back as a Live for the cast
        // below.
        Feed feedLive = owner.getGson().fromJson(str, new LiveFeedToken(this).getType());
        Live live = (Live) feedLive.getTargetObj();
        live.setId(feed.getReferenceId());

        // 适配封面尺寸
        String coverUrl;
        // Takes the first non-empty cover in the order 16x9, 1x1, 4x5 and sizes both cover views
        // to match, since only one of them is used below; with none set, it falls back to getCover
        // at 16:9. Example: an empty 16x9 and a non-empty 1x1 give a 1:1 view and the 1x1 URL.
        if (!TextUtils.isEmpty(live.getCoverImages().getType16x9())) {
            holder2.coverView.setAspectRatio(16, 9);
            holder2.thumbView.setAspectRatio(16, 9);
            coverUrl = live.getCoverImages().getType16x9();
        } else if (!TextUtils.isEmpty(live.getCoverImages().getType1x1())) {
            holder2.coverView.setAspectRatio(1, 1);
            holder2.thumbView.setAspectRatio(1, 1);
            coverUrl = live.getCoverImages().getType1x1();
        } else if (!TextUtils.isEmpty(live.getCoverImages().getType4x5())) {
            holder2.coverView.setAspectRatio(4, 5);
            holder2.thumbView.setAspectRatio(4, 5);
            coverUrl = live.getCoverImages().getType4x5();
        } else {
            holder2.coverView.setAspectRatio(16, 9);
            holder2.thumbView.setAspectRatio(16, 9);
            coverUrl = live.getCover();
        }

        switch (feed.getFeedType()) {
            case 5:
                holder2.subtitleView.setText(DateFormatter.getRemainingTimeOrExpired(holder2.infoView.getContext(), live.getStartTs()));
                holder2.moreView.setVisibility(View.GONE);
                holder2.hintView.setVisibility(View.VISIBLE);

                ImageLoader.with(owner.getActivity())
                        .load(coverUrl)
                        .placeholder(R.drawable.placeholder_video_cover)
                        .centerCrop()
                        .into(holder2.coverView);
                // The click listener always gets getCover(), not the coverUrl chosen above.
                holder2.coverView.setOnClickListener(new LiveCoverClickListener(live.getCover()));
                holder2.countView.setText(owner.getString(R.string.feed_title, live.getTitle()));

                // The viewer who posted the feed gets a delete action on shareView, and the
                // subscribe label is hidden; anyone else, including a null cached user, gets a
                // subscribe toggle that updates descriptionView.
                if (owner.getCurrentUser() != null && owner.getCurrentUser().getId() == feed.getUser().getId()) {
                    holder2.dividerView.setVisibility(View.VISIBLE);
                    holder2.descriptionView.setVisibility(View.GONE);
                    holder2.shareView.setOnClickListener(new DeleteFeedClickListener(owner, feed));
                } else {
                    holder2.dividerView.setVisibility(View.GONE);
                    holder2.descriptionView.setVisibility(View.VISIBLE);
                    holder2.shareView.setOnClickListener(new SubscribeClickListener2(owner, live, holder2.descriptionView));
                }
                // The selected state and label follow the subscription flag whether or not the
                // label is visible.
                if (live.getHasSubscribed()) {
                    holder2.descriptionView.setSelected(true);
                    holder2.descriptionView.setText(R.string.live_subscribed);
                } else {
                    holder2.descriptionView.setSelected(false);
                    holder2.descriptionView.setText(R.string.live_subscribe);
                }
                break;
            case 8:
                holder2.subtitleView.setText(R.string.feed_type_subscribe_live);
                holder2.moreView.setVisibility(View.VISIBLE);
                holder2.hintView.setVisibility(View.GONE);

                ImageLoader.with(owner.getActivity())
                        .load(coverUrl)
                        .placeholder(R.drawable.placeholder_video_cover)
                        .centerCrop()
                        .into(holder2.thumbView);
                holder2.thumbView.setOnClickListener(new LiveCoverClickListener(live.getCover()));
                holder2.textView.setText(owner.getString(R.string.feed_title, live.getTitle()));

                // For type 8, ownership is judged by the live's user rather than the feed's user.
                if (owner.getCurrentUser() != null && owner.getCurrentUser().getId() == live.getUser().getId()) {
                    holder2.badgeView.setVisibility(View.VISIBLE);
                    holder2.statusView.setVisibility(View.GONE);
                    holder2.likeView.setOnClickListener(new DeleteFeedClickListener(owner, feed));
                } else {
                    holder2.badgeView.setVisibility(View.GONE);
                    holder2.statusView.setVisibility(View.VISIBLE);
                    holder2.likeView.setOnClickListener(new SubscribeClickListener2(owner, live, holder2.statusView));
                }
                if (live.getHasSubscribed()) {
                    holder2.statusView.setSelected(true);
                    holder2.statusView.setText(R.string.live_subscribed);
                } else {
                    holder2.statusView.setSelected(false);
                    holder2.statusView.setText(R.string.live_subscribe);
                }
                ImageLoader.with(owner.getActivity())
                        .load(live.getUser().getAvatar())
                        .transform(new ImageTransformation[]{new AvatarTransform(owner.getActivity())})
                        .placeholder(R.drawable.placeholder_avatar)
                        .into(holder2.avatarView);
                holder2.avatarView.setOnClickListener(new UserClickListener2(live.getUser()));
                holder2.timeView.setText(owner.getString(R.string.live_time, DateFormatter.getShortRemainingTime(owner.getActivity(), live.getStartTs())));
                holder2.nameView.setText(live.getUser().getDisplayName());
                // startTs is multiplied by 1000 to compare with the millisecond clock. Example:
                // startTs 1000 gives 1,000,000 ms; at a clock of 1,000,500 ms, times is -500 and
                // bottomView is hidden.
                long times = live.getStartTs() * 1000L - System.currentTimeMillis();
                if (times < 0) {
                    holder2.bottomView.setVisibility(View.GONE);
                } else {
                    holder2.bottomView.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Both share triggers are set outside the switch, so they apply to either live type.
        holder2.menuView.setOnClickListener(new ActionClickListener(owner, ActionClickListener.TYPE_LIVE_SHARE, null, live));
        holder2.commentView.setOnClickListener(new ActionClickListener(owner, ActionClickListener.TYPE_LIVE_SHARE, null, live));
    }

    /**
     * Binds event feeds (type 14): the header, a Video parsed with the Feed<Video> token, its
     * title and event name, and a delete action shown only to the feed's owner.
     */
    private void bindEventFeed(BaseViewHolder holder, Feed feed) {
        final FeedItemViewHolder holder2 = (FeedItemViewHolder) holder;
        ImageLoader.with(owner.getActivity())
                .load(feed.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(owner.getActivity())})
                .placeholder(R.drawable.placeholder_avatar)
                .into(holder2.imageView);
        holder2.titleView.setText(feed.getUser().getDisplayName());
        holder2.imageView.setOnClickListener(new UserClickListener2(feed.getUser()));

        holder2.coverView.setAspectRatio(16, 9);
        holder2.infoView.setText(DateFormatter.getTimeAgo(holder2.infoView.getContext(), feed.getCreatedAt()));
        // 视频数据
        String str = owner.getGson().toJson(feed, Feed.class);
        Feed feedVideo = owner.getGson().fromJson(str, new EventFeedToken(this).getType());

        Video video = (Video) feedVideo.getTargetObj();
        video.setVideoId(feed.getReferenceId());
        holder2.countView.setText(video.getTitle());
        holder2.subtitleView.setText(owner.getString(R.string.feed_upload_event_video, video.getEvent().getDisplayName()));
        // The owner sees shareView, which deletes the feed; others see footerView instead.
        if (owner.getCurrentUser() != null && owner.getCurrentUser().getId() == feed.getUser().getId()) {
            holder2.shareView.setVisibility(View.VISIBLE);
            holder2.footerView.setVisibility(View.GONE);
        } else {
            holder2.shareView.setVisibility(View.GONE);
            holder2.footerView.setVisibility(View.VISIBLE);
        }

        ImageLoader.with(owner.getActivity())
                .load(video.getCover())
                .centerCrop()
                .placeholder(R.drawable.placeholder_video_cover)
                .centerCrop()
                .into(holder2.coverView);
        // dividerView shares the event through the host.
        holder2.dividerView.setOnClickListener(new ActionClickListener(owner, ActionClickListener.TYPE_EVENT_SHARE, video, null));
        holder2.shareView.setOnClickListener(new DeleteFeedClickListener(owner, feed));

        // The cover and the menu both open the video by its id as a string, taken from the
        // reference id set above.
        holder2.coverView.setOnClickListener(new VideoClickListener3(String.valueOf(video.getVideoId())));
        holder2.menuView.setOnClickListener(new VideoClickListener3(String.valueOf(video.getVideoId())));
    }
}
