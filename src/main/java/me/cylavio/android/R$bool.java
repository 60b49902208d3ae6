/*
 * Holds int keys for seven boolean resources, ranging from 2131165184 to 2131165190; the true or
 * false values are not kept here, and abc_action_bar_embed_tabs (2131165186) comes after
 * 2131165185 numerically despite where it is listed.
 */
package me.cylavio.android;

public final class R$bool {
    public R$bool() {
    }

    public static final int abc_action_bar_embed_tabs_pre_jb = 2131165184;
    public static final int abc_action_bar_embed_tabs = 2131165186;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131165185;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131165187;
    public static final int abc_config_actionMenuItemAllCaps = 2131165188;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131165189;
    public static final int pickerview_customTextSize = 2131165190;
}
