/*
 * Holds integer identifiers for drawable resources. Code hands one of these IDs to Android
 * drawable APIs such as ImageView.setImageResource or Resources.getDrawable to get the image. Each
 * field is a compile-time constant, so its value is copied into every class that reads it, and a
 * changed value reaches such a class only when it is rebuilt. The fields are declared in name
 * order, which here also matches ascending value order.
 */
package com.letv.leskin;

public final class R$drawable {

	/**
	 * back_2x and back_3x, like the tijiao, xuankaung and xuanze pairs below, are separate IDs
	 * with adjacent values. Choosing between the two in a pair is left to the calling code, since
	 * nothing here links them.
	 */
	public static final int back_2x = 2130837556;

	public static final int back_3x = 2130837557;

	public static final int feed_back_title_back_drawable = 2130837625;

	public static final int feed_tag_drawable = 2130837638;

	public static final int ic_launcher = 2130837654;

	public static final int letv_skin_v4_back_btn_selecter = 2130837677;

	/**
	 * R$layout also has a field named letv_skin_v4_back_to_live, with the different value
	 * 2130968705, so the class prefix decides whether a call gets this drawable or that layout.
	 */
	public static final int letv_skin_v4_back_to_live = 2130837678;

	/**
	 * The five battery entries take consecutive values from 2130837679 to 2130837683, followed by
	 * battery_charge at 2130837684. The constants carry no level themselves, so any mapping from a
	 * battery level to an image lives in the calling code.
	 */
	public static final int letv_skin_v4_battery1 = 2130837679;

	public static final int letv_skin_v4_battery2 = 2130837680;

	public static final int letv_skin_v4_battery3 = 2130837681;

	public static final int letv_skin_v4_battery4 = 2130837682;

	public static final int letv_skin_v4_battery5 = 2130837683;

	public static final int letv_skin_v4_battery_charge = 2130837684;

	/**
	 * letv_skin_v4_battery_selecter and letv_skin_v4_wifi_selecter keep this spelling, so
	 * references must match it exactly.
	 */
	public static final int letv_skin_v4_battery_selecter = 2130837685;

	public static final int letv_skin_v4_btn_back_default_white = 2130837686;

	public static final int letv_skin_v4_btn_back_focus = 2130837687;

	public static final int letv_skin_v4_btn_chgscreen_large = 2130837688;

	public static final int letv_skin_v4_btn_chgscreen_small = 2130837689;

	public static final int letv_skin_v4_btn_download = 2130837690;

	public static final int letv_skin_v4_btn_move = 2130837691;

	public static final int letv_skin_v4_btn_pause = 2130837692;

	public static final int letv_skin_v4_btn_play = 2130837693;

	public static final int letv_skin_v4_btn_touch = 2130837694;

	public static final int letv_skin_v4_download_btn_selector = 2130837695;

	public static final int letv_skin_v4_forward = 2130837696;

	public static final int letv_skin_v4_large_controller_ratetype_bg = 2130837697;

	public static final int letv_skin_v4_large_gesture_brightness_icon = 2130837698;

	public static final int letv_skin_v4_large_gesture_progress_vertical_style = 2130837699;

	public static final int letv_skin_v4_large_gesture_seek_bg = 2130837700;

	public static final int letv_skin_v4_large_gesture_volume_icon = 2130837701;

	/**
	 * The letv_skin_v4_large_mult_live_* entries run without a gap from 2130837702 to 2130837715.
	 */
	public static final int letv_skin_v4_large_mult_live_action_jubao_3 = 2130837702;

	public static final int letv_skin_v4_large_mult_live_action_jubao_back = 2130837703;

	public static final int letv_skin_v4_large_mult_live_action_jubaosuccess_3 = 2130837704;

	public static final int letv_skin_v4_large_mult_live_action_list_onclick_style = 2130837705;

	public static final int letv_skin_v4_large_mult_live_action_lock = 2130837706;

	public static final int letv_skin_v4_large_mult_live_action_off = 2130837707;

	public static final int letv_skin_v4_large_mult_live_action_on = 2130837708;

	public static final int letv_skin_v4_large_mult_live_action_people = 2130837709;

	public static final int letv_skin_v4_large_mult_live_action_querenjubao_3 = 2130837710;

	public static final int letv_skin_v4_large_mult_live_action_replay = 2130837711;

	public static final int letv_skin_v4_large_mult_live_action_unlock = 2130837712;

	public static final int letv_skin_v4_large_mult_live_action_v_1 = 2130837713;

	public static final int letv_skin_v4_large_mult_live_action_v_2 = 2130837714;

	public static final int letv_skin_v4_large_mult_live_logo_2 = 2130837715;

	public static final int letv_skin_v4_letv_iv_loading_image = 2130837716;

	/**
	 * line01 through line07 hold seven consecutive values, 2130837717 to 2130837723. The class
	 * offers no array over them, so code that steps through them has to list each field.
	 */
	public static final int letv_skin_v4_line01 = 2130837717;

	public static final int letv_skin_v4_line02 = 2130837718;

	public static final int letv_skin_v4_line03 = 2130837719;

	public static final int letv_skin_v4_line04 = 2130837720;

	public static final int letv_skin_v4_line05 = 2130837721;

	public static final int letv_skin_v4_line06 = 2130837722;

	public static final int letv_skin_v4_line07 = 2130837723;

	public static final int letv_skin_v4_loading = 2130837724;

	public static final int letv_skin_v4_logo = 2130837725;

	public static final int letv_skin_v4_net_no = 2130837726;

	public static final int letv_skin_v4_net_wifi = 2130837727;

	public static final int letv_skin_v4_new_seek_bar_thumb = 2130837728;

	/**
	 * letv_skin_v4_pano_cover shares its stem with the layout letv_skin_v4_pano_cover_layout, but
	 * the two are different resource types with unrelated values.
	 */
	public static final int letv_skin_v4_pano_cover = 2130837729;

	public static final int letv_skin_v4_rewind = 2130837730;

	public static final int letv_skin_v4_small_seek_bar_2_style = 2130837731;

	public static final int letv_skin_v4_top_floatin_bg = 2130837732;

	public static final int letv_skin_v4_wifi_selecter = 2130837733;

	public static final int tijiao_2x = 2130837871;

	public static final int tijiao_3x = 2130837872;

	public static final int title_back_drawable = 2130837874;

	public static final int xuankaung_2x = 2130837905;

	public static final int xuankaung_3x = 2130837906;

	public static final int xuanze_2x = 2130837907;

	public static final int xuanze_3x = 2130837908;
}
