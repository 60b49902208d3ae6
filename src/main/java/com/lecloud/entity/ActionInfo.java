/*
 * Holds one live activity's data: its identity, cover settings, error code and message, and a list
 * of LiveInfo streams. It also picks playable streams from that list. getCanPlayLiveInfos rebuilds
 * the playable set on every call, keeping streams in use and also ended streams when
 * LeCloudPlayerConfig enables live-to-VOD. getFirstCanPlayLiveInfo and currentIsLiveToVod both
 * rely on that set, so the config flag changes their answers too.
 */
package com.lecloud.entity;

import android.text.TextUtils;

import com.lecloud.config.LeCloudPlayerConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionInfo implements Serializable {
	private static final long serialVersionUID = 3275024694823553537L;
	private String activityId;
	private String activityName;
	private String description;
	private int liveNum;
	private String playerPageUrl;
	private CoverConfig coverConfig;
	private String businessline;
	/**
	 * 直播流信息
	 */
	private List<LiveInfo> lives;
	private String coverImgUrl;

	/**
	 * 错误码
	 */
	private String errCode;
	/**
	 * 错误描述
	 */
	private String errMsg;
	private String ark;
	private int needFullView;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getCoverImgUrl() {
		return coverImgUrl;
	}

	public void setCoverImgUrl(String coverImgUrl) {
		this.coverImgUrl = coverImgUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getLiveNum() {
		return liveNum;
	}

	public void setLiveNum(int liveNum) {
		this.liveNum = liveNum;
	}

	public String getPlayerPageUrl() {
		return playerPageUrl;
	}

	public void setPlayerPageUrl(String playerPageUrl) {
		this.playerPageUrl = playerPageUrl;
	}

	public List<LiveInfo> getLiveInfos() {
		return lives;
	}

	public void setLiveInfos(List<LiveInfo> list) {
		this.lives = list;
	}

	/**
	 * 根据index得到live
	 */
	public LiveInfo getLiveInfo(int index) {
		// Only a null or empty list yields null; any other index outside 0 to size-1 throws
		// IndexOutOfBoundsException from List.get.
		if (lives == null || lives.size() == 0) {
			return null;
		}
		return lives.get(index);
	}

	/**
	 * 根据liveId 得到liveinfo
	 */
	public LiveInfo getLiveInfoById(String liveId) {
		if (lives != null) {
			for (LiveInfo info : lives) {
				// Returns the first match, and a stored entry whose getLiveId() is null throws
				// NullPointerException here.
				if (info.getLiveId().equals(liveId)) {
					return info;
				}
			}
		}
		return null;
	}

	public LiveInfo getFirstCanPlayLiveInfo() {

		List<LiveInfo> list = getCanPlayLiveInfos();

		// The list is empty when lives is null or nothing qualifies; the order of lives decides
		// which stream comes first.
		if (list.isEmpty()) {
			return null;
		}

		return list.get(0);
	}

	/**
	 * 当前可以播放的直播
	 */
	public List<LiveInfo> getCanPlayLiveInfos() {
		List<LiveInfo> list = new ArrayList<LiveInfo>();
		if (lives != null) {
			for (LiveInfo info : lives) {
				// For example, with live-to-VOD on, lives [ended, in use] yields both in that
				// order; with it off, only the in-use one is kept.
				if (info.isOnUse() || (LeCloudPlayerConfig.getInstance().isUseLiveToVod() && info.isEnd())) {
					list.add(info);
				}

			}
		}

		return list;
	}

	public boolean currentIsLiveToVod() {
		if (LeCloudPlayerConfig.getInstance().isUseLiveToVod()) {
			List<LiveInfo> info = getCanPlayLiveInfos();
			// Only the first playable stream is checked: true when it has ended. The result is
			// false when the flag is off or nothing is playable.
			if (info.size() > 0) {
				return info.get(0).isEnd();
			}
		}
		return false;
	}

	/**
	 * liveinfos列表索引
	 */
	public int IndexOfLiveInfo(String liveUnique) {
		// Returns -1 when lives is null; TextUtils.equals treats a null id and a
		// null liveUnique as equal.
		if (lives == null)
			return -1;
		for (LiveInfo info : lives)
			if (TextUtils.equals(info.getLiveId(), liveUnique))
				return lives.indexOf(info);
		return -1;
	}

	@Override
	public String toString() {
		// A null list prints as an empty "lives:" entry; the description, page URL, cover and
		// error fields are left out.
		String listStr = "";
		if (lives != null) {
			listStr = lives.toString();
		}
		return "ActionInfo [activityId=" + activityId + ", activityName="
				+ activityName + ", ark=" + ark + ", liveNum=" + liveNum + ""
				+ ",lives:" + listStr + "]";
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getArk() {
		return ark;
	}

	public void setArk(String ark) {
		this.ark = ark;
	}

	public boolean isPano() {
		// Only the value 1 counts as panoramic; the unset default 0 and any other number give
		// false.
		return needFullView == 1;
	}

	public void setCoverConfig(CoverConfig coverConfig) {
		this.coverConfig = coverConfig;
	}

	public CoverConfig getCoverConfig() {
		return coverConfig;
	}

	public void setBusinessline(String businessline){
		this.businessline = businessline;
	}

	public String getBusinessline(){
		return businessline;
	}
}
