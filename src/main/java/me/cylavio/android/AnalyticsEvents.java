/*
 * Exposes one lazily built, process-wide tracker whose methods each send a single fixed event name
 * through AnalyticsTracker with the stored application context. getInstance creates it under a
 * lock on the first call and returns the same object afterwards.
 */
package me.cylavio.android;

import android.content.Context;

/**
 * Helper class for analytics event tracking
 */
public class AnalyticsEvents {
  private Context context;
  /**
   * Created once by getInstance and kept for the life of the process.
   */
  private static AnalyticsEvents instance;
  /**
   * Guards the check-and-create in getInstance so that concurrent first calls still build only one
   * instance.
   */
  private static final Object lock = new Object();

  /**
   * Any context may be passed, but only its application context is kept; later calls ignore their
   * argument and return the first instance.
   */
  public static AnalyticsEvents getInstance(Context ctx) {
    synchronized (lock) {
      if (instance == null)
        instance = new AnalyticsEvents(ctx.getApplicationContext());
      return instance;
    }
  }

  /**
   * Private, so getInstance is the only way to obtain one.
   */
  private AnalyticsEvents(Context cx) {
    context = cx;
  }

  /**
   * Each track method returns nothing and passes the stored context plus its own fixed name,
   * spelled exactly as written.
   */
  public void trackGoToVideoPlayer() {
    AnalyticsTracker.track(context, "Go_To_Video_Player");
  }

  public void trackAddComment() {
    AnalyticsTracker.track(context, "Add_Comment");
  }

  public void trackDeleteVideo() {
    AnalyticsTracker.track(context, "Delete_Video");
  }

  public void trackBookmarkVideo() {
    AnalyticsTracker.track(context, "Bookmark_Video");
  }

  public void trackLikeVideo() {
    AnalyticsTracker.track(context, "Like_Video");
  }

  public void trackShareVideo() {
    AnalyticsTracker.track(context, "Share_Video");
  }

  public void trackUploadVideo() {
    AnalyticsTracker.track(context, "Upload_Video");
  }

  /**
   * Undo actions are tracked under their own event names rather than as the original event with a
   * flag.
   */
  public void trackUnbookmarkVideo() {
    AnalyticsTracker.track(context, "Unbookmark_Video");
  }

  public void trackUnlikeVideo() {
    AnalyticsTracker.track(context, "Unlike_Video");
  }

  public void trackDidLogIn() {
    AnalyticsTracker.track(context, "Did_Log_In");
  }

  public void trackFollowUser() {
    AnalyticsTracker.track(context, "Follow_User");
  }

  public void trackGoToUserProfile() {
    AnalyticsTracker.track(context, "Go_To_User_Profile");
  }

  public void trackUnfollowUser() {
    AnalyticsTracker.track(context, "Unfollow_User");
  }

  /**
   * From here the events cover live rooms, rewards and live trailers; reward success and reward
   * failure are separate names.
   */
  public void trackLiveDidAddComment() {
    AnalyticsTracker.track(context, "Live_Did_Add_Comment");
  }

  public void trackLiveDidRewardFail() {
    AnalyticsTracker.track(context, "Live_Did_Reward_Fail");
  }

  public void trackLiveDidRewardSuccess() {
    AnalyticsTracker.track(context, "Live_Did_Reward_Success");
  }

  public void trackShareLive() {
    AnalyticsTracker.track(context, "Share_Live");
  }

  public void trackStartLiveStream() {
    AnalyticsTracker.track(context, "Start_Live_Stream");
  }

  public void trackStartWatchingLive() {
    AnalyticsTracker.track(context, "Start_Watching_Live");
  }

  public void trackSubscribeLiveTrailer() {
    AnalyticsTracker.track(context, "Subscribe_Live_Trailer");
  }

  public void trackUnsubscribeLiveTrailer() {
    AnalyticsTracker.track(context, "Unsubscribe_Live_Trailer");
  }

  public void trackDeleteLiveTrailer() {
    AnalyticsTracker.track(context, "Delete_Live_Trailer");
  }

  /**
   * The remaining events cover the reward view, the share page, event voting and sharing, profile
   * filtering and the two live-room entry points.
   */
  public void trackShowRewardView() { AnalyticsTracker.track(context, "Show_Reward_View"); }

  public void trackOpenSharePage() { AnalyticsTracker.track(context, "Open_Share_Page"); }

  public void trackEventVote() { AnalyticsTracker.track(context, "Event_Vote"); }

  public void trackProfileChannelFilter() { AnalyticsTracker.track(context, "Profile_Channel_Filter"); }

  public void trackEnterLiveroomFromUpcoming() { AnalyticsTracker.track(context, "Enter_Liveroom_From_Upcoming"); }

  public void trackEnterLiveroomFromNewLive() { AnalyticsTracker.track(context, "Enter_Liveroom_From_New_Live"); }

  public void trackShareEvent() { AnalyticsTracker.track(context, "Share_Event"); }

  public void trackShareEventVideo() { AnalyticsTracker.track(context, "Share_Event_Video"); }

  public void trackEnterFullscreen() { AnalyticsTracker.track(context, "Enter_Fullscreen"); }

}
