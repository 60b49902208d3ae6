/*
 * Holds integer identifiers for color resources. Pass them to Android calls that take a color
 * resource ID; they are not colour values to draw with directly.
 */
package com.letv.leskin;

public final class R$color {

	public static final int action_mult_live_shape = 2131427335;

	public static final int download_btn_enable = 2131427365;

	public static final int download_btn_normal = 2131427366;

	public static final int download_btn_pressed = 2131427367;

	public static final int feed_tag_color = 2131427435;

	public static final int letv_color_b3000000 = 2131427372;

	public static final int letv_color_ff00a0e9 = 2131427373;

	public static final int letv_color_fff6f6f6 = 2131427374;

	public static final int letv_color_ffffffff = 2131427375;

	public static final int letv_skin_vnew_controller_background = 2131427376;
}
