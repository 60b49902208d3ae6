/*
 * Fetches ads for a video and asks a combine server to merge their streams with the video, then
 * reports the outcome through an AdCallBack. getAdData queries CommonAdDataService on a background
 * AsyncTask, joins each ad's media URL into one pipe-separated string and passes it with the video
 * URL to combineRequest. combineRequest POSTs them and parses the reply with AdParser; its
 * CombineBack result decides which ads are kept. initAd sets up the same CommonAdDataService that
 * getAdData queries.
 */
package com.lecloud.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.lecloud.LeConstants;
import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.RequestParams;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;
import com.lecloud.xutils.http.client.HttpRequest.HttpMethod;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.sdk.types.AdElementMime;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class AdManager {
	private static final String TAG = "LetvAdManager";
	public static final String SERVER_URL = "http://ad-combine.example/m3u8api/";
	public static final boolean DEBUG = false;
	/**
	 * 连接超时
	 */
	public static final int CONNECTION_TIMEOUT = 5000;
	/**
	 * 响应超时
	 */
	public static final int SO_TIMEOUT = 8000;
	/**
	 * 重试次数
	 */
	public static final int RETRY_COUNT = 0;

	/**
	 * Passed to the ad library as decimal strings in initAd.
	 */
	public static final int P1 = 3;
	public static final int P2 = 32;
	public static final int P3 = 322;

	/**
	 * Reports code 3 when the ad query returns null or an empty list, 2 when combining fails or no
	 * ad is accepted, and 1 with the merged URI, the total duration of the kept ads and their
	 * elements.
	 */
	public void getAdData(final Context context, final BaseAdReqParam baseParam, final String videoUrl, final AdCallBack callBack) {
		new AsyncTask<String, String, ArrayList<AdElementMime>>() {

			@Override
			protected ArrayList<AdElementMime> doInBackground(String... params) {
				long s = System.currentTimeMillis();
				LeLog.dPrint(TAG, "开始请求广告 arkId = " + baseParam.arkId);
				ArrayList<AdElementMime> getData = CommonAdDataService.getAdData(baseParam.getArkAdReqParam());
				LeLog.dPrint(TAG, "广告请求耗时  ： " + (System.currentTimeMillis() - s));
				return getData;
			}

			@Override
			protected void onPostExecute(final ArrayList<AdElementMime> list) {
				if (list != null) {
					if (list.size() == 0) {
						LeLog.dPrint(TAG, "请求不到广告 ");
						// 3: 请求广告失败
						callBack.onAdBack(3, null, 0, null);
					} else {
						// Two ads a and b give "a&m3v=1&tss=ios|b&m3v=1&tss=ios"; the pipe goes
						// only between entries, never after the last.
						StringBuilder adUrls = new StringBuilder();
						for (int i = 0; i < list.size(); i++) {
							adUrls.append("" + list.get(i).mediaFileUrl);
							adUrls.append("&m3v=1&tss=ios");
							if (i < list.size() - 1) {
								adUrls.append("|");
							}
						}
						LeLog.dPrint(TAG, "拼接地址 ： " + adUrls.toString());
						final long s1 = System.currentTimeMillis();
						combineRequest(context, adUrls.toString(), videoUrl, null, new CombineBack() {
							@Override
							public void onEvent(int statusCode, AdModel model) {
								// Ahs is read as a comma list matched to the ads by position; a
								// value above zero keeps that ad. For example, "1,0" with two ads
								// keeps only the first and adds its duration to count.
								if (statusCode == 1 && !TextUtils.isEmpty(model.getAhs())) {
									String canbeads = model.getAhs();
									String[] result = canbeads.split(",");
									ArrayList<BaseAdElement> baseList = new ArrayList<BaseAdElement>();
									int count = 0;
									for (int i = 0; i < result.length; i++) {
										if (result[i] != null && Integer.valueOf(result[i]) > 0) {
											baseList.add(new BaseAdElement().createFromAdElementMime(list.get(i)));
											count += list.get(i).duration;
										} else {
											LeLog.dPrint(TAG, "某段广告拼接失败" + list.get(i).getShortPath());
										}
									}
									// All entries can be zero even when the server answered, so an
									// empty result is still reported as a combine failure.
									if (baseList.size() > 0) {
										LeLog.dPrint(TAG, "广告拼接成功 " + "广告个数 ： " + baseList.size() + "  耗时 ：" + (System.currentTimeMillis() - s1) + "  地址 ：" + model.getMuri());
										// 1: 广告拼接成功
										callBack.onAdBack(1, model.getMuri(), count, baseList);
									} else {
										// 2: 广告拼接失败
										callBack.onAdBack(2, null, 0, null);
										LeLog.dPrint(TAG, "广告拼接失败");
									}
								} else {
									// Covers both a failed or unparsable combine request and a
									// reply whose ahs is empty.
									callBack.onAdBack(2, null, 0, null);
									LeLog.dPrint(TAG, "广告拼接失败");
								}
							}
						});
					}
				} else {
					LeLog.dPrint(TAG, "请求广告失败");
					callBack.onAdBack(3, null, 0, null);
				}
			}
		}.execute(null, null, null);
	}

	/**
	 * Runs the library's initAd off the UI thread with a generated device id; any exception is
	 * caught and only logged, so callers get no failure signal.
	 */
	public static void initAd(final Context context, final String arkVer) {
		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				try {
					CommonAdDataService.initAd(context, false, true, 2, DataUtils.generateDeviceId(context), "" + P1, "" + P2, "" + P3, arkVer, "010510000");
				} catch (Exception e) {
					LeLog.d(TAG, "广告初始化错误");
				}
				return null;
			}
		}.execute(null, null);
	}

	/**
	 * Adds only the non-null parts as POST body fields: ahl for ad URLs, vl for the video and atl
	 * for atUrls. getAdData passes null for atUrls, so atl is left out. Timeouts come from
	 * LeConstants, not from the same-named fields in this class.
	 */
	public void combineRequest(Context context, String adUrls, String videoUrl, String atUrls, final CombineBack callBack) {
		String url = SERVER_URL;
		RequestParams param = new RequestParams();
		if (adUrls != null) {
			param.addBodyParameter("ahl", adUrls);
		}
		if (videoUrl != null) {
			param.addBodyParameter("vl", videoUrl);
		}
		if (atUrls != null) {
			param.addBodyParameter("atl", atUrls);
		}
		HttpUtils utils = new HttpUtils();
		utils.configSoTimeout(LeConstants.SO_TIMEOUT);
		utils.configTimeout(LeConstants.CONNECTION_TIMEOUT);
		utils.send(HttpMethod.POST, url, param, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Status 1 requires both HTTP 200 and a body that parses to a model; a non-200
				// reply or a body that will not parse falls through to status 0.
				if (responseInfo != null && responseInfo.statusCode == 200) {
					AdParser parser = new AdParser();
					AdModel model = parser.parseModel(responseInfo.result);
					if (model != null) {
						LeLog.dPrint(TAG, "广告拼接请求成功 ");
						callBack.onEvent(1, model);
						return;
					}
				}
				LeLog.dPrint(TAG, "广告拼接失败 ");
				callBack.onEvent(0, null);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LeLog.dPrint(TAG, "广告拼接请求失败 " + "combine ad request failure " + msg + " http:exception-" + error.getMessage());
				callBack.onEvent(0, null);
			}
		});
	}

	/** statusCode: 1 拼接成功, 0 拼接失败 */
	public interface CombineBack {
		/**
		 * adModel is null whenever statusCode is 0, so check the code before using the model.
		 */
		void onEvent(int statusCode, AdModel adModel);
	}

}
