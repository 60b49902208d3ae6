/*
 * Holds integer identifiers for views and other named items. Code finds a view by passing one of
 * these IDs to findViewById on an inflated layout, and the lookup returns null when that layout
 * has no view with the ID. No two fields here share a value.
 */
package com.letv.leskin;

public final class R$id {

	/**
	 * RENDER_CONTINUOUS, RENDER_WHEN_DIRTY, coverage and multisample form a low run, 2131492873 to
	 * 2131492876, separate from the block of 2131493303 to 2131493351 that holds every other ID
	 * here.
	 */
	public static final int RENDER_CONTINUOUS = 2131492875;

	public static final int RENDER_WHEN_DIRTY = 2131492876;

	public static final int btn_back = 2131493303;

	public static final int btn_cancel_inform = 2131493331;

	public static final int btn_confirm_inform = 2131493330;

	public static final int btn_error_replay = 2131493339;

	public static final int btn_error_report = 2131493340;

	public static final int btn_submit = 2131493307;

	public static final int check_group = 2131493304;

	public static final int coverage = 2131492873;

	public static final int download_btn = 2131493316;

	public static final int edit_feed_content = 2131493305;

	public static final int edit_phone = 2131493306;

	public static final int floating_right_mutl_live_lay = 2131493336;

	public static final int full_back = 2131493344;

	public static final int full_battery = 2131493348;

	public static final int full_net = 2131493347;

	public static final int full_time = 2131493349;

	public static final int full_title = 2131493345;

	/**
	 * iv_backgroud keeps this spelling; a reference written as iv_background names no field in
	 * this class and will not compile.
	 */
	public static final int iv_backgroud = 2131493324;

	public static final int iv_video_inform = 2131493350;

	public static final int iv_video_lock = 2131493346;

	public static final int jiwei = 2131493332;

	public static final int jiwei_lay = 2131493333;

	public static final int letv_skin_loading = 2131493315;

	public static final int letv_skin_v4_letv_iv_loading = 2131493310;

	public static final int letv_skin_v4_letv_iv_loading_line = 2131493311;

	public static final int letv_skin_v4_letv_ll_loading = 2131493309;

	public static final int letv_skin_v4_letv_rl_loading = 2131493308;

	public static final int multisample = 2131492874;

	public static final int mutl_live_btn = 2131493337;

	public static final int mutl_live_lay = 2131493335;

	public static final int pb_loading = 2131493334;

	public static final int people_count = 2131493351;

	public static final int progressBar = 2131493325;

	public static final int progress_time = 2131493327;

	public static final int progress_time_duration = 2131493329;

	public static final int progress_time_split = 2131493328;

	public static final int seek_imageView = 2131493326;

	/**
	 * skin_text_duration and skin_txt_duration differ only in text/txt and hold different values,
	 * 2131493312 and 2131493314. Picking the wrong spelling looks up a different view, or none if
	 * the layout lacks it.
	 */
	public static final int skin_text_duration = 2131493312;

	public static final int skin_txt_duration = 2131493314;

	public static final int skin_txt_position = 2131493313;

	/**
	 * tv_error_message (2131493338) and tv_error_msg (2131493343) are distinct IDs, so a layout
	 * that uses one is not found through the other.
	 */
	public static final int tv_error_code = 2131493342;

	public static final int tv_error_feedback = 2131493341;

	public static final int tv_error_message = 2131493338;

	public static final int tv_error_msg = 2131493343;

	public static final int vnew_change_mode = 2131493320;

	public static final int vnew_chg_btn = 2131493318;

	public static final int vnew_play_btn = 2131493317;

	public static final int vnew_rate_btn = 2131493319;

	public static final int vnew_seekbar = 2131493322;

	public static final int vnew_text_duration_ref = 2131493321;

	public static final int vnew_time_text = 2131493323;
}
