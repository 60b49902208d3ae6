/*
 * Parses a GPC response whose code was 0. It reads data.video_info and stores the download flag,
 * ids, duration and title into MediaInfo, and passes the ark id from user_info to the worker. Each
 * of six fixed quality nodes under "media" goes into mVideoMap. It then sets the PA flag, cover
 * images and default definition, and hands mVideoMap to the worker's onWorkSuccess. A missing
 * "data" or "video_info" fails with event 153.
 */
package com.lecloud.dispatcher.gpc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.WaterConfig;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @des 鉴权的结果回调 用于gpc
 */
public class GpcResultCallback extends BaseGpcResultCallback {

	public GpcResultCallback(MediaInfo dispacherResult, WorkerListener workerCallback, TimeStampRetry timeStampRetry) {
		super(dispacherResult, workerCallback, timeStampRetry);
	}

	@Override
	public void parser( JSONObject jsonObject) {
		// The presence check runs after the lookup, so a missing "data" key returns before the
		// null object is used.
		JSONObject data = jsonObject.optJSONObject("data");
		if (!jsonObject.has("data")) {//说明gpc 返回的json说明json出问题了
			LeLog.ePrint(TAG, "GPC 返回的json不合法 没有包含key:data");
			workerCallback.onWorkFail(new PlayError(153, "GPC 返回的json不合法"));
			return;
		}
		/***
		 * 拿到video_info 节点里面有 码率列表 video_id user_id video_duration isdownload
		 */
		JSONObject video_info = data.optJSONObject("video_info");
		if (!data.has("video_info")) {//说明gpc 返回的json说明json出问题了
			LeLog.ePrint(TAG, "GPC 返回的json不合法 没有包含 video_info");
			workerCallback.onWorkFail(new PlayError(153, "GPC 返回的json不合法"));
			return;
		}
		/**
		 * 是否可以下载
		 * ====保存是否可以下载=====
		 */
		boolean canBeDownload = video_info.optInt("isdownload") == 1 ? true : false;
		dispacherResult.setCanBeDownload(canBeDownload);
        /**
         * userid是发起播放的
         * videoid是视频的id
         * duration是视频的长度
         */
		final String videoId = video_info.optString("video_id");
		final String userId = video_info.optString("user_id");
		final String duration = video_info.optString("video_duration");
		dispacherResult.setUserId(userId);
		dispacherResult.setVideoId(videoId);
		dispacherResult.setDuration(duration);

		final JSONObject user_info = data.optJSONObject("user_info");
		// A missing user_info gives an empty ark id, which BaseVodPlayWorker treats as no ad.
		String arkId = user_info != null ? user_info.optString("ark") : "";
		workerCallback.setArkId(arkId);

		/***
		 *保存好码率值 码率的url 最终要赋值给视频播放器
		 * */
		Gson gson = new Gson();
		// The qualities are read in the fixed order low, high, super, 720p, 1080p, yuanhua, which
		// sets the order of mVideoMap. Absent qualities are skipped because gpcParseJson ignores
		// null.
		JSONObject media = video_info.optJSONObject("media");
		JSONObject low = media.optJSONObject("low");
		gpcParseJson(gson, low);
		JSONObject high = media.optJSONObject("high");
		gpcParseJson(gson, high);
		JSONObject superjson = media.optJSONObject("super");
		gpcParseJson(gson, superjson);
		JSONObject p720 = media.optJSONObject("720p");
		gpcParseJson(gson, p720);
		JSONObject p1080 = media.optJSONObject("1080p");
		gpcParseJson(gson, p1080);
		JSONObject yuanhua = media.optJSONObject("yuanhua");
		gpcParseJson(gson, yuanhua);

		/***
		 * 设置视频的名称
		 */
		String videoName = video_info.optString("video_name");
		dispacherResult.setVideoTitle(videoName);//设置视频名字

		// Only the string "1" enables PA. The flag is sent to the view before the parse result is
		// reported.
		boolean isPa = "1".equals(video_info.optString("pa"));
		workerCallback.prepareVideoView(isPa);//设置是否使用PA方式

		/***
		 * 解析水印等图片配置
		 */
		parserWater(user_info);

		/**
		 * 默认播放码率
		 */
		String defaultPlay = video_info.optString("default_play");
		// "default_play" names a media key such as "high". That node's play_url vtype becomes the
		// default definition, which matches the map key for that quality; if the node is absent,
		// no default is set.
		JSONObject video = media.optJSONObject(defaultPlay);
		JSONObject playUrl = video != null ? video.optJSONObject("play_url") : null;
		if (playUrl != null) {
			String definition = playUrl.optString("vtype");
			workerCallback.setDefaultDefinition(definition);//设置默认码率
		}

		/**
		 * 回调码率
		 */
		if (workerCallback != null)
			workerCallback.onWorkSuccess(mVideoMap, this);
	}

	/***
	 * 解析水印 和 暂停图 和开机动画
	 */
	@Override
	public void parserWater(JSONObject user_info) {
		// When user_info is present a CoverConfig is always stored, even if none of the images
		// below are found.
		if (user_info != null) {
			CoverConfig coverConfig = new CoverConfig();
			/**
			 * logo上标
			 */
			String logo_pic = user_info.optString("logo_pic");
			String logo_pos = user_info.optString("logo_pos");
			// A logo needs both a picture and a position, while its link URL is optional and
			// becomes "" when missing.
			if (!TextUtils.isEmpty(logo_pic) && !TextUtils.isEmpty(logo_pos)) {
				WaterConfig logoConfig = new WaterConfig(logo_pic, user_info.optString("logo_url"), logo_pos);
				coverConfig.setLogoConfig(logoConfig);
			}
			/**
			 * 开机动画
			 */
			String loadingPic = user_info.optString("loading_pic");
			if (!TextUtils.isEmpty(loadingPic)) {
				WaterConfig loadingConfig = new WaterConfig(loadingPic, "", "");
				coverConfig.setLoadingConfig(loadingConfig);
			}
			/**
			 * 是否使用水印
			 */
			if (user_info.optBoolean("is_use_watermark")) {
				// Each of the two watermark slots is added only when both its URL and its position
				// are non-empty. The list is still stored when it ends up empty.
				List<WaterConfig> waterMarks = new ArrayList<>();
				/**
				 * 水印
				 */
				String pwUrl = user_info.optString("pw_url1");
				String pwPosition = user_info.optString("pw_position1");
				if (!TextUtils.isEmpty(pwUrl) && !TextUtils.isEmpty(pwPosition)) {
					WaterConfig water1 = new WaterConfig(pwUrl, "", pwPosition);
					waterMarks.add(water1);
				}
				String pwUrl2 = user_info.optString("pw_url2");
				String pwPosition2 = user_info.optString("pw_position2");
				if (!TextUtils.isEmpty(pwUrl2) && !TextUtils.isEmpty(pwPosition2)) {
					WaterConfig water2 = new WaterConfig(pwUrl2, "", pwPosition2);
					waterMarks.add(water2);
				}
				coverConfig.setWaterMarks(waterMarks);
			}
			dispacherResult.setCoverConfig(coverConfig);
		}
	}
}
