/*
 * Turns the activity's feed state into RecyclerView rows: an optional banner, an optional live
 * notice, one row per feed entry and an optional footer, in that order. getItemCount and
 * getItemViewType derive this layout from the same activity flags, and onBindViewHolder subtracts
 * the same leading-row offset to find a row's feed entry, so all three must change together. For
 * example, with three feeds, feeds loaded, live info present and refresh allowed, there are six
 * rows: 0 banner, 1 notice, 2 to 4 feeds 0 to 2, and 5 footer.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.widget.RecyclerFooterView;

public class FeedAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Row type codes returned by getItemViewType and matched in onCreateViewHolder; each must
     * differ from the others and from 0, which getItemViewType returns when nothing matches.
     */
    private static final int TYPE_HEADER = 11;
    private static final int TYPE_LIVE_NOTICE = 22;
    private static final int TYPE_VIDEO = 31;
    private static final int TYPE_POST = 32;
    private static final int TYPE_LIVE = 33;
    private static final int TYPE_FOOTER = 44;

    final UserFeedActivity activity;

    public FeedAdapter(final UserFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;
        View view;

        if (viewType == TYPE_HEADER) {

            view = LayoutInflater.from(activity).inflate(R.layout.item_gallery_poster, parent, false);
            holder = new BannerHolder(activity, view);

        } else if (viewType == TYPE_LIVE_NOTICE) {

            view = LayoutInflater.from(activity).inflate(R.layout.item_pending_live, parent, false);
            holder = new NoticeHolder(activity, view);

        } else if (viewType == TYPE_POST) {

            view = LayoutInflater.from(activity).inflate(R.layout.item_feed, parent, false);
            holder = new PostFeedHolder(activity, view);

        } else if (viewType == TYPE_VIDEO) {

            // Post, video and live rows all inflate the same item_feed layout; only the holder
            // class differs, and that decides which view ids are looked up.
            view = LayoutInflater.from(activity).inflate(R.layout.item_feed,parent,false);
            holder = new VideoFeedHolder(activity, view);

        } else if (viewType == TYPE_LIVE) {

            view = LayoutInflater.from(activity).inflate(R.layout.item_feed, parent, false);
            holder = new LiveFeedHolder(activity, view);

        } else if (viewType == TYPE_FOOTER) {

            view = LayoutInflater.from(activity).inflate(R.layout.item_footer, parent, false);
            holder = new FooterHolder(activity, view);

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

            if (getItemViewType(position) == TYPE_HEADER) {

                UserFeedActivity.bindBanner(activity, (BannerHolder) holder);

            } else if (getItemViewType(position) == TYPE_LIVE_NOTICE) {

                NoticeHolder h = (NoticeHolder) holder;

                // The self hint is shown only when a user is signed in and their id equals the
                // profile user's id. Otherwise the hint is formatted with the profile user's
                // display name and the live title, and the title is present because this row is
                // only produced while live info is non-null.
                if (activity.getCurrentUser() != null && UserFeedActivity.getUser(activity).getId() == activity.getCurrentUser().getId()) {
                    h.hintView.setText(R.string.live_hint_self);
                } else {
                    h.hintView.setText(activity.getString(R.string.live_hint, UserFeedActivity.getUser(activity).getDisplayName(), UserFeedActivity.getLiveInfo(activity).getTitle()));
                }

                h.itemView.setOnClickListener(new ReloadClickListener(UserFeedActivity.getLiveInfo(activity), true));

            } else if (getItemViewType(position) == TYPE_POST) {

                // Same offset as in getItemViewType: with the banner and notice both shown, row 2
                // binds feed 0.
                UserFeedActivity.bindPostFeed(activity, (PostFeedHolder) holder, UserFeedActivity.getFeeds(activity).get(position - (UserFeedActivity.isFeedsLoaded(activity) ? 1 : 0) - (UserFeedActivity.getLiveInfo(activity) != null ? 1 : 0)));

            } else if (getItemViewType(position) == TYPE_VIDEO) {

                UserFeedActivity.bindVideoFeed(activity, (VideoFeedHolder) holder, UserFeedActivity.getFeeds(activity).get(position - (UserFeedActivity.isFeedsLoaded(activity) ? 1 : 0) - (UserFeedActivity.getLiveInfo(activity) != null ? 1 : 0)));

            } else if (getItemViewType(position) == TYPE_LIVE) {

                UserFeedActivity.bindLiveFeed(activity, (LiveFeedHolder) holder, UserFeedActivity.getFeeds(activity).get(position - (UserFeedActivity.isFeedsLoaded(activity) ? 1 : 0) - (UserFeedActivity.getLiveInfo(activity) != null ? 1 : 0)));

            } else if (getItemViewType(position) == TYPE_FOOTER) {

                RecyclerFooterView f = (RecyclerFooterView) (((FooterHolder) holder).itemView);

                // The footer's load state is refreshed only while the header is loading; it
                // receives the load-more flag and whether the feed list is empty.
                if (UserFeedActivity.isHeaderLoading(activity)) {
                    f.showLoadState(UserFeedActivity.isLoadMore(activity), UserFeedActivity.getFeeds(activity).isEmpty());
                }

            }

    }

    @Override
    public int getItemCount() {

        // Starts from the feed count and adds one row each for the banner, the footer and the live
        // notice; with no feeds and every flag off, the list is empty.
        int count = UserFeedActivity.getFeeds(activity).size();

        if (UserFeedActivity.isFeedsLoaded(activity)) {
            count = count + 1;
        }

        if (UserFeedActivity.isAllowRefresh(activity)) {
            count = count + 1;
        }

        if (UserFeedActivity.getLiveInfo(activity) != null) {
            count = count + 1;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {

        int type = 0;

        // index into the feed list, skipping the banner and live notice rows
        int feedPosition = position - (UserFeedActivity.isFeedsLoaded(activity) ? 1 : 0) - (UserFeedActivity.getLiveInfo(activity) != null ? 1 : 0);

        // Order matters here. The banner and notice tests come first so they claim the leading
        // rows. The footer test comes before any feed lookup because the footer's feedPosition is
        // one past the end of the list: row 5 of six with three feeds gives index 3.
        if (UserFeedActivity.isFeedsLoaded(activity) && position == 0) {
            type = TYPE_HEADER;
        } else if (UserFeedActivity.getLiveInfo(activity) != null && position == (UserFeedActivity.isFeedsLoaded(activity) ? 1 : 0)) {
            type = TYPE_LIVE_NOTICE;
        } else if (UserFeedActivity.isAllowRefresh(activity) && position == getItemCount() - 1) {
            type = TYPE_FOOTER;
        } else if (postViewType(feedPosition) == TYPE_POST) {
            type = TYPE_POST;
        } else if (videoViewType(feedPosition) == TYPE_VIDEO) {
            type = TYPE_VIDEO;
        } else if (liveViewType(feedPosition) == TYPE_LIVE) {
            type = TYPE_LIVE;
        }

        return type;
    }

    private int postViewType(int position) {

        int type = 0;

        if (UserFeedActivity.getFeeds(activity).get(position).getFeedType() == 1) {
            type = TYPE_POST;
        }

        return type;

    }

    private int videoViewType(int position) {

        int type=0;
        int feedType = UserFeedActivity.getFeeds(activity).get(position).getFeedType();
        // Feed types 5 and 9 both map to a video row, while type 1 maps to a post row and 14 to a
        // live row.
        if ((feedType == 5) || (feedType == 9)) {
            type = TYPE_VIDEO;
        }
        return type;

    }

    private int liveViewType(int position) {

        int type = 0;

        if (UserFeedActivity.getFeeds(activity).get(position).getFeedType() == 14) {
            type = TYPE_LIVE;
        }

        return type;

    }


}
