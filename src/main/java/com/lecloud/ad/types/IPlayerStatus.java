package com.lecloud.ad.types;

/**
 * How far the ad player has played, in seconds, for the ad SDK's reports.
 */
public interface IPlayerStatus {

    int getCurADPlayerCurTime();
}
