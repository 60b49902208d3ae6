/*
 * LetvPlayer variant that plugs in SaasPlayProxy and lets the caller skip the ad player once it
 * has run longer than the proxy's minimum show time.
 */
package com.letv.controller;

import com.letv.controller.model.PlayProxyModel;
import com.letv.controller.saas.SaasPlayProxy;
import com.letv.universal.iplay.IPlayProxy;
import com.letv.universal.iplay.IPlayer;

public class SaasPlayer extends LetvPlayer {

	@Override
	protected PlayProxy createPlayProxy(LetvPlayer splayer, PlayContext playContext) {
		// The player passes itself instead of the splayer argument.
		return new SaasPlayProxy(this, playContext);
	}

	/**
	 * Returns false when there is no SaasPlayProxy, no ad player, or the ad has not yet passed the
	 * minimum. The comparison is strict, so an elapsed time equal to the minimum is too short.
	 */
	public boolean skipAD() {
		IPlayProxy<PlayProxyModel> proxy = getPlayProxy();
		if (proxy != null) {
			if (proxy instanceof SaasPlayProxy) {
				SaasPlayProxy saasProxy = (SaasPlayProxy) proxy;
				IPlayer player = getAdPlayer();
				if (player != null) {
					AdPlayer adPlayer = (AdPlayer) player;
					// 广告播放时间超过最短展示时间才能跳过
					if (adPlayer.getAdElapsedTime() > saasProxy.getAshowmin()) {
						// The ad player is reset, stopped and released, in that order.
						adPlayer.reset();
						adPlayer.stop();
						adPlayer.release();
						return true;
					}
				}
			}
		}
		return false;
	}
}
