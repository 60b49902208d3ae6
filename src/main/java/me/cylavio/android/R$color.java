/*
 * Assigns each named colour resource a fixed int key that is passed to lookups; the int is a key
 * to the resource and not a colour to draw with. The 113 fields range from 2131427328 to
 * 2131427440, there is no state beyond these static constants, and no call order applies. Because
 * each field is a compile-time constant, a class that reads one gets its own copy of the number
 * when that class is compiled, so a changed value reaches it only after it is rebuilt.
 */
package me.cylavio.android;

public final class R$color {

    /**
     * Every member is static, so an instance holds nothing; callers read the fields through the
     * class name, and constructing one has no other effect.
     */
    public R$color() {
    }

    /**
     * Declared first, yet crop__selector_pressed further down holds this class's lowest value,
     * 2131427328, one below this field's 2131427329.
     */
    public static final int abc_input_method_navigation_guard = 2131427329;
    /**
     * The three abc_search_url_text_ states run normal 2131427330, pressed 2131427331 and selected
     * 2131427332, the reverse of their listed order.
     */
    public static final int abc_search_url_text_selected = 2131427332;
    public static final int abc_search_url_text_pressed = 2131427331;
    public static final int abc_search_url_text_normal = 2131427330;
    /**
     * Opens the top block, 2131427425 to 2131427440. The ten lines from here through
     * abc_secondary_text_material_light, which include btn_tab_tv_color, fill it together with
     * feed_tag_color, follow_textcolor, live_status, live_subscribe_color, live_title_textcolor
     * and radiobutton_textcolor.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131427425;
    public static final int abc_background_cache_hint_selector_material_light = 2131427426;
    public static final int abc_primary_text_disable_only_material_dark = 2131427427;
    public static final int abc_primary_text_disable_only_material_light = 2131427428;
    public static final int abc_primary_text_material_dark = 2131427429;
    public static final int abc_primary_text_material_light = 2131427430;
    public static final int abc_search_url_text = 2131427431;
    /**
     * btn_tab_tv_color (2131427434) is listed before the abc_secondary_text pair but sits one
     * above them numerically; they hold 2131427432 and 2131427433.
     */
    public static final int btn_tab_tv_color = 2131427434;
    public static final int abc_secondary_text_material_dark = 2131427432;
    public static final int abc_secondary_text_material_light = 2131427433;
    /**
     * From 2131427333 the keys rise by one per line in listed order until feed_tag_color, whose
     * value 2131427435 comes from the top block instead.
     */
    public static final int accent_material_dark = 2131427333;
    public static final int accent_material_light = 2131427334;
    public static final int action_mult_live_shape = 2131427335;
    public static final int attention_red = 2131427336;
    public static final int background_floating_material_dark = 2131427337;
    public static final int background_floating_material_light = 2131427338;
    public static final int feed_tag_color = 2131427435;
    public static final int background_material_dark = 2131427339;
    public static final int background_material_light = 2131427340;
    public static final int bgColor_overlay = 2131427341;
    public static final int bg_gray = 2131427342;
    public static final int black = 2131427343;
    public static final int bright_foreground_disabled_material_dark = 2131427344;
    public static final int bright_foreground_disabled_material_light = 2131427345;
    public static final int bright_foreground_inverse_material_dark = 2131427346;
    public static final int bright_foreground_inverse_material_light = 2131427347;
    public static final int bright_foreground_material_dark = 2131427348;
    public static final int bright_foreground_material_light = 2131427349;
    public static final int button_material_dark = 2131427350;
    public static final int button_material_light = 2131427351;
    public static final int cardview_dark_background = 2131427352;
    public static final int cardview_light_background = 2131427353;
    public static final int cardview_shadow_end_color = 2131427354;
    public static final int cardview_shadow_start_color = 2131427355;
    public static final int colorPrimary = 2131427356;
    public static final int colorPrimaryDark = 2131427357;
    public static final int crop__button_bar = 2131427358;
    public static final int crop__button_text = 2131427359;
    public static final int crop__selector_focused = 2131427360;
    /**
     * Holds 2131427328, the lowest value here, even though it sits between crop__selector_focused
     * (2131427360) and dim_foreground_disabled_material_dark (2131427361), which are consecutive.
     */
    public static final int crop__selector_pressed = 2131427328;
    public static final int dim_foreground_disabled_material_dark = 2131427361;
    public static final int dim_foreground_disabled_material_light = 2131427362;
    public static final int dim_foreground_material_dark = 2131427363;
    public static final int dim_foreground_material_light = 2131427364;
    public static final int download_btn_enable = 2131427365;
    public static final int download_btn_normal = 2131427366;
    public static final int download_btn_pressed = 2131427367;
    public static final int follow_textcolor = 2131427436;
    public static final int highlighted_text_material_dark = 2131427368;
    public static final int highlighted_text_material_light = 2131427369;
    public static final int hint_foreground_material_dark = 2131427370;
    public static final int hint_foreground_material_light = 2131427371;
    public static final int letv_color_b3000000 = 2131427372;
    public static final int letv_color_ff00a0e9 = 2131427373;
    public static final int letv_color_fff6f6f6 = 2131427374;
    public static final int letv_color_ffffffff = 2131427375;
    /**
     * Holds 2131427377; the value skipped just before it, 2131427376, belongs to a field declared
     * three lines further down.
     */
    public static final int link_text_material_dark = 2131427377;
    public static final int link_text_material_light = 2131427378;
    public static final int live_status = 2131427437;
    public static final int letv_skin_vnew_controller_background = 2131427376;
    public static final int live_subscribe_color = 2131427438;
    public static final int live_title_textcolor = 2131427439;
    public static final int material_blue_grey_800 = 2131427379;
    public static final int material_blue_grey_900 = 2131427380;
    public static final int material_blue_grey_950 = 2131427381;
    public static final int material_deep_teal_200 = 2131427382;
    public static final int material_deep_teal_500 = 2131427383;
    /**
     * The seven pickerview_ colours take 2131427384 to 2131427390 in listed order.
     */
    public static final int pickerview_bg_topbar = 2131427384;
    public static final int pickerview_timebtn_nor = 2131427385;
    public static final int pickerview_timebtn_pre = 2131427386;
    public static final int pickerview_topbar_title = 2131427387;
    public static final int pickerview_wheelview_textcolor_center = 2131427388;
    public static final int pickerview_wheelview_textcolor_divider = 2131427389;
    public static final int pickerview_wheelview_textcolor_out = 2131427390;
    public static final int primary_dark_material_dark = 2131427391;
    public static final int primary_dark_material_light = 2131427392;
    public static final int primary_material_dark = 2131427393;
    public static final int primary_material_light = 2131427394;
    public static final int primary_text_default_material_dark = 2131427395;
    public static final int primary_text_default_material_light = 2131427396;
    public static final int primary_text_disabled_material_dark = 2131427397;
    public static final int primary_text_disabled_material_light = 2131427398;
    public static final int profile_bar_gray = 2131427399;
    public static final int ripple_material_dark = 2131427400;
    public static final int ripple_material_light = 2131427401;
    public static final int secondary_text_default_material_dark = 2131427402;
    public static final int secondary_text_default_material_light = 2131427403;
    public static final int secondary_text_disabled_material_dark = 2131427404;
    public static final int secondary_text_disabled_material_light = 2131427405;
    public static final int switch_thumb_normal_material_dark = 2131427406;
    public static final int switch_thumb_normal_material_light = 2131427407;
    /**
     * The tab_ and text_ colours continue a one-step run from 2131427408 to 2131427420 in listed
     * order, with text_white_20, text_white_50 and text_white_70 taking the last three values.
     */
    public static final int tab_black = 2131427408;
    public static final int tab_white_normal = 2131427409;
    public static final int tab_white_selected = 2131427410;
    public static final int text_black = 2131427411;
    public static final int text_blue = 2131427412;
    public static final int text_gray = 2131427413;
    public static final int text_gray_less = 2131427414;
    public static final int text_gray_more = 2131427415;
    public static final int text_vote_red = 2131427416;
    public static final int text_white = 2131427417;
    public static final int text_white_20 = 2131427418;
    public static final int text_white_50 = 2131427419;
    public static final int text_white_70 = 2131427420;
    /**
     * transparency and the three view_ colours take 2131427421 to 2131427424, the last values
     * below the top block that starts at 2131427425.
     */
    public static final int transparency = 2131427421;
    public static final int view_green = 2131427422;
    public static final int view_red = 2131427423;
    public static final int view_yellow = 2131427424;
    /**
     * Holds this class's highest value, 2131427440, sharing the top block with abc_ fields
     * declared near the start of the class.
     */
    public static final int radiobutton_textcolor = 2131427440;
}
