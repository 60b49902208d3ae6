/*
 * Sizes a video view from the video's dimensions, a layout mode and the size of its container, and
 * writes the result into the view's LayoutParams. onVideoSizeChange records the video's width,
 * height and ratio, then setVideoLayout finds the container size and applies one of four modes. It
 * gets that size by walking up the parents to the first one with a positive LayoutParams size,
 * falling back to the screen resolution. The mode and aspect ratio are remembered, so later calls
 * with -1 or after a size change reuse them. Nothing is resized until non-zero video dimensions
 * are known.
 */
package com.letv.universal.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.ScreenResolution;

/**
 * videoView大小变化控制
 */
public class VideoViewSizeHelper {
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    private Context context;
    /**
     * 0 means no forced ratio, so setVideoLayout uses mVideoAspectRatio.
     */
    private float mAspectRatio = 0.0F;
    public int mSurfaceHeight;
    public int mSurfaceWidth;
    private float mVideoAspectRatio;
    public int mVideoHeight;
    /**
     * Starts as VIDEO_LAYOUT_SCALE.
     */
    private int mVideoLayout = 1;
    public int mVideoWidth;
    private ViewGroup viewGroup;
    private ILeVideoView listener;

    public VideoViewSizeHelper(Context context, ILeVideoView listener) {
        this.context = context;
        this.listener = listener;
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
    }

    /**
     * 获取父view的宽度
     *
     * @param listener
     * @return
     */
    private int getParentWidth(View listener) {
        // MATCH_PARENT and WRAP_CONTENT are negative, so they fail the positive check and the walk
        // moves one level up; when a parent is not a View, the screen width is used.
        int width = 0;
        if (listener.getParent() instanceof View) {
            View view = (View) listener.getParent();
            //如果父view已经设置宽度
            width = view.getLayoutParams().width;
            if (width > 0) {
                return width;
            }
            //如果父view没有设置宽度，循环获取
            width = getParentWidth(view);
        } else {
            //没有父view时使用屏幕宽度
            width = (Integer) ScreenResolution.getResolution(context).first;
        }
        return width;
    }

    /**
     * 获取当前view父view的高度
     *
     * @param listener
     * @return
     */
    private int getParentHeight(View listener) {
        // Same walk as getParentWidth, but for height, falling back to the screen height.
        int height = 0;
        if (listener.getParent() != null && listener.getParent() instanceof View) {
            View view = (View) listener.getParent();
            height = view.getLayoutParams().height;
            // 如果父view已经设置高度 直接返回
            if (height > 0) {
                return height;
            }
            // 如果没设置高度，循环获取
            height = getParentHeight(view);
        } else {
            //没有父view时使用屏幕高度
            height = (Integer) ScreenResolution.getResolution(context).second;
        }
        return height;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        int windowWidth = 0;
        int windowHeight = 0;
        // The size can only be measured when listener is a View with a View parent; otherwise both
        // sizes stay 0, and the error log below replaces any layout.
        if (listener != null && listener instanceof View) {
            View view = (View) listener;
            if (view.getParent() != null) {
                if (view.getParent() instanceof View) {
                    windowWidth = getParentWidth(view);
                    windowHeight = getParentHeight(view);
                }
            }
        }
        if (windowWidth == 0 || windowHeight == 0) {
            LeLog.ePrint("VideoViewSizeHelper : ", "windowWidth or windowHeight is 0");
        } else {
            setVideoLayout(layout, aspectRatio, windowWidth, windowHeight);
        }
    }

    /**
     * 改变surface大小
     *
     * @param layout           layout布局
     * @param aspectRatio      指定的视频宽高比，不大于0.01时使用视频本身的宽高比
     * @param windowWidth      容器宽度
     * @param windowHeight     容器高度
     */
    public void setVideoLayout(int layout, float aspectRatio, int windowWidth, int windowHeight) {
        // -1 reuses the last mode that was applied.
        if (layout == -1) {
            layout = mVideoLayout;
        }
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams lp = listener.getLayoutParams();
        float windowRatio = (float) windowWidth / windowHeight;
        float videoRatio;
        // Ratios of 0.01 or less count as unset.
        if (aspectRatio <= 0.01F) {
            videoRatio = mVideoAspectRatio;
        } else {
            videoRatio = aspectRatio;
        }
        mSurfaceHeight = mVideoHeight;
        mSurfaceWidth = mVideoWidth;
        // ORIGIN applies only when the video is smaller than the container in both directions;
        // otherwise it falls through to the scale branch. For example, a 640x360 video in a
        // 1080x1920 container becomes 640x360.
        if (layout == VIDEO_LAYOUT_ORIGIN && mSurfaceWidth < windowWidth && mSurfaceHeight < windowHeight) {
            lp.width = (int) (videoRatio * mSurfaceHeight);
            lp.height = (int) (mSurfaceHeight);
        } else if (layout == VIDEO_LAYOUT_ZOOM) {
            lp.width = windowRatio > videoRatio ? windowWidth : (int) (windowHeight * videoRatio);
            lp.height = windowRatio < videoRatio ? windowHeight : (int) (windowWidth / videoRatio);
        } else {
            // SCALE fits the view inside the container, and STRETCH fills both sides. With the
            // same numbers, SCALE gives width 1080 and height 1080 / 1.7778 = 607.
            boolean full = layout == VIDEO_LAYOUT_STRETCH;
            lp.width = (full || windowRatio < videoRatio) ? windowWidth : (int) (windowHeight * videoRatio);
            lp.height = (full || windowRatio > videoRatio) ? windowHeight : (int) (windowWidth / videoRatio);
        }
        listener.setLayoutParams(lp);
        if (this.viewGroup != null) {
        }
        // Stored after applying, so onVideoSizeChange and -1 calls repeat this mode and ratio.
        this.mVideoLayout = layout;
        this.mAspectRatio = aspectRatio;
    }

    /**
     * 视频大小变化调整
     * @param width
     * @param height
     */
    public void onVideoSizeChange(int width, int height) {
        onVideoSizeChange(mVideoLayout, width, height);
    }
    /**
     * 视频大小变化调整
     * @param layout
     * @param width
     * @param height
     */
    public void onVideoSizeChange(int layout, int width, int height) {
        this.mVideoWidth = width;
        this.mVideoHeight = height;
        // Returning on a zero side also avoids dividing by a zero height below.
        if (this.mVideoWidth == 0 || this.mVideoHeight == 0) {
            return;
        }
        // The string round trip only converts the ints to floats; 1280x720 gives 1.7778.
        this.mVideoAspectRatio = Float.parseFloat("" + width) / Float.parseFloat("" + height);
        setVideoLayout(layout, this.mAspectRatio);
    }

    public void setVideoContainer(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
