package com.letv.universal.iplay;

/**
 * 带播放上下文的播放器: a player that also holds its play context and can restart itself.
 */
public interface ISplayer extends IPlayer {

    void setPlayContext(Object playContext);

    Object getPlayContext();

    void resetPlay(String reason);
}
