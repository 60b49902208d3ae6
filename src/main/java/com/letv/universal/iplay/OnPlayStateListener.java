package com.letv.universal.iplay;

import android.os.Bundle;

/**
 * 播放状态回调: state codes with their values in a Bundle.
 */
public interface OnPlayStateListener {

    void videoState(int state, Bundle bundle);
}
