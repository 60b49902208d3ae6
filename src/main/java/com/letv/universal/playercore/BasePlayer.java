/*
 * A do-nothing IPlayer: every playback, query and buffering method is empty or returns a fixed 0,
 * false or null, so a caller can hold a player that ignores all commands. Its only state is a
 * PlayObservable created with each instance, which getPlayObservable returns.
 */
package com.letv.universal.playercore;

import android.os.Bundle;
import android.view.Surface;

import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.PlayObservable;

public class BasePlayer implements IPlayer {
    private static final long serialVersionUID = -7505161023219923603L;
    /**
     * Created with the instance and never reassigned, so getPlayObservable returns the same
     * non-null object on every call.
     */
    private PlayObservable obs = new PlayObservable();

    /**
     * The listener is discarded, so no state events ever reach a caller of this class.
     */
    @Override
    public void setOnPlayStateListener(OnPlayStateListener listener) {
    }

    @Override
    public int prepareAsync() {
        // Always 0, yet nothing is prepared and no prepared event follows.
        return 0;
    }

    @Override
    public void setDisplay(Surface surface) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long msec) {

    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setDataSource(String url) {

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {

    }

    @Override
    public void init() {

    }

    @Override
    public String getPlayerId() {
        return null;
    }

    @Override
    public void setParameter(String key, Bundle value) {

    }

    /**
     * 获取当前缓存百分比
     * @return 缓存百分比
     */
    @Override
    public long getBufferPercentage() {
        return 0;
    }

    @Override
    public Object getAttribute() {
        return null;
    }

    @Override
    public PlayObservable getPlayObservable() {
        return obs;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    /**
     * 停止缓冲
     * @return true-暂停成功 false-暂停失败（不能暂停）
     */
    @Override
    public boolean suspend() {
        // Always false, which under the javadoc's contract means buffering could not be stopped.
        return false;
    }

    /**
     * 恢复缓冲
     */
    @Override
    public void regain() {

    }

}
