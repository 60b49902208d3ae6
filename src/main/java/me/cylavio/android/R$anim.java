/*
 * Holds int keys for eight animation resources as static final constants, rising by one per line
 * in listed order from 2131034112 for abc_fade_in to 2131034119 for slide_out_bottom.
 */
package me.cylavio.android;

public final class R$anim {
    public R$anim() {
    }

    public static final int abc_fade_in = 2131034112;
    public static final int abc_fade_out = 2131034113;
    public static final int abc_slide_in_bottom = 2131034114;
    public static final int abc_slide_in_top = 2131034115;
    public static final int abc_slide_out_bottom = 2131034116;
    public static final int abc_slide_out_top = 2131034117;
    public static final int slide_in_bottom = 2131034118;
    public static final int slide_out_bottom = 2131034119;
}
