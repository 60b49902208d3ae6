/*
 * An empty marker type taken by EventWebViewClient's public constructor.
 */
package me.cylavio.android;

public class WebViewClientToken {}
