package com.letv.universal.widget;

import android.view.ViewGroup;

/**
 * A video view whose layout params VideoViewSizeHelper sizes.
 */
public interface ILeVideoView {

    ViewGroup.LayoutParams getLayoutParams();

    void setLayoutParams(ViewGroup.LayoutParams params);
}
