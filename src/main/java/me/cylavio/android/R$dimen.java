/*
 * Gives each named dimension resource a fixed int key, from 2131230720
 * (abc_action_bar_default_height_material) to 2131230808 (view_width), held as static final
 * constants with no other state and no call order. The int is a key for lookups, not a size in any
 * unit. Because these are compile-time constants, a class that reads one copies the value when it
 * is compiled, so an edit here leaves previously compiled readers holding the old number.
 */
package me.cylavio.android;

public final class R$dimen {
    /**
     * Every member is static, so an instance carries no data and the fields are read through the
     * class name.
     */
    public R$dimen() {
    }

    /**
     * Listed first but not lowest: the ab_ trio takes 2131230732 to 2131230734, while abc_ fields
     * below start at 2131230720.
     */
    public static final int ab_btn_width = 2131230732;
    public static final int ab_control_padding = 2131230733;
    public static final int ab_height = 2131230734;
    /**
     * Holds the class minimum, 2131230720; the keys 2131230720 to 2131230731 are spread among
     * abc_, crop__ and dialog_fixed_ names rather than listed together.
     */
    public static final int abc_action_bar_default_height_material = 2131230720;
    public static final int abc_action_bar_default_padding_material = 2131230721;
    /**
     * Starting at 2131230735, the abc_ keys outside the low block rise by one per line through
     * abc_text_size_title_material at 2131230764, passing over the lines whose values fall below
     * 2131230732.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230735;
    public static final int abc_action_bar_progress_bar_size = 2131230722;
    public static final int abc_action_bar_stacked_max_height = 2131230736;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230737;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230738;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230739;
    public static final int abc_action_button_min_height_material = 2131230740;
    public static final int abc_action_button_min_width_material = 2131230741;
    public static final int abc_action_button_min_width_overflow_material = 2131230742;
    public static final int abc_config_prefDialogWidth = 2131230726;
    public static final int abc_control_inset_material = 2131230743;
    public static final int abc_control_padding_material = 2131230744;
    public static final int abc_dropdownitem_icon_width = 2131230745;
    public static final int abc_dropdownitem_text_padding_left = 2131230746;
    public static final int abc_dropdownitem_text_padding_right = 2131230747;
    public static final int abc_panel_menu_list_width = 2131230748;
    public static final int abc_search_view_preferred_width = 2131230749;
    public static final int abc_search_view_text_min_width = 2131230727;
    public static final int abc_text_size_body_1_material = 2131230750;
    public static final int abc_text_size_body_2_material = 2131230751;
    public static final int abc_text_size_button_material = 2131230752;
    public static final int abc_text_size_caption_material = 2131230753;
    public static final int abc_text_size_display_1_material = 2131230754;
    public static final int abc_text_size_display_2_material = 2131230755;
    public static final int abc_text_size_display_3_material = 2131230756;
    public static final int abc_text_size_display_4_material = 2131230757;
    public static final int abc_text_size_headline_material = 2131230758;
    public static final int abc_text_size_large_material = 2131230759;
    public static final int abc_text_size_medium_material = 2131230760;
    public static final int abc_text_size_menu_material = 2131230761;
    public static final int abc_text_size_small_material = 2131230762;
    public static final int abc_text_size_subhead_material = 2131230763;
    public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
    public static final int abc_text_size_title_material = 2131230764;
    public static final int abc_text_size_title_material_toolbar = 2131230724;
    /**
     * After the abc_ fields the keys resume at 2131230765 and rise by one per line, interrupted
     * only by crop__bar_height, the dialog_fixed_ four and rank_height, which take values from
     * elsewhere in the range.
     */
    public static final int activity_horizontal_margin = 2131230765;
    public static final int activity_vertical_margin = 2131230766;
    public static final int avatar_container_width = 2131230767;
    public static final int avatar_diameter = 2131230768;
    public static final int cardview_compat_inset_shadow = 2131230769;
    public static final int cardview_default_elevation = 2131230770;
    public static final int cardview_default_radius = 2131230771;
    public static final int checkin_view_diameter = 2131230772;
    public static final int comment_edit_width = 2131230773;
    public static final int control_inset = 2131230774;
    public static final int crop__bar_height = 2131230725;
    /**
     * The four dialog_fixed_ keys take 2131230728 to 2131230731 in listed order, just below
     * ab_btn_width at 2131230732.
     */
    public static final int dialog_fixed_height_major = 2131230728;
    public static final int dialog_fixed_height_minor = 2131230729;
    public static final int dialog_fixed_width_major = 2131230730;
    public static final int dialog_fixed_width_minor = 2131230731;
    public static final int dialog_min_width = 2131230775;
    public static final int dialog_padding_control_full = 2131230776;
    public static final int dialog_padding_control_half = 2131230777;
    public static final int dialog_padding_full = 2131230778;
    public static final int dialog_padding_half = 2131230779;
    public static final int disabled_alpha_material_dark = 2131230780;
    public static final int disabled_alpha_material_light = 2131230781;
    public static final int event_progress_padding_medium = 2131230782;
    public static final int event_progress_padding_small = 2131230783;
    public static final int follow_btn_width = 2131230784;
    /**
     * Declared among the follow fields but holds 2131230799, between
     * pickerview_topbar_title_textsize (2131230798) and showcoin_copper_padding (2131230800).
     */
    public static final int rank_height = 2131230799;
    public static final int following_height = 2131230785;
    public static final int following_width = 2131230786;
    public static final int grid_spacing = 2131230787;
    public static final int letv_skin_v4_ratetype_item_height = 2131230788;
    public static final int letv_skin_v4_ratetype_item_width = 2131230789;
    public static final int letv_skin_v4_volume_seekbar_height = 2131230790;
    public static final int letv_skin_v4_volume_seekbar_width = 2131230791;
    public static final int min_touch_target_size = 2131230792;
    public static final int pickerview_textsize = 2131230793;
    public static final int pickerview_topbar_btn_textsize = 2131230794;
    public static final int pickerview_topbar_height = 2131230795;
    public static final int pickerview_topbar_paddingleft = 2131230796;
    public static final int pickerview_topbar_paddingright = 2131230797;
    public static final int pickerview_topbar_title_textsize = 2131230798;
    public static final int showcoin_copper_padding = 2131230800;
    /**
     * The text_size_ keys run 2131230801 to 2131230807 in listed order, so large is numerically
     * below medium and xlarge below xtiny.
     */
    public static final int text_size_large = 2131230801;
    public static final int text_size_medium = 2131230802;
    public static final int text_size_selected_sub_tab = 2131230803;
    public static final int text_size_small = 2131230804;
    public static final int text_size_tiny = 2131230805;
    public static final int text_size_xlarge = 2131230806;
    public static final int text_size_xtiny = 2131230807;
    /**
     * Highest value here, 2131230808, one above text_size_xtiny.
     */
    public static final int view_width = 2131230808;
}
