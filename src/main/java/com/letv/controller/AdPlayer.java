/*
 * Plays ad video inside the host's video container and reports its progress to ad elements and an
 * OnSubstanceListener. Player events reach update() as Bundles keyed by "state". The event
 * carrying "adPlayInfo" attaches a layer holding a VideoView and a TimerView. The first-frame
 * state starts the countdown and the first ad element, and the completion and error states clear
 * the ad info and tear the views down. On each tick, onTimer refreshes the countdown and uses
 * cumulative element durations to detect when playback crosses into the next element, while
 * PlayContext holds the shared ad info, playing flag, index and last position used to resume.
 */
package com.letv.controller;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.PxUtils;
import com.letv.controller.interfacev1.OnSubstanceListener;
import com.letv.universal.playercore.BasePlayer;
import com.letv.universal.playview.VideoView;
import com.letv.universal.widget.TimerView;

import java.util.Observable;
import java.util.Observer;

@TargetApi(value = 9)
public class AdPlayer extends BasePlayer implements View.OnClickListener, TimerView.OnTimerListener, Observer, SubstancePlayer {
    private static final String tag = AdPlayer.class.getSimpleName();
    /**
     * Shared with the rest of the player: it receives the ad info, playing flag, ad index and last
     * position, and supplies the Android context, video container and timer styling.
     */
    private PlayContext playContext;
    private AdPlayInfo adPlayInfo;
    private TimerView timerView;
    private RelativeLayout container;
    /**
     * Index into adPlayInfo.adElementMimes of the element playing now; each timer tick compares it
     * with currentAdIndex() to detect a change.
     */
    private int adIndex = 0;
    private BaseAdElement currentAd;
    private OnSubstanceListener listener;
    private String clickThrough;

    /**
     * Created once and reused across attaches; prepareVideoView only gives it a new data source
     * and callback.
     */
    private VideoView videoView;

    /**
     * Only stores its arguments; the views are built later, when the event carrying the ad info
     * arrives.
     */
    public AdPlayer(PlayContext playContext, OnSubstanceListener listener) {
        LeLog.d(tag, "SubPlayer()");
        this.playContext = playContext;
        this.listener = listener;
    }

    @Override
    public void stop() {
        LeLog.d(tag, "stop()");
        // The ad position is saved into PlayContext before the timer stops, so a later
        // prepareVideoView resumes from it through setDataSource.
        if (playContext != null && videoView != null && videoView.getPlayer() != null) {
            playContext.setAdLastPosition(videoView.getPlayer().getCurrentPosition());
        }
        stopTimer();
    }

    @Override
    public void release() {
        // Unlike reset, leaves the ad info in PlayContext and the container in the host layout.
        super.release();
        detachVideoView();
    }

    @Override
    public void reset() {
        // Full teardown: clears the ad info (which also resets the index to 0), stops the video
        // and removes the ad layer from the host.
        super.reset();
        applyAdInfo(null, false);
        detachVideoView();
        detachContainer();
    }

    /**
     * A null info also resets the stored ad index to 0, so the next ad starts from its first
     * element.
     */
    private void applyAdInfo(AdPlayInfo adPlayInfo, boolean playingAd) {
        playContext.setAdPlayInfo(adPlayInfo);
        playContext.setPlayingAd(playingAd);
        if (adPlayInfo == null) {
            playContext.setAdIndex(0);
        }
    }

    /**
     * Requires adPlayInfo to be set, which the "adPlayInfo" event does before attaching; the start
     * position is the one saved by stop(), so a resumed ad continues where it left off.
     */
    private void prepareVideoView() {
        if (videoView == null) {
            videoView = new VideoView(playContext.getContext());
        }
        String uri = adPlayInfo.muri;
        videoView.setDataSource(uri, playContext.getAdLastPosition());
        videoView.addCallback(this);
    }

    /**
     * Follows the tag chain: the host container's tag holds the ad RelativeLayout, whose own tag
     * must be a VideoView; the host tag is cast without a check, so it must be null or a
     * RelativeLayout.
     */
    private boolean isVideoViewAttached() {
        ViewGroup videoContainer = playContext.getVideoContainer();
        RelativeLayout rl = (RelativeLayout) (videoContainer.getTag());
        return rl != null && rl.getTag() instanceof VideoView;
    }

