/*
 * Holds integer identifiers for style resources, such as the value passed to Activity.setTheme.
 */
package com.letv.leskin;

public final class R$style {

	public static final int AppBaseTheme = 2131361893;

	public static final int AppTheme = 2131361895;
}
