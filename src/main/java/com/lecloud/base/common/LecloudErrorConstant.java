/*
 * Gathers the SDK's error codes as int constants on one interface, grouped by numeric range:
 * request and live checks 1–6, VOD 10–15, live protocol 50–54, live action 60–64, CDE 100–105, GPC
 * 150–155, result analysis 200–201, dispatch 470–479, video address 480–483, player 601–603, user
 * feedback 991–994 and play 1003–1004, plus a default of 1024. No two constants share a value, so
 * each code maps to exactly one constant; a new code should take an unused number within its
 * group.
 */
package com.lecloud.base.common;

/**
 * SDK错误码的说明统一在这里设置。
 */
public interface LecloudErrorConstant {
	// Request errors.
	public static final int LECLOUD_DEFUALT_CODE = 1024;

	/**
	 * This is the only code in the request group; the default code 1024 sits apart from every
	 * range.
	 */
	public static final int SDK_PARAMS_ERROR = 1;

	// Live request.
	public static final int LIVE_NOT_START = 2;

	/**
	 * The live group runs from 2 to 6 without gaps, starting at LIVE_NOT_START.
	 */
	public static final int LIVE_INTURRPT = 3;

	public static final int LIVE_NO_PLAN = 4;

	public static final int PEOPLE_OUT_OF_NUM = 5;

	public static final int WHITE_LIST_NOT_ACCESS = 6;

	// VOD requeset.
	public static final int VIDEO_NOT_EXIST = 10;

	/**
	 * The VOD group runs from VIDEO_NOT_EXIST at 10 through MAINLAND_SHIELD at 15 with no gaps.
	 */
	public static final int OVERSEAS_SHIELDING = 11;

	public static final int BLACK_LIST = 12;

	public static final int NOT_ONLINE = 13;

	public static final int COPYRIGHT_EXPIRES = 14;

	public static final int MAINLAND_SHIELD = 15;

	// Play.
	public static final int PLAY_ERROR_CDE_NOT_INIT = 1003;
	/**
	 * The user-feedback codes that follow sit in their own 991–994 range, below these 1003 and
	 * 1004 play codes.
	 */
	public static final int UNAVAILABLE_DEFINITION = 1004;//不可用的清晰度
	//用户反馈,播放失败
	public static final int USER_FEEDBACK_PLAY_ERROR = 991;
	public static final int USER_FEEDBACK_PLAY_LAG = 992;
	public static final int USER_FEEDBACK_PLAY_IN_BAD_MODE = 993;
	public static final int USER_FEEDBACK_PLAY_LIMIT = 994;
	
	/**
	 * The live action codes skip 61 and 62, so 60, 63 and 64 are the only values in that group.
	 */
	public static final int ACTION_LIVE_REQUEST_ERROR = 60;
	public static final int ACTION_LIVE_REQUEST_PARSE_ERROR = 63;
	public static final int ACTION_LIVE_NOT_USE_LIVE = 64;
	/**
	 * 播放码率列表为空，无法播放
	 */
	public static final int LIVE_DEFINITION_LIST_EMPTY = 54;

	/**
	 * 播放码率列表为空，无法播放
	 */
	public static final int GPC_DEFINITION_LIST_EMPTY = 155;

	/**
	 * 直播协议，服务器请求出错
	 */
	public static final int LIVE_SERVER_REQUESST_FAILED = 50;

	/**
	 * 直播协议，服务器请求超时
	 */
	public static final int LIVE_SERVER_REQUESST_TIME_OUT = 51;

	/**
	 * 直播协议 请求数据安全性检查失败
	 */
	public static final int LIVE_SERVER_SAFE_ERROR = 52;

	/**
	 * 直播协议 直播协议解析失败
	 */
	public static final int LIVE_SERVER_REQUEST_PARSE_ERROR = 53;

	/**
	 * GPC 请求失败
	 */
	public static final int GPC_REQUEST_FAILED = 150;

	/**
	 * GPC 请求超时
	 */
	public static final int GPC_REQUEST_TIMEOUT = 151;

	/**
	 * GPC 安全校验失败
	 */
	public static final int GPC_SAFE_ERROR = 152;

	/**
	 * GPC 返回数据非法
	 */
	public static final int GPC_RETURN_DATA_ILLEGAL = 153;

	/**
	 * GPC 返回数据解析失败
	 */
	public static final int GPC_RETURN_DATA_PARSE_FAILED = 154;

	/**
	 * 解析结果异常
	 */
	public static final int ANALYSIS_VIDEO_DATA_ERROR = 200;

	/**
	 * 准备连接播放流媒体超时，即网络慢
	 */
	public static final int PLAY_LAG_TIMEOUT = 201;
	//CDE错误码从100开始
	//CDE请求失败
	public static final int CDE_REQUEST_ERROR = 101;
	//CDE返回数据非法
	public static final int CDE_PASSING_DATA_ERROR = 103;
	//CDE请求CDE服务器无响应
	public static final int CDE_NO_RESPONSE = 102;
	//链接shell启动CDE失败
	public static final int ERROR_CODE_CDE_LINKSHELL = 104;
	//CDE命令数量过多，资源保护
	public static final int ERROR_CDE_OVERLOAD_PROTECTION = 105;
	/**
	 * cde启动失败 播放直播流 VCPS 下发任务超时失败
	 */
	public static final int CDE_START_FAILED = 100;

	/**
	 * 请求超时
	 */
	public static final int DISPATCH_TIMEOUT = 471;
	/**
	 * 调度安全校验错误
	 */
	public static final int DISPATCH_SAFETY_ERROR = 472;
	/**
	 * 调度服务器返回数据无法解析
	 */
	public static final int DISPATCH_PARSE_DATA_ERROR = 473;
	/**
	 * 调度服务器返回异常其他错误
	 */
	public static final int DISPATCH_DATA_OTHER_ERROR =474;
	/**
	 * 网络请求错误
	 */
	public static final int DISPATCH_NETWORK_ERROR = 470;
	/**
	 * 调度服务器返回异常其他错误
	 */
	public static final int DISPATCH_OTHER_ERROR = 479;
	/**
	 * 视频不存在
	 */
	public static final int VIDEO_NOT_FOUND = 480;
	/**
	 * 获取播放地址超时
	 */
	public static final int VIDEO_PLAY_TIMEOUT = 481;
	/**
	 * 播放异常安全性错误
	 */
	public static final int VIDEO_PLAY_SAFETY_ERROR = 482;
	/**
	 * 播放异常非法请求响应
	 */
	public static final int VIDEO_PLAY_ILLEGAL = 483;
	/**
	 * 播放器解码错误
	 */
	public static final int MEDIA_ERROR_DECODE_ERROR = 601;
	/**
	 * 播放器prepare错误
	 */
	public static final int MEDIA_ERROR_PREPARE_ERROR = 602;
	/**
	 * 播放器未知错误
	 */
	public static final int MEDIA_ERROR_UNKNOWN = 603;
}
