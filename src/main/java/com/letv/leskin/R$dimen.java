/*
 * Holds integer identifiers for dimension resources. A size comes from resolving one through
 * Resources, for example getDimensionPixelSize, not from the constant itself.
 */
package com.letv.leskin;

public final class R$dimen {

	public static final int activity_horizontal_margin = 2131230765;

	public static final int activity_vertical_margin = 2131230766;

	public static final int letv_skin_v4_ratetype_item_height = 2131230788;

	public static final int letv_skin_v4_ratetype_item_width = 2131230789;

	public static final int letv_skin_v4_volume_seekbar_height = 2131230790;

	public static final int letv_skin_v4_volume_seekbar_width = 2131230791;
}
