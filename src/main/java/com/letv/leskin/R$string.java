/*
 * Holds integer identifiers for string resources, which Context.getString resolves to text.
 */
package com.letv.leskin;

public final class R$string {

	public static final int app_name = 2131099750;

	public static final int letv_network_message = 2131099944;

	public static final int letv_notice_message = 2131099945;
}
