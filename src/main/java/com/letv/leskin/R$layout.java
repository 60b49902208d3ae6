/*
 * Holds integer identifiers for layout resources. Passing one to LayoutInflater.inflate or
 * Activity.setContentView builds that view tree, after which the R$id constants locate individual
 * views inside it. Each layout field has its own value.
 */
package com.letv.leskin;

public final class R$layout {

	public static final int letv_feed_back_activity_layout = 2130968700;

	public static final int letv_skin_bonus_loading_layout = 2130968702;

	public static final int letv_skin_controller_text_timer = 2130968703;

	public static final int letv_skin_loading_layout = 2130968704;

	/**
	 * This is the layout ID. R$drawable has a field with the same name and the value 2130837678,
	 * so calls that take a layout must use this class's field.
	 */
	public static final int letv_skin_v4_back_to_live = 2130968705;

	public static final int letv_skin_v4_btn_chgscreen_layout = 2130968706;

	public static final int letv_skin_v4_btn_play_layout = 2130968707;

	public static final int letv_skin_v4_change_mode_button_layout = 2130968708;

	/**
	 * The four controller layouts, named with or without large and live, are separate IDs. Showing
	 * one variant means inflating that exact ID, since nothing here relates them to one another.
	 */
	public static final int letv_skin_v4_controller_large_layout = 2130968709;

	public static final int letv_skin_v4_controller_large_live_layout = 2130968710;

	public static final int letv_skin_v4_controller_layout = 2130968711;

	public static final int letv_skin_v4_controller_live_layout = 2130968712;

	public static final int letv_skin_v4_download_button_layout = 2130968713;

	public static final int letv_skin_v4_large_gesture_brightness_layout = 2130968714;

	public static final int letv_skin_v4_large_gesture_seek_layout = 2130968715;

	public static final int letv_skin_v4_large_gesture_volume_layout = 2130968716;

	public static final int letv_skin_v4_large_mult_live_action_layout_inform_dialog = 2130968717;

	public static final int letv_skin_v4_large_mult_live_action_no_video_layout = 2130968718;

	public static final int letv_skin_v4_large_mult_live_action_sub_live_lay = 2130968719;

	public static final int letv_skin_v4_large_mult_live_layout = 2130968720;

	public static final int letv_skin_v4_notice_layout = 2130968721;

	public static final int letv_skin_v4_pano_cover_layout = 2130968722;

	public static final int letv_skin_v4_ratetype_button_layout = 2130968723;

	public static final int letv_skin_v4_ratetype_item = 2130968724;

	public static final int letv_skin_v4_ratetype_layout = 2130968725;

	public static final int letv_skin_v4_small_seekbar_layout = 2130968726;

	public static final int letv_skin_v4_top_layout = 2130968727;

	public static final int letv_skin_v4_top_mult_live_layout = 2130968728;
}
