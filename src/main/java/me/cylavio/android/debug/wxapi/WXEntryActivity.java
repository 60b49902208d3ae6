/*
 * Subclasses the main-package WXEntryActivity with no changes, so the same class also exists under
 * the debug package's wxapi path.
 */
package me.cylavio.android.debug.wxapi;

public class WXEntryActivity extends me.cylavio.android.wxapi.WXEntryActivity {}