    /**
     * Pauses the countdown, tells the current element it is paused and signals the video view that
     * the screen is off.
     */
    @Override
    public void pause() {
        if (timerView != null) {
            timerView.pause();
        }
        if (currentAd != null) {
            currentAd.onAdPaused();
        }
        if (videoView != null) {
            videoView.onScreenOff();
        }
    }

    /**
     * Counterpart of pause(), but the ad element gets no callback here.
     */
    @Override
    public void start() {
        if (timerView != null) {
            timerView.resume();
        }
        if (videoView != null) {
            videoView.onUserPresent();
        }
    }

    /**
     * 挂载播放器
     */
    private void attachVideoView2() {
        // With no attached VideoView found, builds a fresh layer: a black RelativeLayout with the
        // video full size and centred, the timer on top and a click handler for click-through.
        if (!isVideoViewAttached()) {
            LeLog.d(tag, "attachVideoView() need to attachView");
            ViewGroup videoContainer = playContext.getVideoContainer();
            prepareVideoView();
            if (container != null) {
                container.removeAllViews();
            }
            // The container must exist before addTimerView2, which adds the timer into it.
            container = new RelativeLayout(playContext.getContext());
            container.removeAllViews();
            addTimerView2();
            videoView.setZOrderMediaOverlay(true);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(videoView, rllp);
            container.setBackgroundColor(Color.BLACK);
            // Done after the video is added so the countdown draws above it.
            container.bringChildToFront(timerView);
            container.setOnClickListener(this);
            // Only one ad layer is kept: a RelativeLayout left in the host's tag by an earlier
            // attach is removed before the new one is stored and added.
            ViewGroup rl = (ViewGroup) (playContext.getVideoContainer().getTag());
            if (rl != null && rl instanceof RelativeLayout) {
                LeLog.d(tag, "attachVideoView() remove old container!");
                videoContainer.removeView(rl);
                videoContainer.setTag(null);
            }
            playContext.getVideoContainer().setTag(container);
            videoContainer.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Reuses the views reachable from the tags instead of building new ones: the
            // VideoView's tag is taken as its TimerView, which is rewired to this listener, shown
            // and started.
            Object tmpTag = playContext.getVideoContainer().getTag();
            if (tmpTag instanceof RelativeLayout) {
                Object tmpView = ((RelativeLayout) tmpTag).getTag();
                if (tmpView instanceof VideoView) {
                    videoView = (VideoView) tmpView;
                    timerView = (TimerView) videoView.getTag();
                    timerView.setOnTimerListener(this);
                    timerView.setVisibility(View.VISIBLE);
                    timerView.bringToFront();
                    timerView.start();
                }

                container = (RelativeLayout) tmpTag;
            }
        }
    }

    private void addTimerView2() {
        LeLog.d(tag, "addTimerView()");
        timerView = new TimerView(playContext.getContext());
        timerView.setOnTimerListener(this);
        // With the default skin the timer takes its colours, text size and position from
        // PlayContext; otherwise it is added hidden with a text size of 0.
        if (playContext.isUseDefaultAdSkin()) {
            timerView.setGravity(Gravity.CENTER);
            timerView.setTextColor(Color.parseColor(playContext.getTimerTextColor()));
            timerView.setBackgroundColor(Color.parseColor(playContext.getTimerBackgroundColor()));
            timerView.setTextSize(playContext.getTimerTextSize());
            timerView.setVisibility(View.GONE);
            // Height is the second entry of the timer rect size converted from dp to px; the width
            // wraps the text.
            int height = PxUtils.dip2px(playContext.getContext(), playContext.getTimerRectSize()[1]);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.addRule(playContext.getTimerPosition());
            params.rightMargin = PxUtils.dip2px(playContext.getContext(), 5);
            container.addView(timerView, params);
            timerView.setVisibility(View.VISIBLE);
        } else {
            container.addView(timerView);
            timerView.setVisibility(View.GONE);
            timerView.setTextSize(0);
        }
    }

