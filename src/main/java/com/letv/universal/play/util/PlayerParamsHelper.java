/*
 * Static helpers pass tuning settings to a player, but only when the given IPlayer is non-null and
 * is a MediaPlayerPlus. For null or any other player type, every call returns silently. Each
 * setter checks the type through isMediaPlayerPlus, then casts and delegates to the matching
 * MediaPlayerPlus method, so these settings only ever reach that implementation.
 */
package com.letv.universal.play.util;

import com.letv.universal.iplay.IPlayer;
import com.letv.universal.playercore.MediaPlayerPlus;

/**
 * 播放器参数配置集合
 */
public class PlayerParamsHelper {

	/**
	 * Decoder codes that MediaPlayerPlus.setDecoder compares against; only the hardware and
	 * software values change anything there.
	 */
	public static int HARDWARE_DECODER = 0;
	public static int SOFTWARE_DECODER = 1;
	public static int SYSTEM_PLAYER_DECODER = 2;

	    /**
	     * 设置log级别（当前不生效）
	     * @param player
	     * @param level
	     */
		public static void setDebugLevel(IPlayer player,int level){
		}
		
		/**
		 * 解码类型,参数 decoder解码类型,可以是 HARDWARE_DECODER、SOFTWARE_DECODER、SYSTEM_PLAYER_DECODER 
		 * @param player
		 * @param decoder
		 */
		@Deprecated
		public static void setDecoder(IPlayer player,int decoder){
			if (isMediaPlayerPlus(player)) {
				((MediaPlayerPlus) player).setDecoder(decoder);
			}
		}
		
		
		/**
		 * 通知播放器显示区域尺寸已改变
		 */
		public static void setViewSizeChange(IPlayer player,int currentWidth,int currentHeight){

			if (isMediaPlayerPlus(player)) {
				((MediaPlayerPlus) player).notifySurfaceChange();
			}
		}
		
		/**
		 * 设置第一次缓存时长
		 * @param player
		 * @param arguments
		 */
		public static void setPreCache(IPlayer player,int arguments){
			if (isMediaPlayerPlus(player)) {
				((MediaPlayerPlus) player).setCachePreSize(arguments);
			}
		}
		
		/**
		 * 设置最大播放时间跳变值
		 * @param player
		 * @param arguments
		 */
		public static void setMaxDelayTime(IPlayer player,int arguments){
			if (isMediaPlayerPlus(player)) {
				((MediaPlayerPlus) player).setMaxDelayTime(arguments);
			}
		}
		
		/**
		 * 设置最大缓存值
		 * @param player
		 * @param arguments
		 */
		public static void setMaxCache(IPlayer player,int arguments){
			if (isMediaPlayerPlus(player)) {
				((MediaPlayerPlus) player).setCacheMaxSize(arguments);
			}
		}
		
		private static boolean isMediaPlayerPlus(IPlayer player){
			// instanceof already yields false for null, so both branches give the same answer on
			// null input.
			return (null == player) ? false : (player instanceof MediaPlayerPlus);
		}
		
		/**
		 * 设置缓存水位线，两个参数按相反顺序传给播放器
		 * @param player
		 * @param startBuffer
		 * @param bufferMark
		 */
		public static void setWaterMark(IPlayer player,int startBuffer,int bufferMark){
			// For example, startBuffer=3 and bufferMark=5 become setCacheWatermark(5, 3), so
			// bufferMark fills the start slot and startBuffer fills the restart slot.
			if (isMediaPlayerPlus(player)) {
				((MediaPlayerPlus) player).setCacheWatermark(bufferMark, startBuffer);
			}
		}

}
