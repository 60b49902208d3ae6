/*
 * Shows an ad countdown as text and counts it down once per second on the view's message queue.
 * setDuration sets both the total and the displayed time. start and resume post a runnable that
 * decrements time, reports it to the listener and reposts itself until time reaches zero. pause
 * and stop both just remove pending posts, so time is kept and a later start continues from it.
 * Only the single-argument constructor registers a screen observer, and its user-present event
 * calls start.
 */
package com.letv.universal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lecloud.receiver.ScreenObserver;
import com.lecloud.receiver.ScreenObserver.ScreenStateListener;

/**
 * 广告倒计时时间显示控件
 */
public class TimerView extends TextView implements ScreenStateListener {

    /**
     * 总时长 单位：秒
     */
    private int adDuration;

    int time;

    public interface OnTimerListener {
        void onTimer(int time);
    }

    OnTimerListener onTimerListener;

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ScreenObserver screenObserver;

    public TimerView(Context context) {
        super(context);
        screenObserver = new ScreenObserver(context);
        screenObserver.startObserver(this);
    }


    /**
     * Starting from time 3, successive runs report 2, 1 and 0, and the run after that stops; only
     * the listener is told, and the text is not updated here.
     */
    Runnable timeRunnable = new Runnable() {
        public void run() {
            if (time > 0) {
                time--;

                if (onTimerListener != null)
                    onTimerListener.onTimer(time);

                postDelayed(this, 1000);
            } else {
                stop();
            }
        }
    };

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
        // time is stored whether or not the view is shown; the text changes only while the view is
        // visible.
        if (isShown()) {
            String s = "广告" + " " + time + "s";
            setText(s);
        }
    }

    public int getDuration() {

        return adDuration;
    }

    public void setDuration(int duration) {
        adDuration = duration;
        setTime(adDuration);
    }

    public void start() {
        removeCallbacks(timeRunnable);
        post(timeRunnable);
    }

    /**
     * Removing first means resume leaves a single chain of pending runs.
     */
    public void resume() {
        try {
            removeCallbacks(timeRunnable);
        } catch (Exception e) {
        }
        post(timeRunnable);
    }

    public void pause() {
        removeCallbacks(timeRunnable);
    }

    public void stop() {
        removeCallbacks(timeRunnable);
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onUserPresent() {
        start();
    }

    @Override
    protected void onDetachedFromWindow() {

        if (screenObserver != null){
            screenObserver.stopObserver();
            screenObserver = null;
        }
        super.onDetachedFromWindow();
    }

}