    /**
     * Stops the video and empties the container but leaves the container in the host;
     * detachContainer removes it.
     */
    private void detachVideoView() {
        LeLog.d(tag, "detattachVideoView() ");
        if (videoView != null) {
            videoView.stop();
        }
        if (container != null) {
            container.removeAllViews();
            LeLog.d(tag, "");
        } else {
            LeLog.d(tag, "videoView not remove??");
        }
        LeLog.d(tag, "detattachVideoView() ok");
    }

    private void detachContainer() {
        LeLog.d(tag, "dettachContainer()");
        ViewGroup videoContainer = playContext.getVideoContainer();
        if (videoContainer == null) {
            LeLog.ePrint(tag, "videoContainer 为空，这个可能导致广告出现 BUG 。。。。。");
        } else {
            // Both the layer stored in the host's tag and this instance's container are removed,
            // since after a reuse they need not be the same view.
            RelativeLayout rl = (RelativeLayout) (videoContainer.getTag());
            if (rl != null)
                videoContainer.removeView(rl);
        }
        if (container != null) {
            if (videoContainer != null)
                videoContainer.removeView(container);
            container.setTag(null);
        }
    }

    private void stopTimer() {
        if (timerView != null) {
            timerView.stop();
            timerView.setVisibility(View.GONE);
            LeLog.d(tag, "stopInternal()");
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a Bundle; any other object fails this cast.
        Bundle bundle = (Bundle) data;
        handlePlayerEvent(bundle);
    }

    private void handlePlayerEvent(Bundle bundle) {
        int state = bundle.getInt("state");
        switch (state) {
            // Completion notifies the element and then falls through into the same teardown as
            // error states 100 and 101.
            case 1:
                if (currentAd != null) {
                    currentAd.onAdPlayComplete();
                }
                // 继续向下执行结束处理
            case 100:
            case 101:
                // This guard keeps a normal completion that arrives by fallthrough from reporting
                // a load error.
                if (state == 100 || state == 101) {
                    LeLog.d(tag, "[error] 广告播放异常！！！请检查");
                    if (currentAd != null) {
                        currentAd.onAdLoadError();
                    }
                }
                // Ad info is cleared before the listener is told, so it sees PlayContext with no
                // ad playing.
                applyAdInfo(null, false);
                if (listener != null) {
                    listener.onPlayComplete();
                }
                detachVideoView();
                detachContainer();
                break;
            case 2:
                if (videoView != null && videoView.getPlayer() != null) {
                    // Both values are whole seconds: position 10000 ms and duration 45000 ms give
                    // 10 and 45, so a resumed ad counts down from 35; at position 0 the full 45 is
                    // used.
                    int currentMS = (int) (videoView.getPlayer().getCurrentPosition() / 1000);
                    int mDurationMS = (int) (videoView.getPlayer().getDuration() / 1000);
                    if (adPlayInfo != null) {
                        playContext.setAdPlayInfo(adPlayInfo);
                    }
                    // resume
                    if (currentMS > 0) {
                        timerView.setDuration(mDurationMS - currentMS);
                    } else {
                        timerView.setDuration(mDurationMS);
                    }

                    timerView.setVisibility(View.VISIBLE);
                    timerView.start();
                    // The first element is started here only when currentAd is still unset; on a
                    // resume the "adPlayInfo" event has already chosen it.
                    if (currentAd == null && adPlayInfo != null && adPlayInfo.adElementMimes != null && adPlayInfo.adElementMimes.size() > 0) {
                        currentAd = adPlayInfo.adElementMimes.get(0);
                        if (currentAd != null) {
                            currentAd.onAdPlayStart();
                        }
                    }
                } else {
                    LeLog.ePrint(tag, "奇特的现象，在IPlayer.MEDIA_EVENT_FIRST_RENDER 事件中，居然得到播放器为空");
                }
                break;
            // States 5 and 6, which PlayerMonitor logs as buffering start and end, pause and
            // resume the countdown.
            case 5:
                timerView.pause();
                break;
            case 6:
                timerView.resume();
                break;
            case 4201:
                // When PlayContext says an ad was already playing, this is a resume: the stored
                // index picks the element, which gets onAdResumed.
                adPlayInfo = (AdPlayInfo) bundle.getSerializable("adPlayInfo");
                if (playContext.isPlayingAd()) {
                    adIndex = playContext.getAdIndex();
                    currentAd = adPlayInfo.adElementMimes.get(playContext.getAdIndex());
                    currentAd.onAdResumed();
                }
                playContext.setPlayingAd(true);

                // Needs adPlayInfo set above, since attaching prepares the video from its URI.
                attachVideoView2();

                if (listener != null) {
                    listener.onStartPlay();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int index = currentAdIndex();
        // currentAdIndex returns the list size once playback is past all durations, which this
        // bound excludes.
        if (adPlayInfo != null && adPlayInfo.adElementMimes != null && index < adPlayInfo.adElementMimes.size()) {
            clickThrough = adPlayInfo.adElementMimes.get(index).getClickThrough();
            if (clickThrough != null && !clickThrough.isEmpty()) {
                adPlayInfo.adElementMimes.get(index).onAdClicked(playContext.getContext(), clickThrough);
            }
        }
    }

    /**
     * Maps the playback position to an element by summing durations in seconds and comparing
     * against the position in milliseconds: with durations 15 and 30 at 20000 ms, 20000 > 15000,
     * then 20000 <= 45000, so index 1. Returns 0 when views or info are missing, and the list size
     * when past the total.
     */
    private int currentAdIndex() {
        if (timerView == null) {
            return 0;
        }
        if (adPlayInfo == null) {
            return 0;
        }
        if (adPlayInfo.adElementMimes == null) {
            return 0;
        }
        if (videoView.getPlayer() == null) {
            return 0;
        }
        int currentS = (int) videoView.getPlayer().getCurrentPosition();
        int adTotal = 0;
        for (int i = 0; i < adPlayInfo.adElementMimes.size(); i++) {
            adTotal += adPlayInfo.adElementMimes.get(i).duration;
            if (currentS <= adTotal * 1000) {
                return i;
            }
        }
        return adPlayInfo.adElementMimes.size();
    }

    @Override
    public void onTimer(int skipSession) {
        if (videoView != null && videoView.getPlayer() != null) {
            // Shows the remaining whole seconds of the whole ad video: duration 45000 ms at
            // position 20000 ms shows 25.
            int currentS = (int) (videoView.getPlayer().getCurrentPosition() / 1000);
            int dr = (int) (videoView.getPlayer().getDuration() / 1000);
            timerView.setTime(dr - currentS);
        }
        if (listener != null) {
            listener.onPlaying(skipSession);
        }
        // When the position crosses into another element, the old one is completed, the new index
        // is stored in PlayContext for resume, and the new element starts if the index is within
        // the list.
        if (adIndex != currentAdIndex()) {
            if (currentAd != null) {
                currentAd.onAdPlayComplete();
            }
            adIndex = currentAdIndex();
            playContext.setAdIndex(adIndex);
            listener.onPlaying(skipSession);

            if (adPlayInfo != null && adPlayInfo.adElementMimes != null && adPlayInfo.adElementMimes.size() > adIndex) {
                currentAd = adPlayInfo.adElementMimes.get(adIndex);
            }

            if (currentAd != null) {
                currentAd.onAdPlayStart();
            }
        }
    }

    /**
     * Position within the current element in milliseconds, found by subtracting the durations of
     * the elements before adIndex: durations 15 and 30, adIndex 1, position 20000 gives 20000 -
     * 15000 = 5000.
     */
    public int getAdElapsedTime() {
        if (videoView == null || videoView.getPlayer() == null) {
            return 0;
        }
        int index = 0;
        for (int i = 0; i < adIndex; i++) {
            if (i < adPlayInfo.adElementMimes.size()) {
                index += adPlayInfo.adElementMimes.get(i).duration;
            }
        }
        return (int) (videoView.getPlayer().getCurrentPosition() - index * 1000);
    }

    @Override
    public long getCurrentPosition() {
        return videoView != null && videoView.getPlayer() != null ? videoView.getPlayer().getCurrentPosition() : 0;
    }
}
