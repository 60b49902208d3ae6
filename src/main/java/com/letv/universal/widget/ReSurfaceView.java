/*
 * A SurfaceView that passes its sizing to a VideoViewSizeHelper bound to itself. The layout mode
 * with its aspect ratio, and each new video width and height, go straight to the helper, which
 * works on the view through the layout params that ILeVideoView exposes.
 */
package com.letv.universal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

/**
 * 可调整大小的SurfaceView: a SurfaceView that lays itself out for the video's size through
 * VideoViewSizeHelper.
 */
public class ReSurfaceView extends SurfaceView implements ILeVideoView {
    /**
     * Each constructor creates it with this view, so it is set before any method of this class can
     * run.
     */
    private final VideoViewSizeHelper sizeHelper;

    public ReSurfaceView(Context context) {
        super(context);
        sizeHelper = new VideoViewSizeHelper(context, this);
    }

    public ReSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sizeHelper = new VideoViewSizeHelper(context, this);
    }

    public ReSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sizeHelper = new VideoViewSizeHelper(context, this);
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        sizeHelper.setVideoLayout(layout, aspectRatio);
    }

    public void onVideoSizeChange(int width, int height) {
        sizeHelper.onVideoSizeChange(width, height);
    }

    /**
     * Returns this same view as a plain View, for callers that hold it only as an ILeVideoView.
     */
    public View getMysef() {
        return this;
    }
}
